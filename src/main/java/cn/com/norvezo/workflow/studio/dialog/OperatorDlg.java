/*
 * Lets a user pick the operators of a workflow step in a modal Swing dialog, and encodes the
 * choice as a string of ';'-separated entries: D.<dept>, P.<post>, R.<role>, U.<user> and
 * A.<relationship number>. The constructor parses the incoming string for each prefix with
 * getOperator and asks the organisation server through EflowClient for departments, posts, roles
 * and user names. It then builds trees, lists and combo boxes in which the stored entries already
 * show as chosen. Chosen items live in fixed-size ItemNode arrays with null slots; the button
 * handlers in actionPerformed change them only through setItemValue and removeItemValue and then
 * refresh the matching JList. After the dialog closes, isSelect tells whether OK was pressed, and
 * getOperatorList writes the arrays and the relationship combo back in the same string format.
 */
package cn.com.norvezo.workflow.studio.dialog;

import cn.com.norvezo.message.model.RequestModel;
import cn.com.norvezo.ou.model.DepartmentModel;
import cn.com.norvezo.ou.model.PostModel;
import cn.com.norvezo.ou.model.RoleModel;
import cn.com.norvezo.ou.model.UserModel;
import cn.com.norvezo.ou.model.VirtualDeptModel;
import cn.com.norvezo.ou.model.VirtualUserModel;
import cn.com.norvezo.workflow.studio.Studio;
import cn.com.norvezo.workflow.studio.model.ItemNode;
import cn.com.norvezo.workflow.studio.util.EflowClient;
import cn.com.norvezo.workflow.studio.util.Utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;

public class OperatorDlg extends JDialog implements ActionListener {
	/**
	 * Capacities of the four chosen arrays. setItemValue silently drops additions beyond them, and
	 * getOperatorList loops exactly this many slots, so each array must be created with its
	 * constant as length.
	 */
	private static final int MAX_SELECT_DEPT = 32;
	private static final int MAX_SELECT_POST = 32;
	private static final int MAX_SELECT_ROLE = 32;
	private static final int MAX_SELECT_USER = 32;
	
	/**
	 * A non-empty value switches the department, role and user queries to their
	 * virtual-organisation server methods and sends this code as an extra parameter.
	 */
	private String vorgCode=""; 	//虚拟组织属性
	private ItemNode [] itemDept;		//已选择部门列表
	private ItemNode [] itemPost;		//已选择岗位列表
	/**
	 * Holds the roles not chosen; its length is the fetched role count, and a role moves between
	 * this array and itemRole when it is added or removed.
	 */
	private ItemNode [] itemAllRole;	//可选择角色列表
	private ItemNode [] itemRole;		//已选择角色列表
	/**
	 * Replaced by each department or role query; its nodes are shown in lstQryUser and are added
	 * to itemUser as the same objects.
	 */
	private ItemNode [] itemAllUser;	//部门、角色对应的所有人员列表
	private ItemNode [] itemUser;		//已选择人员列表
	/**
	 * The combo index of an entry is the number stored as A.<n>, and each entry from index 1
	 * starts with that number and a '.', which getOperatorList cuts off; index 0 is the
	 * placeholder that writes nothing.
	 */
	private String[] rationalList = {"待选择","1.流程启动者","2.流程管理者","3.前一办理人",
	                             "4.所有参与者","5.同部门人员","6.部门领导","7.部门主管",
	                             "8.上级部门","9.上级部门领导","10.一级部门领导","11.一级部门主管",
	                             "12.上级岗位人员","13.下级岗位人员"};
	/**
	 * Keys are combo indexes as strings ("0", "1", ...), taken from nCount in the same order the
	 * departments are added to jcbDept, so jcbDept.getSelectedIndex() leads to the department
	 * code; mapRole does the same for jcbRole, using each role's position in the fetched array.
	 */
	private HashMap mapDept = new HashMap(); //部门  mapping  index vs. code
	private HashMap mapRole = new HashMap(); //角色  mapping  index vs. code
	/**
	 * Running department counter used as the mapDept key; createOrgTree and createVOrgTree reset
	 * it to 0 before filling the tree.
	 */
	int nCount=0;
	/**
	 * Set to true only by the OK button; closing by Exit or by the window frame leaves it false.
	 */
	public boolean isSelect=false;
    //组件定义
    private JTabbedPane tabPane = new JTabbedPane();
    private JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private JButton btnOK = new JButton("确定");
    private JButton btnExit = new JButton("退出");
    
    //部门控件定义
    JPanel plDept = new JPanel(new BorderLayout());
    JPanel plTree = new JPanel(new BorderLayout());
    private JPanel deptPanel = new JPanel(new GridBagLayout());
    private GridBagConstraints deptBag = new GridBagConstraints();
    JScrollPane paneTree = new JScrollPane();
    private JTree deptTree;
    JScrollPane paneDept = new JScrollPane();
    private JList lstDept = new JList();
    private JButton btnAddDept = new JButton("添加");
    private JButton btnDelDept = new JButton("删除");
    
    //岗位 控件定义
    JPanel plPost = new JPanel(new BorderLayout());
    JPanel plPostTree = new JPanel(new BorderLayout());
    private JPanel postPanel = new JPanel(new GridBagLayout());
    private GridBagConstraints postBag = new GridBagConstraints();
    JScrollPane panePostTree = new JScrollPane();
    private JTree postTree;
    JScrollPane panePost = new JScrollPane();
    private JList lstPost = new JList();
    private JButton btnAddPost = new JButton("添加");
    private JButton btnDelPost = new JButton("删除");
    
    //角色部分定义
    JPanel plAllRole = new JPanel(new BorderLayout());
    JPanel plRole = new JPanel(new BorderLayout());
    private JPanel rolePanel = new JPanel(new GridBagLayout());
    private GridBagConstraints roleBag = new GridBagConstraints(); 
    JScrollPane paneAllRole = new JScrollPane();
    JScrollPane paneRole = new JScrollPane();
    JList lstAllRole = new JList();
    JList lstRole = new JList();
    private JButton btnAddRole = new JButton("添加 >>");
    private JButton btnDelRole = new JButton("<< 删除");
    
