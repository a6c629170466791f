/*
 * Offers a choice of flow page for the current flow's main form. Building the dialog first puts a
 * placeholder item in the combo box. It then asks the server for the form's pages as id-name rows,
 * so page row i sits at combo index i+1, and the entry whose id equals initValue is preselected.
 * After the dialog closes, a caller checks isOK and reads the chosen page id from getReturnValue.
 */
package cn.com.norvezo.workflow.studio.dialog;

import cn.com.norvezo.message.model.RequestModel;
import cn.com.norvezo.workflow.studio.Studio;
import cn.com.norvezo.workflow.studio.util.EflowClient;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class FlowPageDlg extends JDialog implements ActionListener
{
  JLabel jLabel1 = new JLabel();
  JComboBox cbPage = new JComboBox();
  JButton btnOK = new JButton();
  JButton btnCancel = new JButton();
  private String pages[][] = null;     //id, name
  private String initValue = null;
  public boolean isOK = false;

  public FlowPageDlg(String initValue)
  {
    this.initValue = initValue;
    try {
      // A failed page lookup arrives here as an exception that is only printed. Every component
      // was added before the lookup, so the dialog still opens, showing just the placeholder.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void actionPerformed(ActionEvent e)
  {
  }

  private void jbInit() throws Exception {
    jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
    jLabel1.setDebugGraphicsOptions(0);
    jLabel1.setRequestFocusEnabled(false);
    jLabel1.setVerifyInputWhenFocusTarget(false);
    jLabel1.setHorizontalAlignment(SwingConstants.LEADING);
    jLabel1.setHorizontalTextPosition(SwingConstants.TRAILING);
    jLabel1.setText("流转页面：");
    jLabel1.setVerticalAlignment(SwingConstants.CENTER);
    jLabel1.setBounds(new Rectangle(5, 6, 65, 18));
    this.getContentPane().setLayout(null);
    cbPage.setFont(new Font("Dialog", Font.PLAIN, 12));
    cbPage.setBounds(new Rectangle(69, 3, 279, 24));
    btnOK.setBounds(new Rectangle(78, 68, 73, 24));
    btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnOK.setText("确定");
    btnOK.addActionListener(new FlowPageDlg_btnOK_actionAdapter(this));
    btnCancel.setBounds(new Rectangle(191, 68, 76, 25));
    btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnCancel.setText("取消");
    btnCancel.addActionListener(new FlowPageDlg_btnCancel_actionAdapter(this));
    this.getContentPane().add(cbPage, null);
    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(btnOK, null);
    this.getContentPane().add(btnCancel, null);

    cbPage.addItem("选择");
    readFlowPage();
  }

  private void readFlowPage() throws Exception
  {
    String systemid = (String)Studio.mainFrame.graph.mapFlowProps.get("sysid");
    String subsysid = (String)Studio.mainFrame.graph.mapFlowProps.get("subsysid");
    String formid = (String)Studio.mainFrame.graph.mapFlowProps.get("mainformid");
    // Only the text after the last hyphen is kept, so a form id of "abc-123" is sent as "123".
    if( formid.indexOf("-") != -1 ) formid = formid.substring(formid.lastIndexOf("-") + 1);  //去掉前缀

    RequestModel request = new RequestModel();
    request.setClassname("cn.com.norvezo.eform.bo.FormBo");
    request.setMethod("readFlowPage");
    request.addParameter(systemid);
    request.addParameter(subsysid);
    request.addParameter(formid);
    request.saveRequest();

    EflowClient ec = new EflowClient(Studio.mainFrame.m_strURL);
    try {
      pages = (String[][])ec.exec(request);
    }
    catch (Exception e) {
      throw new Exception(new StringBuffer().append("读取表单设置错误！").append(e.getMessage()).toString());
    }

    if( pages == null ) return;

    for( int i = 0 ; i < pages.length ; i++ )
    {
      cbPage.addItem(pages[i][1]);
      if( initValue != null && !initValue.equals("") && pages[i][0].equals( initValue ))
      {
        // The index is offset by one because of the placeholder at index 0. If no id matches, the
        // first item added, the placeholder, stays selected.
        cbPage.setSelectedIndex(i + 1);
      }
    }
  }

  void btnOK_actionPerformed(ActionEvent e)
  {
    // This is the only place isOK is set; Cancel or closing the window leaves it false.
    isOK = true;
    dispose();
  }

  void btnCancel_actionPerformed(ActionEvent e)
  {
    this.dispose();
  }

  public String getReturnValue()
  {
    // Index 0 is the placeholder and yields an empty string; any other index shifts back by one
    // into pages.
    if( cbPage.getSelectedIndex() == 0 ) return "";
    return pages[ cbPage.getSelectedIndex() - 1 ][0];
  }
}
