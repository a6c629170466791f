/*
 * Runs the main window of a workflow design studio. A left pane holds a tree of flows read from a
 * server, split into unreleased and released folders, with flow, node and route property tables
 * below it; the right pane holds the graph editor. The constructor builds the service URL from its
 * arguments, wires the graph listeners, builds the Swing layout, resets session state, shows a
 * login dialog, and then fills the tree and selects a flow in it. Choosing a tree node loads that
 * flow into the graph. Edits fire graphChanged, which sets bModified, and IsNeedSaveFlow checks
 * that flag before an action replaces or leaves the open flow; m_strOpenFlowID, selectTree and
 * bModified together describe the open flow.
 */
package cn.com.norvezo.workflow.studio;

import cn.com.norvezo.message.model.RequestModel;
import cn.com.norvezo.ou.model.UserModel;
import cn.com.norvezo.workflow.model.FlowModel;
import cn.com.norvezo.workflow.studio.dialog.AboutDlg;
import cn.com.norvezo.workflow.studio.dialog.CheckDlg;
import cn.com.norvezo.workflow.studio.dialog.LoginDlg;
import cn.com.norvezo.workflow.studio.dialog.NewDialog;
import cn.com.norvezo.workflow.studio.model.ItemNode;
import cn.com.norvezo.workflow.studio.util.EflowClient;
import cn.com.norvezo.workflow.studio.util.Utilities;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;
import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphUndoManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneLayout;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.UndoableEditEvent;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * The frame is its own graph selection, graph model, key and Printable listener, so the graph, its
 * model and the printer job all call back into this one object.
 */