    //人员部分定义
    JPanel plQry1 = new JPanel(new BorderLayout());
    JPanel plQry2 = new JPanel(new BorderLayout());
    JPanel plQryUser = new JPanel(new BorderLayout());
    private GridBagConstraints userBag = new GridBagConstraints();
    JPanel plUserContent = new JPanel(new BorderLayout());
    JPanel plUser = new JPanel(new BorderLayout());
    JPanel plBtn = new JPanel(new BorderLayout());
    JPanel plQry = new JPanel(new BorderLayout());
    private JPanel userPanel = new JPanel(new GridBagLayout());
    
    //人员关系部分
    JPanel rationalPanel = new JPanel(new BorderLayout());
    JPanel raPanel = new JPanel(new BorderLayout());
    private JComboBox jcbRational = new JComboBox();
    private JComboBox jcbDept = new JComboBox();
    private JComboBox jcbRole = new JComboBox();
    private JRadioButton jrbDept = new JRadioButton();
    private JRadioButton jrbRole = new JRadioButton();
    private ButtonGroup bg = new ButtonGroup();
    JScrollPane paneQryUser = new JScrollPane();             //查询列表
    JScrollPane paneUser = new JScrollPane();                //人员列表
    private JList lstQryUser = new JList();
    private JList lstUser = new JList();
    private JTextField urlField = new JTextField();
    private JButton btnAddUser = new JButton("添加");
    private JButton btnDelUser = new JButton("删除");
    
