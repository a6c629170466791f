/*
 * Lets the user pick a department from the organisation tree. The constructor first fetches every
 * department under the main frame's organisation code from the server and builds an ItemNode tree
 * from their dotted codes. It then lays out the dialog around that tree. After the dialog closes,
 * a caller checks bSelected and calls getSelected, which writes the chosen department's key and
 * name into the graph's shared flow properties.
 */
package cn.com.norvezo.workflow.studio.dialog;

import cn.com.norvezo.message.model.RequestModel;
import cn.com.norvezo.ou.model.DepartmentModel;
import cn.com.norvezo.workflow.studio.Studio;
import cn.com.norvezo.workflow.studio.model.ItemNode;
import cn.com.norvezo.workflow.studio.util.EflowClient;

import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

public class DepartmentDlg extends JDialog
{
  JLabel jLabel1 = new JLabel();
  JTree jTree = null ;
  JButton btnCancel = new JButton();
  JButton btnOK = new JButton();
  /**
   * Only the OK button sets this to true; cancelling or closing the window leaves it false.
   */
  public boolean bSelected = false;
  JScrollPane jScrollPane1 = new JScrollPane();

  public DepartmentDlg(Frame parent) throws HeadlessException
  {
    super(parent);
    try {
      // This must run before jbInit, which sets the tree's font and adds the tree to the scroll
      // pane. In the reverse order jbInit would find jTree still null.
      this.initTree();
      jbInit();
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
    jLabel1.setText("组织树：");
    jLabel1.setBounds(new Rectangle(29, 3, 100, 26));
    this.getContentPane().setLayout(null);
    jTree.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnCancel.setBounds(new Rectangle(217, 319, 77, 28));
    btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnCancel.setText("取消");
    btnCancel.addActionListener(new DepartmentDlg_btnCancel_actionAdapter(this));
    btnOK.setText("确定");
    btnOK.addActionListener(new DepartmentDlg_btnOK_actionAdapter(this));
    btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnOK.setActionCommand("确定");
    btnOK.setSelected(true);
    btnOK.setBounds(new Rectangle(93, 319, 77, 28));
    jScrollPane1.setBounds(new Rectangle(29, 30, 340, 280));
    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(btnOK, null);
    this.getContentPane().add(btnCancel, null);
    this.getContentPane().add(jScrollPane1, null);
    jScrollPane1.getViewport().add(jTree, null);
  }

  private void initTree()
  {
    ItemNode root = null;
    DepartmentModel depts[] = null;

    RequestModel request = new RequestModel();
    request.setClassname("cn.com.norvezo.ou.client.OuClient");
    request.setMethod("getAllSubDeps");
    request.addParameter(Studio.mainFrame.m_OrgCode);
    request.addParameter("");
    request.saveRequest();

    EflowClient ec = new EflowClient(Studio.mainFrame.m_strURL);
    try {
      // If the call fails, the error is only printed and depts stays null, so the tree holds just
      // the root label.
      depts = (DepartmentModel[])ec.exec(request);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    root = new ItemNode("部门列表");
    createNodes(root , null, depts );
    jTree = new JTree(root);
  }

  // Department codes are dot-separated paths; children of a node have the parent's code as prefix.
  private void createNodes(ItemNode top , String sParent , DepartmentModel[] depts)
  {
    if( depts == null ) return;

    ItemNode node = null;

    for ( int i = 0 ; i < depts.length ; i++ )
    {
      String  lastNode = depts[i].getCode() ;
      // Each call rescans the whole array. A code with no dot becomes a child only on the
      // top-level call, where sParent is null. A dotted code joins the current node when the part
      // before its last dot equals sParent, ignoring case. For "01", "01.02" and "01.02.03", 01
      // hangs under the root, 01.02 under 01, and 01.02.03 under 01.02.
      if( sParent == null && lastNode.indexOf(".") == -1 )
      {
        node = new ItemNode(depts[i].getDepartName());
        node.setNodeKey( depts[i].getCode());
        top.add( node ) ;
        createNodes( node , depts[i].getCode() , depts);

      }else if( lastNode.indexOf(".") != -1 )
      {
        lastNode = lastNode.substring(0,lastNode.lastIndexOf("."));
        if( lastNode.equalsIgnoreCase( sParent ))
        {
          node = new ItemNode(depts[i].getDepartName());
          node.setNodeKey( depts[i].getCode());
          top.add( node ) ;
          createNodes( node , depts[i].getCode() , depts);
        }
      }
    }
  }


  public String getSelected()
  {
    ItemNode node = (ItemNode)jTree.getLastSelectedPathComponent();
    // No selection or a node keyed "0" returns empty and leaves the flow properties unchanged.
    if( node == null || node.getNodePK().equalsIgnoreCase("0")) return "";
    // Both values go into the graph's shared flow property map, so they replace any department
    // stored there earlier.
    Studio.mainFrame.graph.mapFlowProps.put("deptid",node.getNodePK());
    Studio.mainFrame.graph.mapFlowProps.put("deptname",node.getUserObject());
    return (String)node.getUserObject();
  }

  void btnOK_actionPerformed(ActionEvent e)
  {
    // The flag is raised before the dialog is hidden and disposed, so it is already true once the
    // dialog is gone.
    bSelected = true;
    this.setVisible(false);
    dispose();
  }

  void btnCancel_actionPerformed(ActionEvent e)
  {
    dispose();
  }
}