public class Studio extends JFrame
	implements GraphSelectionListener, GraphModelListener,
	KeyListener, Printable {
	/**
	 * This one graph editor is shared by the flow handler, the property tables and every toolbar
	 * action. Field initializers run in textual order, so it already exists when jPanelRight wraps
	 * it further down.
	 */
	public GraphEx graph = new GraphEx();
	/**
	 * Created in initSys around the same graph. It reads, saves, releases, deletes and sets
	 * editing on flows on the server, and writes local files.
	 */
	private FlowDataHandler flowHandler;
	public String m_strURL;

	/**
	 * Stays null until the login dialog returns user info. The constructor ends the process if it
	 * is still null after that dialog.
	 */
	public UserModel userModel;
	/**
	 * Organization code sent with the server requests. createNodes compares it with each flow's
	 * org id to decide which folder the flow goes in.
	 */
	public String m_OrgCode;

	/**
	 * Empty before any flow is opened. setCurrentFlow compares it case-insensitively with the
	 * chosen node's key and skips reloading when they match.
	 */
	private String m_strOpenFlowID; //当前打开流程主键

	/**
	 * Set by graphChanged on every model change, including the removals made while loading. It is
	 * cleared after a successful save, after a load, and whenever a released flow's edits are
	 * dropped.
	 */
	public boolean bModified;           //当前流程是否发生过变更
	/**
	 * Raised by one on each click of the colour menu item. setWindowColor uses only its parity.
	 */
	private int nColor;                 //颜色索引
	/**
	 * Background given to the tree each time setTreeInitProp runs, so a tree refresh keeps the
	 * colour chosen in setWindowColor.
	 */
	private Color treeColor;
	/**
	 * Tree node of the flow last opened by setCurrentFlow. Its data object is "R" for nodes filed
	 * as released and "E" for unreleased ones, and "R" blocks saving.
	 */
	private ItemNode selectTree;

	/**
	 * Accepts only names ending in .chx. The same filter is shared by the open, import and save-as
	 * file choosers.
	 */
	private FileFilter filter;
	/**
	 * Receives undoable edits from the graph model. All its edits are discarded after a flow is
	 * loaded or created, so undo cannot reach back into another flow's edits.
	 */
	protected GraphUndoManager undoManager;

	//定义图标
	public static ImageIcon nodeStart;
	/**
	 * These node icons are static so they can be reached without a Studio reference. initGraph
	 * assigns them.
	 */
	public static ImageIcon nodeEnd;
	public static ImageIcon nodeActivity;
	public static ImageIcon nodeControl;

    JPanel contentPane;
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu jMenuFile = new JMenu();
    JMenu jMenuHelp = new JMenu();
    JMenu jMenuEdit = new JMenu();
    JMenu jMenuOption = new JMenu();
    JMenuItem jMenuItemNew = new JMenuItem();
    JMenuItem jMenuItemOpen = new JMenuItem();
    JMenuItem jMenuItemExit = new JMenuItem();
    JMenuItem jMenuItemSave = new JMenuItem();
    JMenuItem jMenuItemSaveAs = new JMenuItem();
    JMenuItem jMenuItemUndo = new JMenuItem();
    JMenuItem jMenuItemRedo = new JMenuItem();
    JMenuItem jMenuItemDelete = new JMenuItem();
    JMenuItem jMenuItemCut = new JMenuItem();
    JMenuItem jMenuItemCopy = new JMenuItem();
    JMenuItem jMenuItemPaste = new JMenuItem();
    JMenuItem jMenuItemConfig = new JMenuItem();
    JMenuItem jMenuHelpAbout = new JMenuItem();

    ImageIcon imageMain;
    ImageIcon imageNew;
    ImageIcon imageOpen;
    ImageIcon imageSave;
    ImageIcon imageSaveAs;
    ImageIcon imagePrint;
    ImageIcon imageExit;
    ImageIcon imageHelp;
    ImageIcon imageRedo;
    ImageIcon imageUndo;
    ImageIcon imageCut;
    ImageIcon imageCopy;
    ImageIcon imagePaste;
    ImageIcon imageDelete;
    ImageIcon imageZoomIn;
    ImageIcon imageZoomOut;
    ImageIcon imageEnvironment;
    ImageIcon imageSystemConfig;
    ImageIcon imageLogin;
    ImageIcon imageLogout;
    ImageIcon imageAbout;
    ImageIcon imageUpdate;
    ImageIcon imageActivity;
    ImageIcon imageLine;
    ImageIcon imageSelect;
    ImageIcon imageEdgeLine;
    ImageIcon imageZoom;
    ImageIcon imageImg;
    ImageIcon imageActSize;
    ImageIcon imageControl;
    ImageIcon imageStart;
    ImageIcon imageEnd;
    JToolBar jToolBar = new JToolBar();
    JButton jButtonOpen = new JButton();
    JButton jButtonZoomIn = new JButton();
    JButton jButtonActSize = new JButton();
    JButton jButtonNew = new JButton();
    JButton jButtonSave = new JButton();
    JButton jButtonZoomOut = new JButton();
    JButton jButtonRedo = new JButton();
    JButton jButtonUndo = new JButton();
    JLabel statusBar = new JLabel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    ScrollPaneLayout borderLayout6 = new ScrollPaneLayout();
    JPanel jPanelContainer = new JPanel();
    JSplitPane jSplitPane1 = new JSplitPane();
    JPanel jPanelLeft = new JPanel();
    /**
     * Scroll pane around the graph, built during field initialization. It later becomes the
     * right-hand side of jSplitPane1.
     */
    JScrollPane jPanelRight = new JScrollPane(graph);
    JSplitPane jSplitPane2 = new JSplitPane();
    JPanel jPanelTop = new JPanel();
    JPanel jPanelBottom = new JPanel();
    JMenuItem jMenuItemLogin = new JMenuItem();
    JMenuItem jMenuItemSyntaxCheck = new JMenuItem();
    JMenuItem jMenuItemImport = new JMenuItem();
    JMenuItem jMenuItemSysConfig = new JMenuItem();
    JMenuItem jMenuItemManual = new JMenuItem();
    JToolBar jToolBar1 = new JToolBar();
    ButtonGroup btnGroup = new ButtonGroup();
    JToggleButton jButtonSelect = new JToggleButton();
    JToggleButton jButtonActivity = new JToggleButton();
    JToggleButton jButtonEdge = new JToggleButton();
    JToggleButton jButtonConnect = new JToggleButton();
    JToggleButton jButtonZoom = new JToggleButton();
    JToggleButton jButtonImage = new JToggleButton();
    JToggleButton jButtonStart = new JToggleButton();
    JToggleButton jButtonEnd = new JToggleButton();
    JToggleButton jButtonControl = new JToggleButton();
    TitledBorder titledBorder1;
    TitledBorder titledBorder2;
    //流程树
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("流程列表");
    /**
     * The two fixed children of root. createNodes empties and refills them on each refresh, and
     * expandAll assumes they are root's only children.
     */
    DefaultMutableTreeNode nodeUnrelease = new DefaultMutableTreeNode("未发布流程");
    DefaultMutableTreeNode nodeRelease = new DefaultMutableTreeNode("已发布流程");
    JTree jTree;
    JPanel jPanelAttributes = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTabbedPane jTabbedPane2 = new JTabbedPane();
    JTabbedPane jTabbedPane3 = new JTabbedPane();
    BorderLayout borderLayout7 = new BorderLayout();
    BorderLayout borderLayout8 = new BorderLayout();
    BorderLayout borderLayout9 = new BorderLayout();
    BorderLayout borderLayout10 = new BorderLayout();
    JPanel jPanelAttr1 = new JPanel();
    JPanel jPanelAttr2 = new JPanel();
    JPanel jPanelAttr3 = new JPanel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JScrollPane jScrollPane3 = new JScrollPane();
    JScrollPane jScrollPane4 = new JScrollPane();
    /**
     * Property tables for the flow, the selected node and the selected route. valueChanged chooses
     * which of their tabs is in front.
     */
    public PropertyTable tabFlow = new PropertyTable();
    public PropertyTable tabNode = new PropertyTable();
    public PropertyTable tabRoute = new PropertyTable();
    TitledBorder titledBorder3;
    Border border1;
    /**
     * Assigned at the start of jbInit. Anonymous listeners and the dialogs use it to reach this
     * frame.
     */
    public static Studio mainFrame;
    TitledBorder titledBorder4;
    TitledBorder titledBorder5;
    TitledBorder titledBorder6;
    JMenuItem jMenuPrint = new JMenuItem();

	//Construct the frame
	public Studio(String[] args) {
		if (args[1].equalsIgnoreCase("80") || args[1].equalsIgnoreCase("")){
			m_strURL = "http://" + args[0];
		}
		else
			m_strURL = "http://" + args[0] + ":" + args[1];

		// A third argument that is empty, the literal %ORG% or "/" adds no path segment. Any other
		// value is appended as a context path before /EflowService.
		if (args[2] != null && !(args[2].equals("") || args[2].equals("%ORG%") || args[2].equals("/"))){
			m_strURL = m_strURL + "/" + args[2];
		}
		m_strURL = m_strURL + "/EflowService";
		//初始化属性
		initGraph();
		// jbInit builds the widgets and makes the frame visible. initSys and the login positioning
		// below depend on both, so the two calls must come in this order.
		jbInit();
		//初始化标志
		initSys();
		//显示登录对话框
		if (userModel == null){
			// The dialog is modal, so show blocks until it closes. A null userinfo afterwards ends
			// the process with status -1.
			LoginDlg dlg = new LoginDlg();
			// getLocationOnScreen works only on a showing component, which is why jbInit has
			// already called setVisible(true).
			Point p = this.getLocationOnScreen();
			// The offsets 170 and 105 are half of the 340 by 210 size set below, so the dialog is
			// centred on the frame.
			dlg.setLocation(p.x + this.getWidth() / 2 - 170, p.y + this.getHeight() /2 - 105);
			dlg.setModal(true);
			dlg.pack();
			dlg.setSize(340, 210);
			dlg.show();
			if (dlg.userinfo == null){
				System.exit(-1);
				return;
			}

			userModel = dlg.userinfo;
		}
		// The tree is filled only after login, so the flow list is requested once a user is known.
		initTree();
		createNodes(root);
		// A null key selects the first flow row, which also opens that flow in the graph through
		// setCurrentFlow.
		setCurrentTreeNode(null);
	}


	/**
	 * Resets the per-session state and the property tables. The constructor calls it once, after
	 * jbInit has built the widgets.
	 */
	private void initSys(){
		// The handler wraps the same graph instance, so its saves and reads act on what the editor
		// shows.
		flowHandler = new FlowDataHandler(graph);
		m_strOpenFlowID = "";
		bModified = false;

		nColor = 0;
		selectTree = null;
		treeColor = Color.WHITE;

		// Each table is set up for its own kind of property: flow, node or route.
		tabFlow.initPropTab("Flow");
		tabNode.initPropTab("Node");
		tabRoute.initPropTab("Route");

		// Directories are also tested by name, so only entries ending in .chx pass this filter.
		this.filter = new FileFilter() {
			public boolean accept(File f) {
				return f.getName().endsWith(".chx");
			}
			public String getDescription() {
				return "工作流程文件 (*.chx)";
			}
		};
	}

	/**
	 * Hooks the undo manager, this frame's selection, key and model listeners onto the graph and
	 * its model, then loads the four node icons from the classpath.
	 */
	private void initGraph(){
		//设定Undo管理
		undoManager = new GraphUndoManager() {
			public void undoableEditHappened(UndoableEditEvent e) {
				super.undoableEditHappened(e);
			}
		};
		graph.getModel().addUndoableEditListener(undoManager);
		graph.getSelectionModel().addGraphSelectionListener(this);
		graph.addKeyListener(this);

		graph.getSelectionModel().addGraphSelectionListener(this);
		// Model events reach graphChanged, which is what sets bModified for every edit.
		graph.getModel().addGraphModelListener(this);
		// Icons are resolved from /images at the classpath root through MarqueeHandlerEx's class
		// loader. Each is paired with a label: start, end, activity or sub-flow.
		nodeStart = new ImageIconBean(MarqueeHandlerEx.class.getResource("/images/startnode.gif"), "开始");
		nodeEnd = new ImageIconBean(MarqueeHandlerEx.class.getResource("/images/endnode.gif"), "结束");
		nodeActivity = new ImageIconBean(MarqueeHandlerEx.class.getResource("/images/activitynode.gif"), "活动");
		nodeControl = new ImageIconBean(MarqueeHandlerEx.class.getResource("/images/controlnode.gif"), "子流程");
	}

	/**
	 * Expands rows from root's child count down to 1, counting the field root rather than the tree
	 * argument's model. With two folders this expands row 2 and then row 1. Working bottom-up
	 * means that expanding a lower folder does not shift the row index of the folder above it.
	 */
	public void expandAll(JTree tree) {
		for (int i = root.getChildCount(); i > 0; i--){
			tree.expandRow(i);
		}
	}

	/**
	 * Even nColor gives white and odd gives the look-and-feel menu-item background. The colour is
	 * applied to the graph, the three tables and the tree, and stored in treeColor so that later
	 * tree refreshes reuse it.
	 */
	private void setWindowColor(){
		switch (nColor % 2){
			case 0 :
				graph.setBackground(Color.WHITE);
				tabFlow.setBackground(Color.WHITE);
				tabNode.setBackground(Color.WHITE);
				tabRoute.setBackground(Color.WHITE);
				jTree.setBackground(Color.WHITE);
				treeColor = Color.WHITE;
				break;
			case 1 :
				graph.setBackground(UIManager.getColor("MenuItem.background"));
				tabFlow.setBackground(UIManager.getColor("MenuItem.background"));
				tabNode.setBackground(UIManager.getColor("MenuItem.background"));
				tabRoute.setBackground(UIManager.getColor("MenuItem.background"));
				jTree.setBackground(UIManager.getColor("MenuItem.background"));
				treeColor = UIManager.getColor("MenuItem.background");
				break;
			default :
				break;
		}
	}

	/**
	 * Loads the icons, builds the menus, toolbars, split panes and property tabs, wires each
	 * action to its adapter, then centres and shows the frame. It must run before anything that
	 * reads jTree or the frame's screen location.
	 */
	private void jbInit() {
		mainFrame = this;
        // Every image is looked up as a classpath resource under /images, relative to this class.
        imageMain = new ImageIcon(Studio.class.getResource("/images/logo.gif"));
        imageNew = new ImageIcon(Studio.class.getResource("/images/new.gif"), "新建");
        imageOpen = new ImageIcon(Studio.class.getResource("/images/open.gif"), "打开");
        imageSave = new ImageIcon(Studio.class.getResource("/images/save.gif"), "保存");
        imageSaveAs = new ImageIcon(Studio.class.getResource("/images/saveas.gif"), "保存为");
        imagePrint = new ImageIcon(Studio.class.getResource("/images/print.gif"), "打印");
        imageExit = new ImageIcon(Studio.class.getResource("/images/stop.gif"), "退出");
        imageHelp = new ImageIcon(Studio.class.getResource("/images/help.gif"), "帮助");
        imageRedo = new ImageIcon(Studio.class.getResource("/images/redo.gif"), "重做");
        imageUndo = new ImageIcon(Studio.class.getResource("/images/undo.gif"), "撤销");
	    imageCut = new ImageIcon(Studio.class.getResource("/images/cut.gif"), "剪切");
	    imageCopy = new ImageIcon(Studio.class.getResource("/images/copy.gif"), "复制");
	    imagePaste = new ImageIcon(Studio.class.getResource("/images/paste.gif"), "粘贴");
	    imageDelete = new ImageIcon(Studio.class.getResource("/images/delete.gif"), "删除");
	    imageZoomIn = new ImageIcon(Studio.class.getResource("/images/zoomout.gif"), "放大");
        imageZoomOut = new ImageIcon(Studio.class.getResource("/images/zoomin.gif"), "缩小");
        imageEnvironment = new ImageIcon(Studio.class.getResource("/images/applications.gif"), "环境配置");
        imageSystemConfig = new ImageIcon(Studio.class.getResource("/images/type.gif"), "系统参数");
        imageLogin = new ImageIcon(Studio.class.getResource("/images/participant.gif"), "登陆");
        imageLogout = new ImageIcon(Studio.class.getResource("/images/participants.gif"), "退出");
        imageUpdate = new ImageIcon(Studio.class.getResource("/images/syntax.gif"), "更新");
        imageAbout = new ImageIcon(Studio.class.getResource("/images/about.gif"), "关于");
        imageControl = new ImageIcon(Studio.class.getResource("/images/control.gif"), "子流程");
		imageStart  = new ImageIcon( Studio.class.getResource("/images/start.gif"), "子流程");
		imageEnd  = new ImageIcon( Studio.class.getResource("/images/end.gif"), "子流程");

        imageSelect = new ImageIcon(Studio.class.getResource("/images/select.gif"), "选择");
        imageEdgeLine = new ImageIcon(Studio.class.getResource("/images/connect.gif"), "连线");
        imageZoom = new ImageIcon(Studio.class.getResource("/images/viewtoolbar.gif"), "放大");
        imageImg = new ImageIcon(Studio.class.getResource("/images/showoverview.gif"), "画图");
        imageActSize = new ImageIcon(Studio.class.getResource("/images/actualsize.gif"), "实际尺寸");
        imageActivity = new ImageIcon(Studio.class.getResource("/images/activity.gif"), "活动");
        imageLine = new ImageIcon(Studio.class.getResource("/images/route.gif"), "路由");
        contentPane = (JPanel) this.getContentPane();
        titledBorder1 = new TitledBorder("");
        titledBorder2 = new TitledBorder("");
        titledBorder3 = new TitledBorder("");
        border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(103, 101, 98),new Color(148, 145, 140));
        titledBorder4 = new TitledBorder("");
        titledBorder5 = new TitledBorder("");
        titledBorder6 = new TitledBorder("");
        contentPane.setLayout(borderLayout1);
        // Starting size is 800 by 600. It is clamped to the screen and centred at the end of this
        // method.
        this.setSize(new Dimension(800, 600));
        this.setTitle("流程开发工作室");
        this.addWindowListener(new Studio_this_windowAdapter(this));
        this.getContentPane().setBackground(SystemColor.control);
        // The window ignores the close button on its own. The window adapter routes closing to
        // this_windowClosing, which offers to save before exiting.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setForeground(Color.black);
        this.setIconImage(imageMain.getImage());
        statusBar.setText("");
        statusBar.setFont(new Font("Dialog", Font.PLAIN, 12));
        jMenuFile.setInputVerifier(null);
        jMenuFile.setMnemonic('F');
        jMenuFile.setText("流程(F)");
        jMenuHelp.setIcon(null);
        jMenuHelp.setMnemonic('H');
        jMenuHelp.setText("帮助(H)");
        jMenuHelpAbout.setIcon(imageAbout);
        jMenuHelpAbout.setMnemonic('B');
        jMenuHelpAbout.setText("关于   ");
		jMenuHelpAbout.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK, false));
        jMenuHelpAbout.addActionListener(new Studio_jMenuHelpAbout_actionAdapter(this));
        jButtonOpen.setIcon(imageOpen);
        jButtonOpen.addActionListener(new Studio_jButtonOpen_actionAdapter(this));
        jButtonOpen.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonOpen.setToolTipText("导入画板");
        jButtonZoomIn.setIcon(imageZoomIn);
        jButtonZoomIn.addActionListener(new Studio_jButtonZoomIn_actionAdapter(this));
        jButtonZoomIn.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonZoomIn.setToolTipText("放大");
        jButtonActSize.setIcon(imageActSize);
		jButtonActSize.addActionListener(new Studio_jButtonActSize_actionAdapter(this));
        jButtonActSize.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonActSize.setToolTipText("正常");
        jButtonNew.setIcon(imageNew);
        jButtonNew.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonNew.setToolTipText("新建流程");
        jButtonSave.setIcon(imageSave);
		jButtonSave.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonSave.setToolTipText("保存流程到服务器");
        jButtonZoomOut.setIcon(imageSaveAs);
		jButtonZoomOut.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonZoomOut.setToolTipText("缩小");
        jButtonRedo.setIcon(imageRedo);
		jButtonRedo.addActionListener(new Studio_jButtonRedo_actionAdapter(this));
		jButtonRedo.setFont(new Font("Dialog", Font.PLAIN, 12));
		jButtonRedo.setAlignmentX((float) 0.0);
        jButtonRedo.setToolTipText("取消");
        jButtonUndo.setIcon(imageUndo);
		jButtonUndo.addActionListener(new Studio_jButtonUndo_actionAdapter(this));
        jButtonUndo.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonUndo.setToolTipText("重做");
        jPanelContainer.setLayout(borderLayout2);

        jSplitPane1.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		jSplitPane1.setEnabled(true);
		jSplitPane1.setDoubleBuffered(false);
        jSplitPane1.setPreferredSize(new Dimension(29, 12));
		jSplitPane1.setToolTipText("");
		jSplitPane1.setDividerSize(6);
		jSplitPane1.setLastDividerLocation(200);
		jSplitPane1.setOneTouchExpandable(true);
		jSplitPane1.setResizeWeight(0);
        jPanelLeft.setMinimumSize(new Dimension(100, 50));
        jPanelLeft.setLayout(borderLayout3);
		jPanelRight.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanelRight.setMinimumSize(new Dimension(100, 50));
        borderLayout6.addLayoutComponent("UPPER_LEFT_CORNER",jPanelRight);
        jPanelContainer.setBorder(BorderFactory.createEtchedBorder());
		jSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
		jSplitPane2.setRequestFocusEnabled(true);
		jSplitPane2.setDividerSize(6);
		jSplitPane2.setLastDividerLocation(150);
		jSplitPane2.setOneTouchExpandable(true);
        jPanelTop.setLayout(borderLayout4);
        jPanelBottom.setLayout(borderLayout5);
        jMenuItemNew.setHorizontalTextPosition(SwingConstants.TRAILING);
        jMenuItemNew.setIcon(imageNew);
        jMenuItemNew.setMnemonic('N');
        jMenuItemNew.setText("新建流程(N)   ");
		jMenuItemNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK, false));
        jMenuItemNew.addActionListener(new Studio_jMenuItemNew_actionAdapter(this));
        jMenuItemOpen.setDebugGraphicsOptions(0);
        jMenuItemOpen.setIcon(imageOpen);
        jMenuItemOpen.setMnemonic('O');
        jMenuItemOpen.setText("导入画板(O)   ");
		jMenuItemOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK, false));
        jMenuItemOpen.addActionListener(new Studio_jMenuItemOpen_actionAdapter(this));
        jMenuItemExit.setIcon(imageExit);
        jMenuItemExit.setMnemonic('X');
        jMenuItemExit.setText("退出(X)   ");
		jMenuItemExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK, false));
        jMenuItemExit.addActionListener(new Studio_jMenuItemExit_actionAdapter(this));
        jPanelTop.setBorder(null);
		jPanelTop.setMinimumSize(new Dimension(300, 300));
		jPanelTop.setPreferredSize(new Dimension(300, 300));
        jMenuItemSave.setToolTipText("");
        jMenuItemSave.setIcon(imageSave);
        jMenuItemSave.setMnemonic('S');
        jMenuItemSave.setText("保存到服务器(S)   ");
		jMenuItemSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
        jMenuItemSave.addActionListener(new Studio_jMenuItemSave_actionAdapter(this));
        jMenuItemSaveAs.setActionCommand("");
        jMenuItemSaveAs.setIcon(imageSaveAs);
        jMenuItemSaveAs.setMnemonic('A');
        jMenuItemSaveAs.setText("保存到本地(A)  ");
		// Save-to-local uses Ctrl+Alt+S, while the plain Ctrl+S accelerator belongs to
		// save-to-server.
		jMenuItemSaveAs.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK, false));
        jMenuItemSaveAs.addActionListener(new Studio_jMenuItemSaveAs_actionAdapter(this));
        jMenuEdit.setMnemonic('E');
        jMenuEdit.setText("编辑(E)");
        jMenuItemUndo.setHorizontalTextPosition(SwingConstants.TRAILING);
        jMenuItemUndo.setIcon(imageRedo);
        jMenuItemUndo.setMnemonic('U');
        jMenuItemUndo.setText("撤销(U)   ");
		jMenuItemUndo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK, false));
        jMenuItemUndo.addActionListener(new Studio_jMenuItemUndo_actionAdapter(this));
        jMenuItemRedo.setIcon(imageUndo);
        jMenuItemRedo.setMnemonic('R');
        jMenuItemRedo.setText("重做(R)   ");
		jMenuItemRedo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK, false));
        jMenuItemRedo.addActionListener(new Studio_jMenuItemRedo_actionAdapter(this));
        jMenuOption.setMnemonic('O');
        jMenuOption.setText("选项(O)");
        jMenuItemConfig.setActionCommand("");
        jMenuItemConfig.setIcon(imageEnvironment);
        jMenuItemConfig.setMnemonic('E');
        jMenuItemConfig.setText("改变屏幕颜色(R)");
		jMenuItemConfig.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK, false));
        jMenuItemConfig.addActionListener(new Studio_jMenuItemConfig_actionAdapter(this));
        jMenuItemCut.setIcon(imageCut);
        jMenuItemCut.setMnemonic('T');
        jMenuItemCut.setText("剪切(T)   ");
		jMenuItemCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
        jMenuItemCut.addActionListener(new Studio_jMenuItemCut_actionAdapter(this));
        jMenuItemCopy.setToolTipText("");
        jMenuItemCopy.setIcon(imageCopy);
        jMenuItemCopy.setMnemonic('C');
        jMenuItemCopy.setText("复制(C)   ");
		jMenuItemCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
        jMenuItemCopy.addActionListener(new Studio_jMenuItemCopy_actionAdapter(this));
        jMenuItemPaste.setIcon(imagePaste);
        jMenuItemPaste.setMnemonic('P');
        jMenuItemPaste.setText("粘贴(P)   ");
		jMenuItemPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
        jMenuItemPaste.addActionListener(new Studio_jMenuItemPaste_actionAdapter(this));

        jMenuItemDelete.setIcon(imageDelete);
		jMenuItemDelete.setMnemonic('D');
		jMenuItemDelete.setText("删除(D)   ");
		jMenuItemDelete.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK, false));
		jMenuItemDelete.addActionListener(new Studio_jMenuItemDelete_actionAdapter(this));

        jMenuItemLogin.setIcon(imageLogin);
        jMenuItemLogin.setText("登录(L) ");
		jMenuItemLogin.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK, false));
		// The syntax-check listener is attached here, and the item's icon, text and accelerator
		// are set a few statements later.
		jMenuItemSyntaxCheck.addActionListener(new Studio_jMenuItemSyntaxCheck_actionAdapter(this));
        jMenuItemImport.setIcon(imageLogout);
        jMenuItemImport.setText("导入流程(I)  ");
		jMenuItemImport.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK, false));
        jMenuItemImport.addActionListener(new Studio_jMenuItemImport_actionAdapter(this));


        jMenuItemSyntaxCheck.setIcon(imageUpdate);
        jMenuItemSyntaxCheck.setText("语法检查(U)   ");
		jMenuItemSyntaxCheck.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK, false));
        jMenuItemSysConfig.setIcon(imageSystemConfig);
        jMenuItemSysConfig.setMnemonic('R');
        jMenuItemSysConfig.setText("系统参数(P) ");
		jMenuItemSysConfig.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_COMMA, KeyEvent.CTRL_MASK, false));
        jMenuItemSysConfig.addActionListener(new Studio_jMenuItemSysConfig_actionAdapter(this));
        jMenuItemManual.setHorizontalTextPosition(SwingConstants.TRAILING);
        jMenuItemManual.setIcon(imageHelp);
        jMenuItemManual.setMnemonic('M');
        jMenuItemManual.setText("帮助(M)");
		jMenuItemManual.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, KeyEvent.CTRL_MASK, false));
        jButtonActivity.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonActivity.setMaximumSize(new Dimension(32, 32));
        jButtonActivity.setMinimumSize(new Dimension(32, 32));
        jButtonActivity.setToolTipText("活动节点");
        jButtonActivity.setIcon(imageActivity);
        jButtonActivity.setText("");
		jButtonActivity.addActionListener(new Studio_jButtonActivity_actionAdapter(this));
        jButtonSelect.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonSelect.setMaximumSize(new Dimension(32, 32));
        jButtonSelect.setMinimumSize(new Dimension(32, 32));
        jButtonSelect.setToolTipText("选择");
        jButtonSelect.setIcon(imageSelect);
        jButtonSelect.setMargin(new Insets(2, 14, 2, 14));
        jButtonSelect.setMnemonic('0');
        jButtonSelect.setRolloverEnabled(true);
        // Select mode starts pressed. Once the toggles join btnGroup, choosing any other drawing
        // tool releases it.
        jButtonSelect.setSelected(true);
        jButtonSelect.setSelectedIcon(null);
        jButtonEdge.setIcon(imageEdgeLine);
        jButtonSelect.setText("");
		jButtonSelect.addActionListener(new Studio_jButtonSelect_actionAdapter(this));
        jButtonEdge.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonEdge.setMaximumSize(new Dimension(32, 32));
        jButtonEdge.setMinimumSize(new Dimension(32, 32));
        jButtonEdge.setToolTipText("路由");
        jButtonEdge.setIcon(imageEdgeLine);
        jButtonEdge.setText("");
		jButtonEdge.addActionListener(new Studio_jButtonEdge_actionAdapter(this));
        jButtonNew.setIcon(imageNew);
		jButtonNew.addActionListener(new Studio_jButtonNew_actionAdapter(this));
        jButtonSave.setIcon(imageSave);
		jButtonSave.addActionListener(new Studio_jButtonSave_actionAdapter(this));
		jButtonZoomOut.setIcon(imageZoomOut);
		jButtonZoomOut.addActionListener(new Studio_jButtonZoomOut_actionAdapter(this));
        jPanelAttributes.setLayout(borderLayout7);
        jTabbedPane2.setFont(new Font("Dialog", Font.PLAIN, 12));
        jPanelAttr1.setLayout(borderLayout8);
        jPanelAttr2.setLayout(borderLayout9);
        jPanelAttr3.setLayout(borderLayout10);
        jButtonZoom.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonZoom.setMaximumSize(new Dimension(32, 32));
        jButtonZoom.setMinimumSize(new Dimension(32, 32));
        jButtonZoom.setToolTipText("选择放大");
        jButtonZoom.setIcon(imageZoom);
        jButtonZoom.setText("");
		jButtonZoom.addActionListener(new Studio_jButtonZoom_actionAdapter(this));
        jButtonConnect.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonConnect.setMaximumSize(new Dimension(32, 32));
        jButtonConnect.setMinimumSize(new Dimension(32, 32));
        jButtonConnect.setToolTipText("路由");
        jButtonConnect.setIcon(imageLine);
        jButtonConnect.setText("");
		jButtonConnect.addActionListener(new Studio_jButtonConnect_actionAdapter(this));
        jScrollPane2.setForeground(Color.black);
        jScrollPane2.setBorder(BorderFactory.createLoweredBevelBorder());
        jPanelBottom.setMinimumSize(new Dimension(50, 35));
        jMenuPrint.setIcon(imagePrint);
        jMenuPrint.setText("打印流程(P)");
		jMenuPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
        jMenuPrint.addActionListener(new Studio_jMenuPrint_actionAdapter(this));

		// The folders are added before the JTree is built on root, so the tree shows them from its
		// first paint.
		root.add(nodeUnrelease);
		root.add(nodeRelease);

		// The tree is created here rather than as a field, after root already holds both folders.
		jTree = new JTree(root);
        jPanelBottom.setPreferredSize(new Dimension(500, 350));
        jTree.addMouseListener(new Studio_jTree_mouseAdapter(this));
		jToolBar.setFont(new Font("Dialog", Font.PLAIN, 12));
        jToolBar.setFloatable(false);
        jToolBar1.setOrientation(SwingConstants.HORIZONTAL);
        jToolBar1.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonImage.setText("");
		jButtonImage.addActionListener(new Studio_jButtonImage_actionAdapter(this));
		jButtonImage.setIcon(imageImg);
        jButtonImage.setMinimumSize(new Dimension(32, 32));
        jButtonImage.setMaximumSize(new Dimension(32, 32));
        jButtonStart.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonStart.setMaximumSize(new Dimension(32, 32));
        jButtonStart.setMinimumSize(new Dimension(32, 32));
        jButtonStart.setToolTipText("开始节点");
        jButtonStart.setActionCommand("");
        jButtonStart.setIcon(imageStart);
		jButtonStart.addActionListener(new Studio_jButtonStart_actionAdapter(this));
        jButtonEnd.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonEnd.setMaximumSize(new Dimension(32, 32));
        jButtonEnd.setMinimumSize(new Dimension(32, 32));
        jButtonEnd.setToolTipText("结束节点");
        jButtonEnd.setIcon(imageEnd);
		jButtonEnd.addActionListener(new Studio_jButtonEnd_actionAdapter(this));
        jButtonControl.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButtonControl.setMaximumSize(new Dimension(32, 32));
        jButtonControl.setMinimumSize(new Dimension(32, 32));
        jButtonControl.setToolTipText("调用子流程节点");
        jButtonControl.setIcon(imageControl);
		jButtonControl.addActionListener(new Studio_jButtonControl_actionAdapter(this));
		jScrollPane2.setFont(new Font("Dialog", Font.PLAIN, 12));
		jPanelAttr1.setFont(new Font("Dialog", Font.PLAIN, 12));
		tabFlow.setFont(new Font("Dialog", Font.PLAIN, 12));
		jMenuBar1.setFont(new Font("Dialog", Font.PLAIN, 12));
		tabNode.setFont(new Font("Dialog", Font.PLAIN, 12));
		tabRoute.setFont(new Font("Dialog", Font.PLAIN, 12));
		jToolBar.add(jButtonNew);
        jToolBar.add(jButtonOpen);
        jToolBar.add(jButtonSave);
        jToolBar.add(jButtonUndo);
        jToolBar.add(jButtonRedo);
        jToolBar.add(jButtonZoomIn);
        jToolBar.add(jButtonActSize);
        jToolBar.add(jButtonZoomOut);
		// The drawing-mode toggles live in a second toolbar nested inside the main one.
		jToolBar.add(jToolBar1, null);

		jMenuFile.add(jMenuItemNew);
		jMenuFile.add(jMenuItemSave);
		jMenuFile.add(jMenuItemSaveAs);
		jMenuFile.addSeparator();
		jMenuFile.add(jMenuItemOpen);
		jMenuFile.add(jMenuItemImport);
		jMenuFile.add(jMenuPrint);
		jMenuFile.addSeparator();
		jMenuFile.add(jMenuItemExit);
		jMenuEdit.add(jMenuItemUndo);
		jMenuEdit.add(jMenuItemRedo);
        jMenuEdit.addSeparator();
        jMenuEdit.add(jMenuItemCut);
        jMenuEdit.add(jMenuItemCopy);
        jMenuEdit.add(jMenuItemPaste);
        jMenuEdit.add(jMenuItemDelete);
		jMenuOption.add(jMenuItemConfig);
        jMenuOption.add(jMenuItemSysConfig);
		jMenuOption.addSeparator();
		jMenuOption.add(jMenuItemLogin);
        jMenuOption.addSeparator();
        jMenuOption.add(jMenuItemSyntaxCheck);
        jMenuHelp.add(jMenuItemManual);
        jMenuHelp.addSeparator();
        jMenuHelp.add(jMenuHelpAbout);
        jMenuBar1.add(jMenuFile);
        jMenuBar1.add(jMenuEdit);
        jMenuBar1.add(jMenuOption);
        jMenuBar1.add(jMenuHelp);
        this.setJMenuBar(jMenuBar1);
        contentPane.add(statusBar, BorderLayout.SOUTH);
        contentPane.add(jPanelContainer, BorderLayout.CENTER);
        jPanelContainer.add(jSplitPane1, BorderLayout.CENTER);
		jSplitPane2.add(jPanelTop, JSplitPane.TOP);
        jPanelTop.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(jTree, null);
		jSplitPane2.add(jPanelBottom, JSplitPane.BOTTOM);
		jPanelBottom.add(jPanelAttributes, BorderLayout.CENTER);
        jPanelAttributes.add(jTabbedPane2,  BorderLayout.CENTER);

		jSplitPane1.add(jPanelLeft, "top");
        jPanelLeft.add(jSplitPane2,  BorderLayout.CENTER);
        contentPane.add(jToolBar, BorderLayout.NORTH);
        jToolBar1.add(jButtonSelect, null);
        jToolBar1.add(jButtonStart, null);
        jToolBar1.add(jButtonEnd, null);
        jToolBar1.add(jButtonActivity, null);
        jToolBar1.add(jButtonControl, null);
        jToolBar1.add(jButtonConnect, null);
        jToolBar1.add(jButtonEdge, null);
        jToolBar1.add(jButtonZoom, null);
		// The left pane starts 200 pixels wide, and the tree gets the top 230 pixels above the
		// property tabs.
		jSplitPane1.setDividerLocation(200);
		jSplitPane2.setDividerLocation(230);
        jTabbedPane2.add("流程",jPanelAttr1);
        jPanelAttr1.add(jScrollPane2, BorderLayout.CENTER);
		jTabbedPane2.add("节点",jPanelAttr2);
		jPanelAttr2.add(jScrollPane3, BorderLayout.CENTER);
		jTabbedPane2.add("路由",jPanelAttr3);
		jPanelAttr3.add(jScrollPane4, BorderLayout.CENTER);

        jSplitPane1.add(jPanelRight, "bottom");
		jScrollPane4.getViewport().add(tabRoute, null);
		jScrollPane3.getViewport().add(tabNode, null);
		jScrollPane2.getViewport().add(tabFlow, null);
		// Grouping the toggle buttons keeps exactly one drawing mode pressed at a time.
		btnGroup.add(jButtonSelect);
		btnGroup.add(jButtonActivity);
		btnGroup.add(jButtonImage);
		btnGroup.add(jButtonConnect);
		btnGroup.add(jButtonEdge);
		btnGroup.add(jButtonZoom);
		btnGroup.add(jButtonStart);
		btnGroup.add(jButtonEnd);
		btnGroup.add(jButtonControl);
		this.validate();
        // Centres the frame and clamps it to the screen. For example, 800 by 600 on a 1280 by 1024
        // screen is placed at (240, 212).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		// Showing the frame here is what lets the constructor read its screen location for the
		// login dialog.
		this.setVisible(true);
	}

	/**
	 * Sets the tree font, single selection and colours. It runs after login, before createNodes
	 * fills the folders.
	 */
	private void initTree(){
        jTree.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Single selection lets setCurrentFlow and the popup menu act on one selection path.
		jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		//初始化操作
		setTreeInitProp(jTree, treeColor, false);
	}

	/**
	 * Clears both folders, then fills them from a getAllFlows request for m_OrgCode. A flow of
	 * another org is listed only if its active version is non-zero, and it is filed as released. A
	 * flow of this org is released when editVer <= activeVer, otherwise unreleased: editVer 2 with
	 * activeVer 1 gives "E" under unreleased, editVer 1 with activeVer 1 gives "R". On any failure
	 * a message is shown and the folders stay as far as they were filled.
	 */
	private void createNodes(DefaultMutableTreeNode top){
		//从服务器端读取当前的所有流程
    	nodeUnrelease.removeAllChildren();
		nodeRelease.removeAllChildren();

		try {
			RequestModel request = new RequestModel();
			request.setClassname("cn.com.norvezo.workflow.engine.StudioClient");
			request.setMethod("getAllFlows");
			request.addParameter(m_OrgCode);
			request.saveRequest();
			EflowClient ec = new EflowClient(this.m_strURL);
			// A null reply is treated as an empty list, which leaves both folders empty.
			ArrayList lst = (ArrayList) ec.exec(request);
			if (lst == null)
				lst = new ArrayList();
			for (int i = 0; i < lst.size(); i++) {
				FlowModel fm = (FlowModel)lst.get(i);
				ItemNode node = new ItemNode(fm.getFlowName());
				node.setNodeKey(fm.getFlowId());
				if (!fm.getOrgId().equals(this.m_OrgCode)){
					if (fm.getActiveVer() != 0){
						node.setDataObject("R");
						nodeRelease.add(node);
					}
				}
				else{
					if (fm.getEditVer() <= fm.getActiveVer()){
						node.setDataObject("R");
						nodeRelease.add(node);
					}
					else{
						node.setDataObject("E");
						nodeUnrelease.add(node);
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "与服务器通讯失败，无法建立流程！");
		}
	}

	/**
	 * Expands the folders and scans from row 2 for ItemNode rows, which skips the root and the
	 * first folder. A null or empty key takes the first flow row found; otherwise the first node
	 * whose key matches case-insensitively is used. The hit is selected and opened through
	 * setCurrentFlow. If nothing matches, the selection and the graph stay as they were.
	 */
	private void setCurrentTreeNode(String strFlowPK){
		expandAll(jTree);
		int nRow = jTree.getRowCount();
		for (int i = 2; i < nRow; i++){
			if (jTree.getPathForRow(i).getLastPathComponent() instanceof ItemNode){
				ItemNode node = (ItemNode) jTree.getPathForRow(i).getLastPathComponent();
				if (strFlowPK == null || strFlowPK.equals("")){
					jTree.setSelectionRow(i);
					setCurrentFlow();
					return;
				}

				if (node.getNodePK().equalsIgnoreCase(strFlowPK)){
					jTree.setSelectionRow(i);
					setCurrentFlow();
					return;
				}
			}
		}
	}

	/**
	 * Refetches the flow list, reloads the tree model, reselects sCurFlow (or the first flow when
	 * it is null), and redraws the flow property tab.
	 */
	private void refreshFlowTree(String sCurFlow) throws Exception {
		//重新建立数
		this.createNodes(root);
		// The reload is needed because createNodes changes the folders' children directly, and the
		// tree model hears no events about that.
		setTreeInitProp(jTree, treeColor, true);
		setCurrentTreeNode(sCurFlow);
		tabFlow.setFlowPropTab();
		jTree.repaint();
	}

	/**
	 * bRefresh reloads the model first, which is needed after createNodes has rebuilt the folders.
	 * A new renderer is installed on each call.
	 */
	private void setTreeInitProp(JTree tree, Color c, boolean bRefresh){
		if (bRefresh)
			((DefaultTreeModel) tree.getModel()).reload();
		expandAll(tree);
		tree.setBackground(c);
		tree.setOpaque(true);
		// Keeps the default rendering but makes cells opaque, so treeColor shows behind them, and
		// paints selected text red.
		tree.setCellRenderer(new DefaultTreeCellRenderer(){
			public Component getTreeCellRendererComponent(JTree pTree, Object pValue,
				boolean pIsSelected, boolean pIsExpanded, boolean pIsLeaf, int pRow, boolean pHasFocus){
				//调用父类的方法
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) pValue;
				super.getTreeCellRendererComponent(pTree, pValue, pIsSelected, pIsExpanded, pIsLeaf, pRow, pHasFocus);
				setOpaque(true);
				setTextSelectionColor(Color.RED);
				return this;
			}
		});
	}


	/**
	 * Called before the open flow is replaced or the program exits. With no edits it does nothing.
	 * For a node marked "R" the edits are dropped by clearing the flag. Otherwise it asks the
	 * user. No returns with bModified still set. Yes, or closing the dialog (CLOSED_OPTION is not
	 * NO_OPTION), saves under m_strOpenFlowID; the flag is cleared only if that save succeeds.
	 */
	private void IsNeedSaveFlow(){
		if (!bModified) return;

		if (selectTree != null && selectTree.getDataObject().equals("R")){
	    	bModified = false; //强制保存退出
	    	return;
		}

		int r = JOptionPane.showConfirmDialog(this, "流程没有保存，你要保存已经进行的工作吗？",
							"提示", JOptionPane.YES_NO_OPTION);

	    if (r == JOptionPane.NO_OPTION) return;

		try {
			flowHandler.saveFlowToServer(m_strOpenFlowID);
			bModified = false;
		}
		catch (Exception ex) {
	    	JOptionPane.showMessageDialog(this, "与服务器通讯时出现错误，请检查服务器的状态！");
			ex.printStackTrace();
		}
	}

	//Main method
	public static void main(String[] args) {
		// Decorations must be requested before the frame is created to take effect.
		JFrame.setDefaultLookAndFeelDecorated(true);
		// The constructor shows the frame itself, so the returned instance is not kept.
		new Studio(args);
	}

	//File | Exit action performed
	void jMenuItemExit_actionPerformed(ActionEvent e) {
		// The save prompt runs first. Exit follows whether or not the save succeeded.
		IsNeedSaveFlow();
		System.exit(0);
	}

	void jButtonZoomIn_actionPerformed(ActionEvent e) {
		// Doubles the scale, so 1 becomes 2 and then 4. Zoom out halves it, and actual size resets
		// it to 1.
		graph.setScale(graph.getScale() * 2);
	}

	// 实现接口Printable的方法
    public int print(Graphics g, PageFormat pF, int page) {

        int pw = (int) pF.getImageableWidth();
        int ph = (int) pF.getImageableHeight();

        int cols = graph.getWidth() / pw + 1;
        int rows = graph.getHeight() / ph + 1;
        int pageCount = cols * rows;

        // page is zero-based. Any index at or past cols*rows ends the print job.
        if (page >= pageCount) return Printable.NO_SUCH_PAGE;

        int col = page % cols;
        int row = page / cols;

        g.translate(-col * pw, -row * ph);
        g.setClip(col * pw, row * ph, pw, ph);
        graph.paint(g);
        g.translate(col * pw, row * ph);

        return Printable.PAGE_EXISTS;
    }

    //*****************************************************************************************
    //*****************************************************************************************
    //*****************************************************************************************
    //其他界面的消息响应

    //JGraph模型发生变化时，标记当前流程已被修改
    public void graphChanged(GraphModelEvent e) {
		// Every model change counts, including the removals and loads done by the open, import and
		// new actions. That is why those paths set bModified again after they finish.
		bModified = true;
    }

	/**
	 * With exactly one cell selected, an ImageCell brings the node tab forward and fills it, and a
	 * DefaultEdge does the same for the route tab; any other single cell changes nothing. With
	 * zero or several cells selected, the flow tab is shown.
	 */
	public void valueChanged(GraphSelectionEvent e) {
		//该事件被触发后，改变属性界面的显示内容
		if (graph.getSelectionCount() == 1){
			Object obj = graph.getSelectionCell();
			if (obj instanceof ImageCell){
				jTabbedPane2.setSelectedComponent(jPanelAttr2);
				tabNode.setNodePropTab((ImageCell)obj);
			}
			if (obj instanceof DefaultEdge){
				jTabbedPane2.setSelectedComponent(jPanelAttr3);
				tabRoute.setRoutePropTab((DefaultEdge)obj);
			}
		}
		else
			jTabbedPane2.setSelectedComponent(jPanelAttr1);
	}

	/**
	 * Only keyPressed reacts to keys, so this method and keyTyped are left empty.
	 */
	public void keyReleased(KeyEvent e) {}

	public void keyTyped(KeyEvent e) {}

	/**
	 * Delete removes the selection, and Ctrl+Z undoes the last edit. Any exception from undo, such
	 * as having nothing left to undo, is swallowed, so the key does nothing in that case.
	 */
	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
			case KeyEvent.VK_DELETE:
				if (!graph.isSelectionEmpty()) {
					Object[] cells = graph.getSelectionCells();
					// Descendants are added so that child cells, such as a vertex's ports, are
					// removed together with their parent.
					cells = graph.getDescendants(cells);
					graph.getModel().remove(cells);
				}
				break;
			case KeyEvent.VK_Z:
				if (e.isControlDown()){
					try {
						undoManager.undo(graph.getGraphLayoutCache());
					}
					catch (Exception ex) {
					}
				}
				break;
		}
	}


	//*****************************************************************************************
	//*****************************************************************************************
	//*****************************************************************************************
	//鼠标点击事件响应
	// 选择点击
	void jButtonSelect_actionPerformed(ActionEvent e) {
		// Each tool button only sets graph.drawCommand, and drawObject where needed. The graph
		// reads these fields when the user next draws.
		graph.drawCommand = Utilities.DRAW_SELECT;
	}

	// 画图点击
	void jButtonImage_actionPerformed(ActionEvent e) {
		// drawObject is left alone here, so this mode keeps whichever node type was chosen last.
		graph.drawCommand = Utilities.DRAW_IMAGE;
	}

	// 文本框点击
	void jButtonText_actionPerformed(ActionEvent e) {
		graph.drawCommand = Utilities.DRAW_TEXT;
	}

	// 开始节点
	void jButtonStart_actionPerformed(ActionEvent e) {
    	// The start, end, activity and sub-flow buttons all use DRAW_IMAGE and differ only in
    	// drawObject.
    	graph.drawCommand = Utilities.DRAW_IMAGE;
    	graph.drawObject = Utilities.OBJ_START;
	}

	// 结束节点
	void jButtonEnd_actionPerformed(ActionEvent e) {
    	graph.drawCommand = Utilities.DRAW_IMAGE;
    	graph.drawObject = Utilities.OBJ_END;
	}

	// 活动节点
	void jButtonActivity_actionPerformed(ActionEvent e) {
        graph.drawCommand = Utilities.DRAW_IMAGE;
    	graph.drawObject = Utilities.OBJ_ACTIVITY;
	}

	// 子流程
	void jButtonControl_actionPerformed(ActionEvent e) {
    	graph.drawCommand = Utilities.DRAW_IMAGE;
    	graph.drawObject = Utilities.OBJ_FLOW;
	}

	// 连线按钮
	void jButtonConnect_actionPerformed(ActionEvent e) {
		graph.drawCommand = Utilities.DRAW_LINE;
	}

	// 路由按钮
	void jButtonEdge_actionPerformed(ActionEvent e) {
		graph.drawCommand = Utilities.DRAW_EDGE;
	}

	// 放大镜鼠标选择按钮
	void jButtonZoom_actionPerformed(ActionEvent e) {
		graph.drawCommand = Utilities.DRAW_ZOOM;
	}

	/**
	 * Any exception, such as having nothing to undo, is swallowed, so the button simply does
	 * nothing then.
	 */
	void jButtonUndo_actionPerformed(ActionEvent e) {
		try {
        	undoManager.undo(graph.getGraphLayoutCache());
    	}
    	catch (Exception ex) {}
	}

	void jButtonRedo_actionPerformed(ActionEvent e) {
		try {
        	undoManager.redo(graph.getGraphLayoutCache());
    	}
    	catch (Exception ex) {}
	}

	void jButtonActSize_actionPerformed(ActionEvent e) {
		// Resets zoom to actual size, from any level reached by zooming in or out.
		graph.setScale(1);
	}

	void jButtonZoomOut_actionPerformed(ActionEvent e) {
		graph.setScale(graph.getScale() / 2);
	}

	/**
	 * SyntaxCheck returns a text report that is shown in a 480 by 380 dialog. The release action
	 * treats an empty report as having no problems.
	 */
	void jMenuItemSyntaxCheck_actionPerformed(ActionEvent e) {
		String sRet = graph.SyntaxCheck();
		CheckDlg dlg = new CheckDlg(mainFrame, sRet);
		Utilities.setWindow(this, dlg, 480, 380);
		dlg.show();
	}

	void jMenuItemSave_actionPerformed(ActionEvent e) {
		// The menu item shares the save button's logic, including the refusal to save a released
		// flow.
		jButtonSave_actionPerformed(e);
	}

	/**
	 * Loads a .chx file onto the board without asking the server anything and without changing
	 * m_strOpenFlowID. The file is read completely before the board is cleared, so an unreadable
	 * file leaves the board untouched. Clearing and loading fire graphChanged, so the loaded
	 * content counts as unsaved edits to the flow that is currently open.
	 */
	void jMenuItemOpen_actionPerformed(ActionEvent e) {
		//选择文件
		Object o = null;
		JFileChooser fileDlg = new JFileChooser();
		fileDlg.addChoosableFileFilter(filter);
		fileDlg.setFileFilter(filter);
		if (JFileChooser.APPROVE_OPTION != fileDlg.showOpenDialog(null)) return;
		File file = fileDlg.getSelectedFile();

		//打开文件
		try (InputStream ins = new FileInputStream(file); ObjectInputStream in = new ObjectInputStream(ins)) {
			// The filter must be set before readObject. It limits which classes deserialization of
			// the archive will accept.
			in.setObjectInputFilter(GraphEx.ARCHIVE_FILTER);
			o = in.readObject();
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog(this, "无法打开文件，请检查文件格式是否正确！");
			System.out.println(ex.getMessage());
			return;
		}

		//清理画板
		graph.getModel().remove(graph.getAll());
		// The loaded object is applied with mode 'P'. A false return means the object could not be
		// applied, and the board stays cleared.
		boolean bRet = graph.setArchivedState(o, 'P');
		if (!bRet)
			JOptionPane.showMessageDialog(this, "获取画板内容错误，请检查后重试！");
	}

	// 新建按钮响应
	void jButtonNew_actionPerformed(ActionEvent e) {
		//监测是否有尚未保存的流程，如若没有，则询问是否保存
		if (m_strOpenFlowID.equals("0")){
			JOptionPane.showMessageDialog(this, "已经新建了一个脱机流程，不能再次新建！");
			return;
		}
		IsNeedSaveFlow();

	    //添加新的流程信息
	    NewDialog dlg = new NewDialog(this);
	    Point p = this.getLocationOnScreen();
	    dlg.setLocation(p.x + this.getWidth() / 2 - 200, p.y + this.getHeight() /2 - 100);
	    dlg.setModal(true);
	    dlg.pack();
	    dlg.setSize(400, 200);
	    // The dialog is modal, so its fields and bNew can be read as soon as show returns.
	    dlg.show();

	    //用户取消了建立流程
	    String flowid = dlg.jTextID.getText().trim().toLowerCase();
	    // A false bNew means the user cancelled, and nothing has been sent to the server.
	    if (!dlg.bNew) return;

	    //测试名称是否存在，若是则不能建立
		try {
			RequestModel request = new RequestModel();
			request.setClassname("cn.com.norvezo.workflow.engine.StudioClient");
			request.setMethod("bIsExist");
			request.addParameter(Studio.mainFrame.m_OrgCode);
			request.addParameter(flowid);
			request.saveRequest();
			EflowClient es = new EflowClient(this.m_strURL);
			Boolean obj = (Boolean) es.exec(request);
			// A null reply is treated the same as a flow that already exists, and creation is
			// abandoned.
			if (obj == null || (boolean)obj){
		    	JOptionPane.showMessageDialog(this, "该流程已经存在，请输入不同的流程名。");
		    	return;
			}

			FlowModel fm = new FlowModel();
			fm.setOrgId(this.m_OrgCode);
			fm.setFlowId(flowid);
			fm.setFlowName(dlg.jTextName.getText().trim());
			fm.setActiveVer(0);      //发布版本
			fm.setEditVer(1);        //编辑版本
			fm.setCreatime(Utilities.GetNow());  //建立时间
			fm.setStatus('A');      //状态
			request.setClassname("cn.com.norvezo.workflow.engine.StudioClient");
			request.setMethod("createFlow");
			request.addParameter(fm);
			request.saveRequest();
			es.exec(request);

			tabFlow.initPropContent("Flow", null, null);
			// The board is cleared and the undo history dropped so the new flow starts empty.
			// bModified is set so that leaving the flow offers to save it.
			graph.getModel().remove(graph.getAll());
			undoManager.discardAllEdits();
			bModified = true;
			m_strOpenFlowID = flowid;
			// m_strOpenFlowID already holds the new key, so setCurrentFlow returns early during
			// this refresh and does not reload the cleared board from the server.
			this.refreshFlowTree(m_strOpenFlowID);
			this.setCurrentTreeNode(m_strOpenFlowID);

			if (selectTree != null){
				selectTree.setDataObject("E");
			}

			// These flow properties mirror the FlowModel just created. The remaining entries start
			// empty for the flow property table to fill.
			graph.mapFlowProps.put("orgid", this.m_OrgCode);
			graph.mapFlowProps.put("flowid", flowid);
			graph.mapFlowProps.put("flowname", dlg.jTextName.getText().trim());  //该名称为用户输入的流程名称
			graph.mapFlowProps.put("editver", "1");
			graph.mapFlowProps.put("activever", "0");
			graph.mapFlowProps.put("sysid", "");
			graph.mapFlowProps.put("sysname", "");
			graph.mapFlowProps.put("subsysid", "");
			graph.mapFlowProps.put("subsysname", "");
			graph.mapFlowProps.put("mainformid", "");
			graph.mapFlowProps.put("mformname", "");
			tabFlow.setFlowPropTab();
		}
		catch (Exception ex) {
			ex.printStackTrace();
	    	JOptionPane.showMessageDialog(this, "与服务器通讯时出现错误，请检查服务器的状态！");
		}
	}

	void jButtonOpen_actionPerformed(ActionEvent e) {
		// The toolbar button shares the menu's file-loading logic and passes no event.
		jMenuItemOpen_actionPerformed(null);
	}

	/**
	 * Acts only when exactly one row is selected. Right-button presses are ignored, because
	 * jTree_mouseReleased handles the popup.
	 */
	void jTree_mousePressed(MouseEvent e) {
		if (jTree.getSelectionCount() != 1) return;
		if (e != null && SwingUtilities.isRightMouseButton(e)) return;

		//判断当前打开的流程和即将打开的流程是否一致，若是，则无需后面的操作
		//如果当前激活的不是流程树中的流程，则退出
		setCurrentFlow();
	}

	/**
	 * Opens the flow of the selected tree node. It returns early for folders and for the flow
	 * already open; otherwise it offers to save, clears the board, sets the open key and loads the
	 * archived graph and properties from the server. Callers make sure one path is selected, so
	 * getSelectionPath is not null here.
	 */
	private void setCurrentFlow(){
		if (!(jTree.getSelectionPath().getLastPathComponent() instanceof ItemNode)) return;

		ItemNode node = (ItemNode) jTree.getSelectionPath().getLastPathComponent();
		if (m_strOpenFlowID != null && m_strOpenFlowID.equalsIgnoreCase(node.getNodePK())) return;

	    //判断当前打开的流程中是否有被增过的工作没有保存，若是，询问是否保存，
	    //否则，直接关闭原先流程，打开新的流程
		IsNeedSaveFlow();

	    //设置选中树
	    selectTree = node;

	    //清理画板
	    if (graph.getAll() != null)
	    	graph.getModel().remove(graph.getAll());

		//从服务器端获取流程中的流程内容
		m_strOpenFlowID = selectTree.getNodePK();
	    bModified = false;
		try {
			// Both reads happen before anything is applied, so a read failure leaves the board
			// cleared but with m_strOpenFlowID already switched to the new flow.
			Object o = flowHandler.readFlowDataFromServer(m_strOpenFlowID);

    		//保存流程属性到HashMap
    		FlowDataHandler dh = new FlowDataHandler(graph);
    		FlowModel flow = dh.readFlowProps(m_strOpenFlowID);

			if (o != null){
				// With an archive present, mainformid is reconciled against the server record.
				// Stored "" with server id "a-b-c" and form name "Form" gives mformname "Form" and
				// mainformid "c". Stored "c" with server id "a-b-c" also yields "c". Stored "x-y"
				// with a null server id keeps "x-y", which is then cut to "y".
				graph.setArchivedState(o, 'A');

				String str = (String) graph.mapFlowProps.get("mainformid");
				if (str == null || str.equals("") || (flow.getMainformId() != null && !flow.getMainformId().equals(str))){
					str = flow.getMformName();
					if (str != null && !str.equals("")){
						graph.mapFlowProps.put("mformname", str);
						str = flow.getMainformId();
						str = str.substring(str.lastIndexOf("-") + 1);
					}
				}
				if (str == null) str = "";
				// Only the part after the last dash is kept, whichever branch supplied the value.
				if (str.indexOf("-") != -1) str = str.substring(str.lastIndexOf("-") + 1);
				graph.mapFlowProps.put("mainformid", str);
			}
			else{
				// With no archive, the properties are rebuilt from the FlowModel, with edit
				// version 1 and active version 0 fixed.
				graph.mapFlowProps.clear();

				graph.mapFlowProps.put("flowid", flow.getFlowId());
				graph.mapFlowProps.put("flowname", flow.getFlowName());  //该名称为用户输入的流程名称
				graph.mapFlowProps.put("editver", "1");
				graph.mapFlowProps.put("activever", "0");
				graph.mapFlowProps.put("sysid", flow.getSysId());
				graph.mapFlowProps.put("sysname", flow.getSysName());
				graph.mapFlowProps.put("subsysid", flow.getSubsysId());
				graph.mapFlowProps.put("subsysname", flow.getSubsysName());
				graph.mapFlowProps.put("mainformid", flow.getMainformId());
				graph.mapFlowProps.put("mformname", flow.getMformName());
			}
			// orgid is always overwritten with this session's org code, whatever the archive held.
			graph.mapFlowProps.put("orgid", this.m_OrgCode);
			//初始化流程属性表
			tabFlow.initPropTab("Flow");
			tabFlow.setFlowPropTab();

			// Clearing and loading fired graphChanged, so the flag is reset here. The undo history
			// is dropped so undo cannot reach the previous flow's edits.
			bModified = false;
			undoManager.discardAllEdits();
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog(this, "与服务器通讯时出现错误，请检查服务器的状态！");
			ex.printStackTrace();
		}
	}

	/**
	 * Shows a context menu only for a right-click inside the selected row's bounds; right-clicking
	 * does not change the selection. New is always offered. An unreleased flow adds check, release
	 * and delete, and a released flow adds update. A folder or the root gets only New.
	 */
	void jTree_mouseReleased(MouseEvent e) {
		if (!SwingUtilities.isRightMouseButton(e)) return;
		if (jTree.getSelectionCount() == 0) return;

		Rectangle rect = jTree.getPathBounds(jTree.getSelectionPath());
		if (rect == null) return;
		if (!rect.contains(e.getPoint())) return;

		JPopupMenu pop = new JPopupMenu();
		JMenuItem mnNew = new JMenuItem("新建流程");
		mnNew.setFont(new Font("Dialog", Font.PLAIN, 12));
		JMenuItem mnRelease = new JMenuItem("发布流程");
		mnRelease.setFont(new Font("Dialog", Font.PLAIN, 12));
		JMenuItem mnUpdate = new JMenuItem("修改流程");
		mnUpdate.setFont(new Font("Dialog", Font.PLAIN, 12));
		JMenuItem mnDelete = new JMenuItem("删除流程");
		mnDelete.setFont(new Font("Dialog", Font.PLAIN, 12));
		JMenuItem mnCheck = new JMenuItem("语法检查");
		mnCheck.setFont(new Font("Dialog", Font.PLAIN, 12));

		pop.add(mnNew);

		if (jTree.getSelectionPath().getLastPathComponent() instanceof ItemNode){
			pop.addSeparator();
			// A node's folder decides the menu. Nodes under nodeUnrelease were filed there by
			// createNodes because edit version was above active version.
			if (jTree.getSelectionPath().getParentPath().getLastPathComponent() == nodeUnrelease){
				pop.add(mnCheck);
				pop.add(mnRelease);
				pop.add(mnDelete);
			}
			else
				pop.add(mnUpdate);
		}

		mnNew.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				jButtonNew_actionPerformed(e);
			}
		});
	    mnDelete.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				//删除该流程
				int r = JOptionPane.showConfirmDialog(mainFrame, "你真的要删除选定的流程吗？",
									"提示", JOptionPane.YES_NO_OPTION);

			    if (r != JOptionPane.YES_OPTION) return;

				// Delete acts on the selected node's key. Release and update act on
				// m_strOpenFlowID, the flow open on the board.
				ItemNode node = (ItemNode) jTree.getSelectionPath().getLastPathComponent();
				try {
					flowHandler.deleteFlow(node.getNodePK());
			    	// The flag is cleared before the refresh, so reselecting the first flow does
			    	// not offer to save the deleted flow's edits.
			    	bModified = false;
					refreshFlowTree(null);
				}
				catch (Exception ex) {
					JOptionPane.showMessageDialog(mainFrame, "无法删除选定的流程，请检查流程的状态！");
					ex.printStackTrace();
				}
			}
		});
	    mnCheck.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				String sRet = graph.SyntaxCheck();
				CheckDlg dlg = new CheckDlg(mainFrame, sRet);
				Utilities.setWindow(mainFrame, dlg, 480, 380);
				dlg.show();
			}
		});

		mnRelease.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				//对当前流程进行语法检查，若是有语法错误，则直接提示，再次点击发布，否则，进行发布操作
				String sRet = graph.SyntaxCheck();
				// A non-empty report lists syntax problems. The report is shown and release stops,
				// so the user must fix them and release again.
				if (!sRet.equalsIgnoreCase("")){
					CheckDlg dlg = new CheckDlg(mainFrame, sRet);
					Utilities.setWindow(mainFrame, dlg, 480, 380);
					dlg.show();
					return;
				}

				//发布前先保存流程
				jButtonSave_actionPerformed(null);

				try {
					// Properties from the shared table state and the graph's flow map are saved
					// before releaseFlow, then the tree is refreshed and the node marked "R".
					flowHandler.saveFlowProp(PropertyTable.mapTab, graph.mapFlowProps);
					flowHandler.releaseFlow(m_strOpenFlowID);
					refreshFlowTree(m_strOpenFlowID);
					if (selectTree != null) selectTree.setDataObject("R");
					JOptionPane.showMessageDialog(mainFrame, "流程发布成功！");
				}
				catch (Exception ex) {
					ex.printStackTrace();
					System.out.println("发布流程错误.");
					JOptionPane.showMessageDialog(mainFrame, "无法发布流程，请检查流程是否处于未发布状态！");
				}
			}
		});
	    mnUpdate.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				//修改流程，将流程的发布状态重新设置为编辑
				try {
					// Moves the open flow back to editing on the server. Marking the node "E"
					// afterwards lets saves through again.
					flowHandler.setFlowEditing(m_strOpenFlowID);
					refreshFlowTree(m_strOpenFlowID);
					selectTree.setDataObject("E");
				}
				catch (Exception ex) {
					ex.printStackTrace();
					JOptionPane.showMessageDialog(mainFrame, "与服务器通讯时出现错误，请检查服务器的状态！");
					System.out.println("修改已发布的流程错误.");
				}
			}
		});

		// The popup opens at the click point, in the tree's coordinates.
		pop.show(jTree, e.getX(), e.getY());
	}

	//保存流程
	void jButtonSave_actionPerformed(ActionEvent e) {
		if (selectTree != null && selectTree.getDataObject().equals("R")){
			JOptionPane.showMessageDialog(this, "不能保存已经发布的流程，请将本流程设置为修改状态，才能修改流程！");
	    	bModified = false; //强制保存退出
	    	return;
		}

		try {
			flowHandler.saveFlowToServer(m_strOpenFlowID);
			bModified = false;
		}
		catch (Exception ex) {
	    	JOptionPane.showMessageDialog(this, "与服务器通讯时出现错误，请检查服务器的状态！");
			ex.printStackTrace();
		}
	}



    //************************************************************************************************
    //退出时的消息响应
    //************************************************************************************************
	//窗体关闭时的响共函数，程序结束
    void this_windowClosing(WindowEvent e) {
		// The save prompt runs before the frame is disposed and the process exits with status 0.
		IsNeedSaveFlow();
    	this.dispose();
		System.exit(0);
    }

    // 新建流程
	void jMenuItemNew_actionPerformed(ActionEvent e) {
		// The menu item runs the same creation logic as the toolbar button.
		jButtonNew_actionPerformed(e);
	}

    void jMenuHelpAbout_actionPerformed(ActionEvent e) {
    	AboutDlg dlg = new AboutDlg();
    	Point p = this.getLocationOnScreen();
    	// The offsets 200 and 150 are half of the 400 by 300 size set below, so the dialog is
    	// centred on the frame.
    	dlg.setLocation(p.x + this.getWidth() / 2 - 200, p.y + this.getHeight() /2 - 150);
    	dlg.setModal(true);
    	dlg.pack();
    	dlg.setSize(400, 300);
    	dlg.show();
	}

	void jMenuItemConfig_actionPerformed(ActionEvent e) {
		// Each click flips between the two colour schemes, because only parity matters.
		nColor = nColor + 1;
		setWindowColor();
	}

	void jMenuItemSaveAs_actionPerformed(ActionEvent e) {
		//选择文件
		JFileChooser fileDlg = new JFileChooser();
		fileDlg.addChoosableFileFilter(filter);
		fileDlg.setFileFilter(filter);
		if (JFileChooser.APPROVE_OPTION != fileDlg.showSaveDialog(null)) return;
		File f = fileDlg.getSelectedFile();
		// The extension is added when missing, so "flow1" becomes "flow1.chx" and "a.chx" stays as
		// it is.
		if (!f.getPath().endsWith(".chx"))
			f = new File(f.getPath() + ".chx");

		//保存文件
		try {
			// Writing a local copy leaves bModified and the server copy unchanged.
			flowHandler.writeFlowToFile(f);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this, "将流程保存到本地时写文件错误，请检查后重试！");
		}
	}

	/**
	 * Imports a flow archive into the server. After offering to save the open flow and reading the
	 * file, it applies the archive with mode 'A'. It then asks the server whether its flowid
	 * exists. A new key gets the flow created and the board saved under it; an existing key
	 * imports nothing. Either way the tree is refreshed.
	 */
	void jMenuItemImport_actionPerformed(ActionEvent e) {
		//选择文件
		Object o = null;

	    //判断当前打开的流程中是否有被增过的工作没有保存，若是，询问是否保存，
	    //否则，直接关闭原先流程，打开新的流程
		IsNeedSaveFlow();

		JFileChooser fileDlg = new JFileChooser();
		fileDlg.addChoosableFileFilter(filter);
		fileDlg.setFileFilter(filter);
		if (JFileChooser.APPROVE_OPTION != fileDlg.showOpenDialog(null)) return;
		File file = fileDlg.getSelectedFile();

		//打开文件
		try (InputStream ins = new FileInputStream(file); ObjectInputStream in = new ObjectInputStream(ins)) {
			in.setObjectInputFilter(GraphEx.ARCHIVE_FILTER);
			o = in.readObject();
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog(this, "无法打开文件，请检查文件格式是否正确！");
			System.out.println(ex.getMessage());
			return;
		}

		//清理画板
		graph.getModel().remove(graph.getAll()); //模型改变时，会触发graphChanged
		boolean bRet = graph.setArchivedState(o, 'A');
		if (!bRet)
			JOptionPane.showMessageDialog(this, "导入流程内容错误，请检查后重试！");
		else{
			//文件中的流程在服务器上建立并保存，已经存在的流程不导入
			String sRetFlowPK = (String) graph.mapFlowProps.get("flowid");
			try{
				RequestModel request = new RequestModel();
				request.setClassname("cn.com.norvezo.workflow.engine.StudioClient");
				request.setMethod("bIsExist");
				request.addParameter(m_OrgCode);
				request.addParameter(sRetFlowPK);
				request.saveRequest();
				EflowClient es = new EflowClient(m_strURL);
				// A null reply cannot be unboxed, so it ends in the catch below with the
				// communication-error message.
				boolean bExist = ((Boolean) es.exec(request)).booleanValue();
				if (!bExist){
					FlowModel fm = new FlowModel();
					fm.setOrgId(m_OrgCode);
					fm.setFlowId(sRetFlowPK);
					fm.setFlowName((String) graph.mapFlowProps.get("flowname"));
					fm.setActiveVer(0);
					fm.setEditVer(1);
					fm.setCreatime(Utilities.GetNow());
					fm.setStatus('A');
					request.setMethod("createFlow");
					request.addParameter(fm);
					request.saveRequest();
					es.exec(request);
					// The board holding the imported content is saved under the imported key, not
					// under m_strOpenFlowID.
					flowHandler.saveFlowToServer(sRetFlowPK);
				}
    			// The board is cleared here because the refresh below reloads the chosen flow from
    			// the server.
    			graph.getModel().remove(graph.getAll());
				bModified = false;
				//更新树，打开导入的流程
				String sCurFlow = m_strOpenFlowID;
				// Blanking the open key keeps setCurrentFlow from skipping the reload when the
				// reselected flow has the same key.
				m_strOpenFlowID = "";
				refreshFlowTree(bExist ? sCurFlow : sRetFlowPK);
				JOptionPane.showMessageDialog(this, bExist ? "该流程已经存在，无法导入！" : "流程导入成功！");
			}
			catch(Exception ex){
				ex.printStackTrace();
				JOptionPane.showMessageDialog(this, "与服务器通讯时出现错误，请检查服务器的状态！");
				return;
			}
		}
	}

	void jMenuItemSysConfig_actionPerformed(ActionEvent e) {

	}

	/**
	 * The menu items behave like the undo and redo buttons: failures such as an empty history are
	 * swallowed.
	 */
	void jMenuItemUndo_actionPerformed(ActionEvent e) {
		try {
        	undoManager.undo(graph.getGraphLayoutCache());
    	}
    	catch (Exception ex) {}
	}

	void jMenuItemRedo_actionPerformed(ActionEvent e) {
		try {
        	undoManager.redo(graph.getGraphLayoutCache());
    	}
    	catch (Exception ex) {}
	}

	/**
	 * Each clipboard action re-fires the standard TransferHandler action with the graph as its
	 * source. The graph's transfer handler therefore performs it even when the menu holds focus.
	 */
	void jMenuItemCut_actionPerformed(ActionEvent e) {
		// 剪切，即拷贝+删除
		TransferHandler.getCutAction().actionPerformed(
			new ActionEvent(graph, e.getID(), e.getActionCommand()));
	}

	void jMenuItemCopy_actionPerformed(ActionEvent e) {
		TransferHandler.getCopyAction().actionPerformed(
			new ActionEvent(graph, e.getID(), e.getActionCommand()));
	}

	void jMenuItemPaste_actionPerformed(ActionEvent e) {
		TransferHandler.getPasteAction().actionPerformed(
			new ActionEvent(graph, e.getID(), e.getActionCommand()));
	}

	void jMenuItemDelete_actionPerformed(ActionEvent e) {

    	// Same removal as the Delete key. The static DefaultGraphModel.getDescendants also gathers
    	// the children of the selected cells.
    	Object[] cells = graph.getSelectionCells();
		if (cells != null) {
			cells = DefaultGraphModel.getDescendants(graph.getModel(), cells).toArray();
			graph.getModel().remove(cells);
		}
	}

	void jMenuPrint_actionPerformed(ActionEvent e) {
        // This frame is the Printable, so print above is called once per page until it returns
        // NO_SUCH_PAGE.
        PrinterJob printJob = PrinterJob.getPrinterJob();
        printJob.setPrintable(this);

        // 用户在打印对话框中确认后开始打印
        if (printJob.printDialog()) {
            try {
                // The scale is set to 1 so the page tiling uses the graph's unscaled size. It is
                // not restored after printing.
                graph.setScale(1);
                printJob.print();

            } catch (Exception printException) {
                printException.printStackTrace();
            }
        }
	}
}