    /**
     * The data steps come before initLayout for two reasons: the department and post panels put in
     * deptTree and postTree, which initTree and initPostTree create, and the combo listeners are
     * attached inside initLayout, so filling jcbDept and jcbRole beforehand starts no user query.
     * initRationalTab runs last because the relationship combo is only filled by initLayout.
     */
    public OperatorDlg(Frame parent, String sContent, String vorgcode) {
        super(parent);
        vorgCode = vorgcode;
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
      	
        getContentPane().setLayout(new BorderLayout());
        setBounds(100, 120, 476, 310);
        // 关闭方式：此处没有设成SystemExit，就是用户关了此窗口可以继续执行本父窗口而不终止程序的运行。
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE) ;
        // 初始化建立所有组件
        initTree(sContent);
        initRoleTab(sContent);
        initUserTab(sContent);
        initPostTree(sContent);
        initLayout();
        initRationalTab(sContent);
    }
    /**
     * Builds all tabs through initTabPane, puts them in the centre and puts the OK/Exit row below;
     * listeners are registered here, so it must run after the combos are filled.
     */
    private void initLayout(){
    	//对于本处来说，比较简单，就是放了一个tabPane和一个panel1
	    initTabPane();
	 	getContentPane().add("Center", tabPane);
	 	initButtonPanel();
	 	getContentPane().add("South", panel1);
    	
    }
    /**
     * Places c in cell (x, y) spanning w by h. GridBagLayout keeps its own copy of the
     * constraints, so callers can change fill and weights on the same gbc for the next component.
     */
    private void add(Container cn1, Component c, GridBagConstraints gbc, int x, int y, int w, int h){
    	gbc.gridx = x;
    	gbc.gridy = y;
    	gbc.gridwidth = w;
    	gbc.gridheight = h;
    	cn1.add(c, gbc);
    }
    /**
     * Tabs appear in the order they are added here: department, role, user, post, relationship.
     */
    private void initTabPane(){
        initDeptPanel();
        initRolePanel();
        initUserPanel();
        initPostPanel();
        initRationPane();
    }
    /**
     * Fills jcbRational from rationalList so that combo index equals list index; initRationalTab
     * relies on this having run.
     */
    private void initRationPane() {
    	rationalPanel.add(raPanel,BorderLayout.NORTH);
    	JLabel lb=new JLabel("人员关系：");
    	lb.setFont(new Font("Dialog", Font.PLAIN, 12));
    	jcbRational.setFont(new Font("Dialog", Font.PLAIN, 12));
    	raPanel.add(lb,BorderLayout.WEST);
    	raPanel.add(jcbRational,BorderLayout.CENTER);
        for(int i=0;i<rationalList.length;i++)
        	jcbRational.addItem(rationalList[i]);
    	tabPane.add("关系",rationalPanel);
    	
    }
    /**
     * Grid of the department tab: the tree spans columns 0 to 2, the add and delete buttons sit in
     * column 3 at rows 2 and 3, and the chosen list spans columns 4 to 6. The buttons get weight
     * 10 and the panes weight 100, so the panes take the extra space.
     */
    private void initDeptPanel(){
    	deptBag.fill = GridBagConstraints.CENTER;
    	deptBag.weightx = 10;
    	deptBag.weighty = 10;
    	btnAddDept.addActionListener(this);
    	add(deptPanel, btnAddDept, deptBag,3,2,1,1);
    	btnDelDept.addActionListener(this);
    	add(deptPanel, btnDelDept, deptBag,3,3,1,1);
    	deptBag.fill = GridBagConstraints.BOTH;
    	deptBag.weightx = 100;
    	deptBag.weighty = 100;
    	paneTree.getViewport().add(deptTree,null);
    	JLabel lb1=new JLabel("部门组织结构：");
    	lb1.setFont(new Font("Dialog", Font.PLAIN, 12));
    	plTree.add(lb1,BorderLayout.NORTH);
    	plTree.add(paneTree, BorderLayout.CENTER);
    	
    	add(deptPanel, plTree, deptBag, 0, 0, 3, 4);
    	paneDept.getViewport().add(lstDept,null);
    	JLabel lb2=new JLabel("已经选择的部门：");
    	lb2.setFont(new Font("Dialog", Font.PLAIN, 12));
    	plDept.add(lb2,BorderLayout.NORTH);
    	plDept.add(paneDept);
    	add(deptPanel, plDept, deptBag, 4, 0, 3, 4);
    	tabPane.add("部门",deptPanel);
    }
    /**
     * Same grid as the department tab, with postTree on the left and lstPost on the right.
     */
    private void initPostPanel(){
    	postBag.fill = GridBagConstraints.CENTER;
    	postBag.weightx = 10;
    	postBag.weighty = 10;
    	btnAddPost.addActionListener(this);
    	add(postPanel, btnAddPost, postBag,3,2,1,1);
    	btnDelPost.addActionListener(this);
    	add(postPanel, btnDelPost, postBag,3,3,1,1);
    	postBag.fill = GridBagConstraints.BOTH;
    	postBag.weightx = 100;
    	postBag.weighty = 100;
    	panePostTree.getViewport().add(postTree,null);
    	JLabel lb1=new JLabel("岗位关系树：");
    	lb1.setFont(new Font("Dialog", Font.PLAIN, 12));
    	plPostTree.add(lb1,BorderLayout.NORTH);
    	plPostTree.add(panePostTree, BorderLayout.CENTER);
    	
    	add(postPanel, plPostTree, postBag, 0, 0, 3, 4);
    	panePost.getViewport().add(lstPost,null);
    	JLabel lb2=new JLabel("已经选择的岗位：");
    	lb2.setFont(new Font("Dialog", Font.PLAIN, 12));
    	plPost.add(lb2,BorderLayout.NORTH);
    	plPost.add(panePost);
    	add(postPanel, plPost, postBag, 4, 0, 3, 4);
    	tabPane.add("岗位",postPanel);
    }
    /**
     * Same grid as the department tab; the left list holds roles still available, the right list
     * the chosen ones.
     */
    private void initRolePanel(){
    	roleBag.fill = GridBagConstraints.CENTER;
    	roleBag.weightx = 10;
    	roleBag.weighty = 10;
    	//在此设计按钮布局
    	btnAddRole.addActionListener(this);
    	add(rolePanel, btnAddRole, roleBag,3,2,1,1);
    	btnDelRole.addActionListener(this);
    	add(rolePanel, btnDelRole, roleBag,3,3,1,1);
    	
       	roleBag.fill = GridBagConstraints.BOTH;
    	roleBag.weightx = 100;
    	roleBag.weighty = 100;
    	paneAllRole.getViewport().setView(lstAllRole); 
    	JLabel lb1=new JLabel("可选角色：");
    	lb1.setFont(new Font("Dialog", Font.PLAIN, 12));
    	plAllRole.add(lb1,BorderLayout.NORTH);
    	plAllRole.add(paneAllRole, BorderLayout.CENTER);
    	add(rolePanel, plAllRole, roleBag, 0, 0, 3, 4);
    	
       	paneRole.getViewport().setView(lstRole);
       	JLabel lb2=new JLabel("可选角色：");
       	lb2.setFont(new Font("Dialog", Font.PLAIN, 12));
    	plRole.add(lb2, BorderLayout.NORTH);
    	plRole.add(paneRole, BorderLayout.CENTER);
    	
    	add(rolePanel, plRole, roleBag, 4, 0, 3, 4);
    	tabPane.add("角色",rolePanel);
    }
    /**
     * Builds the user tab. A top row holds two radio buttons that choose whether jcbDept or
     * jcbRole drives the query; below are the query results on the left, the add/delete buttons in
     * the middle and the chosen users on the right. The department radio starts selected, which is
     * why jcbRole starts disabled.
     */
    private void initUserPanel(){
    	JPanel plTop=new JPanel(new BorderLayout());
    	jrbDept.setText("部门");
    	jrbDept.addActionListener(this);
    	jrbRole.setText("角色");
    	jrbRole.addActionListener(this);
    	jcbRole.disable();
    	jcbDept.addActionListener(this);
    	jcbRole.addActionListener(this);
    	plQry1.add(jrbDept,BorderLayout.WEST);
    	plQry1.add(jcbDept,BorderLayout.CENTER);
    	plQry2.add(jrbRole,BorderLayout.WEST);
    	plQry2.add(jcbRole,BorderLayout.CENTER);
    	plQry.add(plQry1,BorderLayout.NORTH);
    	plQry.add(plQry2,BorderLayout.CENTER);
    	plTop.add(plQry,BorderLayout.NORTH);
    	
    	paneQryUser.getViewport().setView(lstQryUser); 
    	JLabel lb1=new JLabel("可选用户：");
    	lb1.setFont(new Font("Dialog", Font.PLAIN, 12));
    	plQryUser.add(lb1,BorderLayout.NORTH);
    	plQryUser.add(paneQryUser, BorderLayout.CENTER);
    	plQryUser.setPreferredSize(new Dimension(150, 400));
    	btnAddUser.addActionListener(this);
    	btnDelUser.addActionListener(this);
    	// BorderLayout keeps one component per region, so only the last of these spacer labels
    	// stays in the north slot.
    	plBtn.add(new JLabel(" "), BorderLayout.NORTH);
    	plBtn.add(new JLabel(" "), BorderLayout.NORTH);
    	plBtn.add(new JLabel(" "), BorderLayout.NORTH);
    	plBtn.add(btnAddUser, BorderLayout.CENTER);
    	plBtn.add(btnDelUser, BorderLayout.SOUTH);
    	
       	paneUser.getViewport().setView(lstUser);
       	JLabel lb2=new JLabel("已选用户：");
       	lb2.setFont(new Font("Dialog", Font.PLAIN, 12));
       	plUser.add(lb2, BorderLayout.NORTH);
       	plUser.add(paneUser, BorderLayout.CENTER);
       	plUser.setPreferredSize(new Dimension(150, 400));
       	
    	userBag.fill=GridBagConstraints.BOTH;
    	userBag.weightx=10;
    	userBag.weighty=10;
    	add(userPanel,plTop, userBag,0,0,8,1);
    	userBag.fill = GridBagConstraints.BOTH;
    	userBag.weightx = 100;
    	userBag.weighty = 100;
    	add(userPanel,plQryUser, userBag,0,1,3,4);
    	userBag.fill = GridBagConstraints.CENTER;
    	userBag.weightx=10;
    	userBag.weighty=10;
    	add(userPanel, plBtn, userBag,3,2,1,1);
    	userBag.fill = GridBagConstraints.BOTH;
    	userBag.weightx = 100;
    	userBag.weighty = 100;
    	add(userPanel,plUser, userBag,4,1,3,4);
    	bg.add(jrbDept);
    	bg.add(jrbRole);
    	jrbDept.setSelected(true);
    	tabPane.add("用户",userPanel);
        
    	
    }
    private void initButtonPanel(){
    	btnOK.addActionListener(this);
    	panel1.add(btnOK);
    	btnExit.addActionListener(this);
    	panel1.add(btnExit);
    }
    /**
     * Handles every button, radio and combo of the dialog by comparing the event source. Each
     * block acts only for its own source, so an early return on an empty selection skips no other
     * work.
     */
    public void actionPerformed(ActionEvent event) {
        Object src = event.getSource();
        if (src == btnOK){
        	isSelect=true;
        }
        // OK and Exit both hide and dispose the dialog; only OK has set isSelect, so the caller
        // tells them apart by that flag.
        if (src == btnOK || src==btnExit){
        	setVisible(false);
        	dispose();
        }
        //添加部门
        if (src == btnAddDept){
        	// Uses the tree's last selected node; the action does nothing when no node is selected
        	// or when the node's key equals "0" (case ignored).
        	ItemNode node = (ItemNode)deptTree.getLastSelectedPathComponent();
        	if (node == null || node.getNodePK().equalsIgnoreCase("0")){
        		return;
        	}
        	// setItemValue changes itemDept in place, so setListData is called again to make the
        	// list show the new contents.
        	setItemValue(itemDept, node);
        	lstDept.setListData(itemDept);
        }
        //删除部门
        if (src == btnDelDept){
        	// Removal is by object identity, which works because the selected list value is the
        	// very object stored in itemDept.
        	ItemNode node = (ItemNode)lstDept.getSelectedValue();
            if (node == null){
            	return;
            }
        	removeItemValue(itemDept,node);
        	lstDept.setListData(itemDept);
        }
        //添加岗位
        if (src == btnAddPost){
        	ItemNode node = (ItemNode)postTree.getLastSelectedPathComponent();
        	if (node == null || node.getNodePK().equalsIgnoreCase("0")){
        		return;
        	}
        	setItemValue(itemPost, node);
        	lstPost.setListData(itemPost);
        }
        //删除岗位
        if (src == btnDelPost){
        	ItemNode node = (ItemNode)lstPost.getSelectedValue();
            if (node == null){
            	return;
            }
        	removeItemValue(itemPost,node);
        	lstPost.setListData(itemPost);
        }
        //添加角色
        if (src == btnAddRole){
        	// The role moves: it leaves itemAllRole, which is compacted, goes into the first free
        	// slot of itemRole, and both lists are refreshed.
        	ItemNode node = (ItemNode)lstAllRole.getSelectedValue();
        	if (node == null){
        		return;
        	}
        	removeItemValue(itemAllRole, node);
        	lstAllRole.setListData(itemAllRole);
        	setItemValue(itemRole, node);
        	lstRole.setListData(itemRole);
        }
        //删除角色
        if (src == btnDelRole){
        	// Reverse move; the role goes back into a free slot of itemAllRole, which was sized to
        	// the full role count.
        	ItemNode node = (ItemNode)lstRole.getSelectedValue();
            if (node == null){
            	return;
            }
        	removeItemValue(itemRole,node);
        	lstRole.setListData(itemRole);
        	setItemValue(itemAllRole, node);
        	lstAllRole.setListData(itemAllRole);
        }
        // Only the combo of the chosen radio is enabled, so only that combo can be changed to
        // start a query.
        if (src == jrbDept){
        	jcbRole.disable();
        	jcbDept.enable();
        }
        if (src == jrbRole){
        	jcbRole.enable();
        	jcbDept.disable();
        }
        // JComboBox fires the action command "comboBoxChanged" when its selection changes. The
        // selected index, as a string, is the mapDept key for the department code; index -1 finds
        // no key and passes null.
        if (src == jcbDept 
           && event.getActionCommand().equalsIgnoreCase("comboBoxChanged") ){
        	queryUserbyDept((String)mapDept.get(Integer.toString(jcbDept.getSelectedIndex())));
        }
        if (src == jcbRole
        	&& event.getActionCommand().equalsIgnoreCase("comboBoxChanged") ){
        	queryUserbyRole((String)mapRole.get(Integer.toString(jcbRole.getSelectedIndex())));
        }
        
       	if (src == btnAddUser){
       		// The node added is the one from the query result, so it is the same object held in
       		// itemAllUser until the next query replaces that array.
       		ItemNode node = (ItemNode)lstQryUser.getSelectedValue();
       		if (node == null){
       			return;
       		}
       		// Duplicate check that ignores case; setItemValue by itself compares keys with case.
       		for(int i=0; i<itemUser.length;i++){
       			if (itemUser[i] != null
       				&& itemUser[i].getNodePK().equalsIgnoreCase(node.getNodePK())){
           			return;
       			}
       		}
       		setItemValue(itemUser, node);
       		lstUser.setListData(itemUser);
       	}
       	if (src == btnDelUser){
       		ItemNode node = (ItemNode)lstUser.getSelectedValue();
       		if (node == null){
       			return;
       		}
       		removeItemValue(itemUser,node);
       		lstUser.setListData(itemUser);
       	}
        
    }

    /**
     * Creates only the styled, empty dialog: no selection arrays, trees or tabs are built, and
     * getOperatorList reads arrays that only the three-argument constructor creates.
     */
    public OperatorDlg() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets fonts, makes the dialog modal and not resizable, and sets the title. Because the dialog
     * is modal, setVisible(true) on it returns only after OK or Exit hides it; a caller can then
     * read isSelect and getOperatorList.
     */
    private void jbInit() throws Exception {
        panel1.setFont(new Font("Dialog", Font.PLAIN, 12));
        deptPanel.setFont(new Font("Dialog", Font.PLAIN, 12));
        tabPane.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnDelUser.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnAddUser.setFont(new Font("Dialog", Font.PLAIN, 12));
        urlField.setFont(new Font("Dialog", Font.PLAIN, 12));
        lstUser.setFont(new Font("Dialog", Font.PLAIN, 12));
        lstQryUser.setFont(new Font("Dialog", Font.PLAIN, 12));
        jrbRole.setFont(new Font("Dialog", Font.PLAIN, 12));
        jrbDept.setFont(new Font("Dialog", Font.PLAIN, 12));
        jcbRole.setFont(new Font("Dialog", Font.PLAIN, 12));
        jcbDept.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnDelRole.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnDelRole.setFocusPainted(true);
        btnAddRole.setFont(new Font("Dialog", Font.PLAIN, 12));
        lstRole.setFont(new Font("Dialog", Font.PLAIN, 12));
        lstAllRole.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnDelDept.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnAddDept.setFont(new Font("Dialog", Font.PLAIN, 12));
        lstDept.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnExit.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnExit.setActionCommand("");
        btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnOK.setActionCommand("");
        btnOK.setText("确定");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        setResizable(false);
        setTitle("人员设置");
    }
    
    /**
     * Returns the values of every entry with prefix cType, or null for a null or empty sContent.
     * When a match exists, element 0 is the empty text before the first match, so values start at
     * index 1. Example with 'D' and "D.01;R.x;D.02": str becomes ";D.01;R.x;D.02", the split gives
     * "", "01;R.x", "02", and trimming each piece at ';' gives "", "01", "02". With no entry of
     * that type, str is "" and the result has just one element.
     */
    private String[] getOperator(char cType, String sContent) {
    	String str="";
    	String []s=null;
    	if(sContent==null || sContent.length()==0){
    		return s;
    	}
    	int i;
    	// When the string does not start with cType, parsing starts at the first ";X." entry. A
    	// ';' is put in front of a string that starts with cType so the first entry also matches
    	// the ";X." separator.
    	if(sContent.charAt(0)!=cType){
    		// Only a match preceded by ';' counts, so text like "R.D.x" is not read as a
    		// department entry.
    		i=sContent.indexOf(";"+cType+".");
    		if(i!=-1){
	    		str=sContent.substring(i);
    		}
    		else
    			str="";
    	}else{
    		str=";"+sContent;
    	}
    	// split takes this as a regular expression, so the '.' is escaped.
    	String sToken=";"+cType+"\\.";
    	s=str.split(sToken);
    	//去除后面的分隔符	
    	for(i=0;i<s.length;i++){
    		s[i]= Utilities.getStringBeforeChar(s[i],';');
    	}
    	return s;
    }
    /**
     * Marks a stored key as chosen. If sKey equals sList[i] (case ignored), a new node named sName
     * with key sKey goes into item[i], the same index the key has in the parsed list, and true is
     * returned; only the first match is used. Returns false for a null list or no match.
     */
    private boolean setItem(String [] sList, String sKey, String sName, ItemNode [] item) {
    	if (sList == null){
    		return false;
    	}
    	for (int i=0;i<sList.length; i++){
    		if (sList[i].equalsIgnoreCase(sKey)){
    			item[i] = new ItemNode(sName);
    			item[i].setNodeKey(sKey);
    			return true;
    		}
    	}
    	return false;
    }
    /**
     * Puts value into the first null slot, so gaps left by setItem or removals are filled first.
     * A node whose key is already listed is not added again. When every slot is taken the value
     * is dropped without notice.
     */
    private void setItemValue(ItemNode [] item, ItemNode value) {
    	if (value==null){
    		return;
    	}
    	int i=0;
    	for (i=0; i<item.length; i++){
    		if (item[i] == value || (item[i] != null && item[i].getNodePK().equals(value.getNodePK()))){
    			return;
    		}
    	}
    	for (i=0; i<item.length;i++){
    		if (item[i]==null){
    			item[i] = value;
    			return;
    		}
    	}
    }
    /**
     * Deletes by object identity, not by key, and compacts: the remaining non-null entries move to
     * the front in their order and the tail becomes null. Example: [A, null, B, C] without B
     * becomes [A, C, null, null]. The array is changed in place, so the caller's field still
     * points at it.
     */
    private void removeItemValue(ItemNode [] item, ItemNode value){
    	if (value == null){
    		return ;
    	}
    	ArrayList list = new ArrayList();
    	for (int i=0; i<item.length; i++){
    		if ( (item[i] != null) && (item[i]!=value) ){
    			//因为是对象，不能直接删除
    			list.add(item[i]);
    		}
    	}
    	for (int i=0; i<item.length; i++){
    		if (i<list.size()){
    			item[i] = (ItemNode)(list.get(i));
    		}else{
    			item[i]=null;
    		}
    	}
    	return;
    }
    /**
     * Allocates itemDept before building the tree because the tree builders call setItem on it for
     * stored departments. The virtual-organisation builder is used when vorgCode is set.
     */
    private void initTree(String sContent){
    	ItemNode root=null;
    	itemDept = new ItemNode[MAX_SELECT_DEPT];
    	if(vorgCode!=null && !vorgCode.equals(""))
    		root=createVOrgTree(sContent);
    	else
    		root=createOrgTree(sContent);
    	deptTree = new JTree(root);
    	deptTree.setMaximumSize(new Dimension(74, 64));
    	deptTree.setMinimumSize(new Dimension(74, 64));
    	deptTree.setSize(74, 64);
    	deptTree.setFont(new Font("Dialog", Font.PLAIN, 12));
    	lstDept.setListData(itemDept);
    	
    }
    /**
     * itemPost must exist before createPostTree runs, since that method writes the stored posts
     * into it.
     */
    private void initPostTree(String sContent){
    	ItemNode root=null;
    	itemPost = new ItemNode[MAX_SELECT_POST];
    	root=createPostTree(sContent);
    	postTree = new JTree(root);
    	postTree.setMaximumSize(new Dimension(74, 64));
    	postTree.setMinimumSize(new Dimension(74, 64));
    	postTree.setSize(74, 64);
    	postTree.setFont(new Font("Dialog", Font.PLAIN, 12));
    	lstPost.setFont(new Font("Dialog", Font.PLAIN, 12));
    	lstPost.setListData(itemPost);

    }
    
    /**
     * Fetches the departments of the current organisation (getAllSubDeps, with an empty second
     * parameter) and hangs them under a fixed root node; a failed call leaves depts null and the
     * root empty. nCount is reset so the combo indexes in mapDept start at 0.
     */
    private ItemNode createOrgTree(String sContent) { 
    	DepartmentModel[] depts=null;
    	//获取字符串
    	String[] s=getOperator('D',sContent);
    	//取组织关系
    	RequestModel request = new RequestModel();
    	request.setClassname("cn.com.norvezo.ou.client.OuClient");
    	request.setMethod("getAllSubDeps");
    	request.addParameter(Studio.mainFrame.m_OrgCode);
    	request.addParameter("");
    	request.saveRequest();
    	EflowClient ec = new EflowClient(Studio.mainFrame.m_strURL);
    	try{
    		depts = (DepartmentModel[])ec.exec(request);
    	}catch(Exception e){
    		e.printStackTrace();
    	}

    	ItemNode root = new ItemNode("部门列表");
    	nCount=0;
        createNodes(root, null, depts,s);
     
        return root;
    }
    private ItemNode createVOrgTree(String sContent) { 
    	VirtualDeptModel[] depts=null;
    	//获取字符串
    	String[] s=getOperator('D', sContent);
    	//取组织关系
    	RequestModel request = new RequestModel();
    	request.setClassname("cn.com.norvezo.ou.client.OuClient");
    	request.setMethod("getAllSubDepsInVOrg");
    	request.addParameter(Studio.mainFrame.m_OrgCode);
    	request.addParameter(vorgCode);
    	request.saveRequest();
    	EflowClient ec = new EflowClient(Studio.mainFrame.m_strURL);
    	try{
    		depts = (VirtualDeptModel[])ec.exec(request);
    		
    	}catch(Exception e){
    		e.printStackTrace();
    	}

    	ItemNode root = new ItemNode("部门列表");
    	nCount=0;
        createVTreeNode(root, null, depts, s);
     
        return root;
    }
    /**
     * Builds the tree from dotted codes. With sParent null it takes codes without '.'; otherwise
     * it takes codes whose part before the last '.' equals sParent (case ignored). Example: for
     * parent "01", "01.02" matches, and "01.02.05" waits for the recursive call with "01.02". Each
     * added node is also appended to jcbDept as "code.name", gets the next mapDept index and is
     * marked chosen through setItem, in depth-first preorder.
     */
    private void createNodes(ItemNode top, String sParent, DepartmentModel[] depts, String[] s) {
    	if(depts==null || depts.length==0)
    		return;
    	String sParentName="";
    	int i;
    	ItemNode node=null;
    	for(i=0;i<depts.length;i++){
    		if(depts[i].getCode().equals(sParent)){
    			sParentName=depts[i].getDepartName();
    		}
    	}
    	String strCode;
    	for(i=0;i<depts.length;i++){
    		strCode=depts[i].getCode();
    		if(sParent==null){
    			//顶级部门的编码中不含“.”
    			if(strCode.indexOf(".")==-1){
	    			node = new ItemNode(depts[i].getDepartName());
	    			node.setNodeKey(depts[i].getCode());
	    			top.add(node);
	    			jcbDept.addItem(depts[i].getCode()+"."+depts[i].getDepartName());
	    			mapDept.put(Integer.toString(nCount), depts[i].getCode());
	    			nCount++;
	    			setItem(s, depts[i].getCode(), depts[i].getDepartName(), itemDept);
	    			createNodes(node, depts[i].getCode(), depts,s);
	    		}
	    	}else{
	    		if(strCode.indexOf(".")==-1){
	    			continue;
	    		}
	    		strCode=strCode.substring(0,strCode.lastIndexOf("."));
	    		if(strCode.equalsIgnoreCase(sParent)){
	    			node = new ItemNode(depts[i].getDepartName());
	    			node.setNodeKey(depts[i].getCode());
	    			top.add(node);
	    			jcbDept.addItem(depts[i].getCode()+"."+depts[i].getDepartName());
	    			mapDept.put(Integer.toString(nCount), depts[i].getCode());
	    			nCount++;
	    			setItem(s, depts[i].getCode(), depts[i].getDepartName(), itemDept);
	    			createNodes(node, depts[i].getCode(), depts,s);
	    		}
	    	}
    	}
    }
    /**
     * Same job for virtual departments, where the hierarchy comes from getParentId instead of the
     * code. A null or empty parent id makes a department top-level, added only on the call with
     * sParent null; any other department is added under the one whose id equals its parent id
     * (case ignored).
     */
    private void createVTreeNode(ItemNode top, String sParent, VirtualDeptModel[] depts, String[] s) {
    	if(depts==null || depts.length==0)
    		return;
     	int i;
    	ItemNode node=null;
    	String sParentName="";
    	for(i=0;i<depts.length;i++){
    		if(depts[i].getDeptId().equals(sParent)){
    			sParentName=depts[i].getDeptName();
    		}
    	}
    	for(i=0;i<depts.length;i++){
    		if(depts[i].getParentId()!=null && !depts[i].getParentId().equals("")){
	    		if(depts[i].getParentId().equalsIgnoreCase(sParent)){
	    			node = new ItemNode(depts[i].getDeptName());
	    			node.setNodeKey(depts[i].getDeptId());
	    			top.add(node);
	    			jcbDept.addItem(depts[i].getDeptId()+"."+depts[i].getDeptName());
	    			mapDept.put(Integer.toString(nCount), depts[i].getDeptId());
	    			nCount++;
	    			setItem(s, depts[i].getDeptId(), depts[i].getDeptName(), itemDept);
	    			createVTreeNode(node, depts[i].getDeptId(), depts,s);
	    		}
    		}else{
    			if(sParent==null){
        			node = new ItemNode(depts[i].getDeptName());
        			node.setNodeKey(depts[i].getDeptId());
        			top.add(node);
        			jcbDept.addItem(depts[i].getDeptId()+"."+depts[i].getDeptName());
        			mapDept.put(Integer.toString(nCount), depts[i].getDeptId());
        			nCount++;
        			setItem(s, depts[i].getDeptId(), depts[i].getDeptName(), itemDept);
        			createVTreeNode(node, depts[i].getDeptId(), depts,s);
        		}
    		}
    	}
    }
    
    /**
     * Builds the post tree from getAllPositions, then fills itemPost with the stored posts. Unlike
     * departments, stored posts are written from slot 0 onward in the order of the parsed ids,
     * each labelled "id.name" like the tree nodes, so lstPost shows them without gaps. A parsed id
     * that matches no post is skipped.
     */
    private ItemNode createPostTree(String sContent) {
    	PostModel[] posts=null;
    	//获取字符串
    	String[] s=getOperator('P',sContent);
    	//取组织关系
    	RequestModel request = new RequestModel();
    	request.setClassname("cn.com.norvezo.ou.client.OuClient");
    	request.setMethod("getAllPositions");
    	request.addParameter(Studio.mainFrame.m_OrgCode);
    	request.saveRequest();
    	EflowClient ec = new EflowClient(Studio.mainFrame.m_strURL);
        	try{
        		posts = (PostModel[])ec.exec(request);
    		}catch(Exception e){
        		e.printStackTrace();
        }
    	ItemNode root = new ItemNode("岗位关系树");
        createPostNodes(root, 0, posts);	
        //设置岗位
        if(s==null || posts==null){
        	return root;
        }        
        int n=0;
        for(int i=0; i<s.length; i++){
        	for(int k=0; k<posts.length; k++){
        		if(s[i].equals(posts[k].getPostId())){
        			ItemNode node= new ItemNode(posts[k].getPostId()+"."+posts[k].getPostName());
        			node.setNodeKey(posts[k].getPostId());
        			itemPost[n] =node;
        			n++;
        		}
        	}
        }
        return root;
    }
    /**
     * Recursively attaches each post whose getParentPK equals nParent. The first call passes 0 for
     * top-level posts, each deeper level passes the parent's getId, and the node key is the post
     * id.
     */
    private void createPostNodes(ItemNode top, int nParent, PostModel[] posts) {
    	if(posts==null || posts.length==0)
    		return;
     	int i;
    	ItemNode node=null;
    	for(i=0;i<posts.length;i++){
    		if(posts[i].getParentPK()==nParent){
    			node = new ItemNode(posts[i].getPostId()+"."+posts[i].getPostName());
    			node.setNodeKey(posts[i].getPostId());
    			top.add(node);
    			createPostNodes(node, posts[i].getId(), posts);
    		}
    	}
    }
    
    /**
     * Fetches roles (the virtual-organisation method when vorgCode is set) and splits them: a role
     * found in the stored R entries goes into itemRole at its parsed index, and any other role
     * goes into itemAllRole at its own index, so both arrays can have null gaps. Every role,
     * chosen or not, is added to jcbRole, with its index mapped to its code in mapRole. If the
     * call fails, itemAllRole has length 0.
     */
    private void initRoleTab(String sContent){
    	try{
        	RoleModel[] roles=null;
        	RequestModel request = new RequestModel();
        	request.setClassname("cn.com.norvezo.ou.client.OuClient");
        	if(vorgCode!=null && !vorgCode.equals("")){
	        	request.setMethod("getAllRolesInVOrg");
	        	request.addParameter(Studio.mainFrame.m_OrgCode);
	        	request.addParameter(vorgCode);
        	}else{
	        	request.setMethod("getAllRoles");
	        	request.addParameter(Studio.mainFrame.m_OrgCode);
        	}
        	request.saveRequest();
        	EflowClient ec = new EflowClient(Studio.mainFrame.m_strURL);
        	try{
        		roles = (RoleModel[])ec.exec(request);
        	}catch(Exception e){
        		e.printStackTrace();
        	}
        	itemAllRole = new ItemNode[roles==null ? 0 : roles.length];
        	itemRole = new ItemNode[MAX_SELECT_ROLE];
        	String[] s=getOperator('R',sContent);
        	boolean bRet;
        	
        	if(roles!=null)
	        	for(int i=0; i<roles.length; i++){
	        		bRet=setItem(s, roles[i].getCode(), roles[i].getRoleName(), itemRole);
	        		if(bRet==false){
	        			itemAllRole[i] = new ItemNode(roles[i].getRoleName());
	        			itemAllRole[i].setNodeKey(roles[i].getCode());
	        		}
	        		jcbRole.addItem(roles[i].getRoleName());
					mapRole.put(Integer.toString(i), roles[i].getCode());
	        	}
        	lstAllRole.setListData(itemAllRole);
        	lstRole.setListData(itemRole);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    /**
     * Sends the parsed U values to getNameByUid and pairs the returned names with them by
     * position: itemUser[i] gets name list[i] and key s[i], s[0] included, so the reply is read as
     * being in the same order as the ids sent.
     */
    private void initUserTab(String sContent){
    	try{
    		String [] s = getOperator('U', sContent);
    		String [] list = null;
        	RequestModel request = new RequestModel();
        	request.setClassname("cn.com.norvezo.ou.client.OuClient");
        	request.setMethod("getNameByUid");
        	request.addParameter(Studio.mainFrame.m_OrgCode);
        	request.addParameter(s);		//字符串数组：只是UID
        	request.saveRequest();
        	EflowClient ec = new EflowClient(Studio.mainFrame.m_strURL);
        	try{
        		list = (String[])ec.exec(request);
        	}catch(Exception e){
        		e.printStackTrace();
        	}
        	itemUser = new ItemNode[MAX_SELECT_USER];
        	if(list!=null)
	        	for(int i=0; i<list.length; i++){
        			itemUser[i] = new ItemNode(list[i]);
        			itemUser[i].setNodeKey(s[i]);
	        	}
        	lstUser.setListData(itemUser);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    /**
     * Selects the stored relationship: s[1], the number of the first A entry, is used directly as
     * the combo index. Example: "D.01;A.6" gives s = "", "6", so index 6 is selected. Without an A
     * entry, s has one element and nothing changes; a value that is not a number throws
     * NumberFormatException.
     */
    private void initRationalTab(String sContent){
    	String[] s = getOperator('A', sContent);
    	if(s==null || s.length==1)
    		return;
    	if(s[1].trim().equals(""))
    		return;
    	jcbRational.setSelectedIndex(Integer.parseInt(s[1]));
    	jcbRational.setSelectedItem(rationalList[Integer.parseInt(s[1])]);
    	
    }
    
    /**
     * Fills the query list with the users of department sID: getUserByDeptInVorg with vorgCode
     * when that is set, otherwise getUsersByDept with a false flag. A null or empty result shows a
     * one-slot array holding null, which leaves the list with no user. If the server call throws,
     * itemAllUser keeps its earlier contents, which are shown again.
     */
    private void queryUserbyDept(String sID) {
    	try{
	    	UserModel[] users=null;
	    	RequestModel request = new RequestModel();
	    	request.setClassname("cn.com.norvezo.ou.client.OuClient");
	    	if(vorgCode!=null && !vorgCode.equals("")){
		    	request.setMethod("getUserByDeptInVorg");
		    	request.addParameter(Studio.mainFrame.m_OrgCode);
		    	request.addParameter(vorgCode);
		    	request.addParameter(sID);
	    	}else{
		    	request.setMethod("getUsersByDept");
		    	request.addParameter(Studio.mainFrame.m_OrgCode);
		    	request.addParameter(sID);
		    	request.addParameter(false);
	    	}
	    	request.saveRequest();
	    	EflowClient ec = new EflowClient(Studio.mainFrame.m_strURL);
	    	try{
	    		if(vorgCode!=null && !vorgCode.equals("")){
		    		VirtualUserModel[] usersVOrg = (VirtualUserModel[])ec.exec(request);
		    		if (usersVOrg == null || usersVOrg.length==0){
		    			itemAllUser = new ItemNode[1];
		    			lstQryUser.setListData(itemAllUser);
		    			return;
		    		}
		    		itemAllUser = new ItemNode[usersVOrg.length];
		    		for(int i=0; i<usersVOrg.length; i++){
		    			ItemNode node= new ItemNode(usersVOrg[i].getUserName());
		    			node.setNodeKey(usersVOrg[i].getCode());
		    			itemAllUser[i]=node;
		    		}
	    		}else{
		    		users = (UserModel[])ec.exec(request);
		    		if (users == null || users.length==0){
		    			itemAllUser = new ItemNode[1];
		    			lstQryUser.setListData(itemAllUser);
		    			return;
		    		}
		    		itemAllUser = new ItemNode[users.length];
		    		for(int i=0; i<users.length; i++){
		    			ItemNode node= new ItemNode(users[i].getUserName());
		    			node.setNodeKey(users[i].getCode());
		    			itemAllUser[i]=node;
		    		}
	    		}
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	lstQryUser.setListData(itemAllUser);
	    	return;
    	}catch(Exception e){
    		e.printStackTrace();
    		return;
    	}
    }
    /**
     * Same as queryUserbyDept but by role code; here the virtual-organisation result is also read
     * as UserModel[].
     */
    private void queryUserbyRole(String sID) {
    	try{
    		UserModel[] users=null;
    		RequestModel request = new RequestModel();
    		request.setClassname("cn.com.norvezo.ou.client.OuClient");
    		if(vorgCode!=null && !vorgCode.equals("")){
    			request.setMethod("getUserByRoleInVorg");
    			request.addParameter(Studio.mainFrame.m_OrgCode);
    			request.addParameter(vorgCode);
    			request.addParameter(sID);
    		}else{
		    	request.setMethod("getUsersByRole");  
		    	request.addParameter(Studio.mainFrame.m_OrgCode);
		    	request.addParameter(sID);
    		}
	    	request.saveRequest();
	    	EflowClient ec = new EflowClient(Studio.mainFrame.m_strURL);
	    	try{
	    		users = (UserModel[])ec.exec(request);
	    	}catch(Exception e){e.printStackTrace();}
	    	if (users == null || users.length==0){
				itemAllUser = new ItemNode[1];
				lstQryUser.setListData(itemAllUser);
				return;
			}
	    	itemAllUser = new ItemNode[users.length];
	    	for(int i=0; i<users.length; i++){
	    		ItemNode node= new ItemNode(users[i].getUserName());
    			node.setNodeKey(users[i].getCode());
    			itemAllUser[i]=node;
	    	}
	    	lstQryUser.setListData(itemAllUser);
	    	return;
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    /**
     * Writes the choice back in the format getOperator reads: all departments, then posts, roles,
     * users and the relationship, with ';' only between entries and null slots skipped. Example:
     * itemDept holding "01", itemRole holding "admin" and relationship index 3 give
     * "D.01;R.admin;A.3".
     */
    public String getOperatorList(){
    	String sRet="";
    	ItemNode node;
    	//process Dept
    	for(int i=0; i<MAX_SELECT_DEPT; i++){
    		node=itemDept[i];
	    	if (node != null){
	    		if (sRet.length() > 0){
	    			sRet += ";";
	    		}
	    		sRet += "D." + node.getNodePK(); 
	    	}
    	}
    	//process Post
    	for(int i=0; i<MAX_SELECT_POST; i++){
    		node=itemPost[i];
	    	if (node != null){
	    		if (sRet.length() > 0){
	    			sRet += ";";
	    		}
	    		sRet += "P." + node.getNodePK(); 
	    	}
    	}
    	//process Role
    	for(int i=0; i<MAX_SELECT_ROLE; i++){
    		node=itemRole[i];
	    	if (node != null){
	    		if (sRet.length() > 0){
	    			sRet += ";";
	    		}
	    		sRet += "R." + node.getNodePK(); 
	    	}
    	}
    	//process User
    	for(int i=0; i<MAX_SELECT_USER; i++){
    		node=itemUser[i];
	    	// User nodes are also skipped when their key is null or empty, so a keyless node from
	    	// initUserTab never reaches the string.
	    	if (node != null && node.getNodePK()!=null && !node.getNodePK().equals("")){
	    		if (sRet.length() > 0){
	    			sRet += ";";
	    		}
	    		sRet += "U." + node.getNodePK(); 
	    	}
    	}
    	//process Rational
    	if(jcbRational.getSelectedIndex() > 0){
    		if (sRet.length() > 0){
    			sRet += ";";
    		}
    		String str= jcbRational.getSelectedItem().toString();
    		// Only the number before the first '.' is stored, so the item at index 9 gives A.9.
    		sRet += "A." + str.substring(0,str.indexOf("."));
    	}
    	
    	return sRet;
    }
}
