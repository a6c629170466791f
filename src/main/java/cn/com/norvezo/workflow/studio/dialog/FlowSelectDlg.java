/*
 * Lets the user pick another flow of the same system as a graph node's sub-flow. The constructor
 * loads the flow list through FlowDataHandler, using the graph's sysid and flowid properties, and
 * lays out the dialog. It then fills the combo box with a placeholder followed by the flow names
 * and preselects the node's current subflow. A caller then checks bIsOK and takes the chosen flow
 * id from getSelected.
 */
package cn.com.norvezo.workflow.studio.dialog;

import cn.com.norvezo.workflow.studio.FlowDataHandler;
import cn.com.norvezo.workflow.studio.Studio;
import cn.com.norvezo.workflow.studio.UserObject;

import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class FlowSelectDlg extends JDialog
{
  private ArrayList flows = null;        //String[]: id, name
  JLabel jLabel1 = new JLabel();
  JButton btnOK = new JButton();
  JButton btnCancel = new JButton();
  public boolean bIsOK = false;
  private UserObject objNode;
  private String sPropName;
  JComboBox cbSubFlow = new JComboBox();
  public FlowSelectDlg(Frame parent, String strPropName , UserObject obj) throws HeadlessException
  {
    super(parent);
    FlowDataHandler dh = new FlowDataHandler(Studio.mainFrame.graph);
    try {
      // A failed read is only printed and leaves flows null, which the early return below treats
      // like an empty list.
      flows = dh.readFlowBySystemid((String)Studio.mainFrame.graph.mapFlowProps.get("sysid"),(String)Studio.mainFrame.graph.mapFlowProps.get("flowid"));
    }catch (Exception ex) {
      ex.printStackTrace();
    }

    sPropName = strPropName;
    objNode = obj;

    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    // With no flows the combo box gets no items at all, not even the placeholder, so getSelected
    // sees index -1.
    if( flows == null || flows.size() == 0)
    {
      return ;
    }
    String subflow = (String)objNode.getProperty("subflow");
    // A missing property becomes the empty string so the comparison below never meets null. It
    // then matches only a flow whose id is empty.
    if( subflow == null ) subflow = "";
    cbSubFlow.addItem(" -- 选择 -- ");
    for( int i = 0 ; i < flows.size() ; i++ )
    {
      String str[] = (String[])flows.get(i);
      cbSubFlow.addItem(str[1]);
      // Adding one skips the placeholder at index 0. If no id matches, the placeholder stays
      // selected.
      if( str[0].equals(subflow)) cbSubFlow.setSelectedIndex(i+1);
    }
  }

  /**
   * Component initialization.
   *
   * @throws java.lang.Exception
   */
  private void jbInit() throws Exception
  {
    this.getContentPane().setLayout(null);
    jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
    jLabel1.setText("选择子流程：");
    jLabel1.setBounds(new Rectangle(10, 11, 98, 20));
    btnOK.setBounds(new Rectangle(50, 110, 73, 28));
    btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnOK.setSelected(true);
    btnOK.setText("确定");
    btnOK.addActionListener(new FlowSelectDlg_btnOK_actionAdapter(this));
    btnCancel.setText("取消");
    btnCancel.addActionListener(new FlowSelectDlg_btnCancel_actionAdapter(this));
    btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnCancel.setBounds(new Rectangle(196, 110, 73, 28));
    this.setTitle("选择其他流程");
    cbSubFlow.setFont(new Font("Dialog", Font.PLAIN, 12));
    cbSubFlow.setBounds(new Rectangle(12, 41, 294, 28));
    this.getContentPane().add(cbSubFlow, null);
    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(btnOK, null);
    this.getContentPane().add(btnCancel, null);
  }

  public static void main(String argc[])
  {
    String key = "fsafds-fdsfds";
    key.split("-");
  }
  public String getSelected()
  {
    int nSelected = cbSubFlow.getSelectedIndex();
    // Index 0 is the placeholder, and -1 an empty list. Other indexes shift back by one to
    // address flows.
    if( nSelected <= 0 ) return "";
    nSelected--;
    String strRet[] = (String[])flows.get(nSelected);
    return strRet[0];
  }
  void btnOK_actionPerformed(ActionEvent e)
  {
    this.setVisible(false);
    dispose();
    // Only the OK button sets this flag; Cancel or closing the window leaves it false.
    bIsOK = true;
  }

  void btnCancel_actionPerformed(ActionEvent e)
  {
    this.dispose();
  }
}
