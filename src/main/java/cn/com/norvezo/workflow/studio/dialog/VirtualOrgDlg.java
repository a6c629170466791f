/*
 * Modal dialog for choosing a virtual organization from a combo box filled by a remote call. The
 * constructor stores the initial code and runs jbInit, which lays out the components and calls
 * readOrganize. readOrganize needs Studio.mainFrame to already hold the org code and the server
 * URL. OK sets isOK, both buttons dispose the dialog, and afterwards getReturnValue maps the
 * selection back to an organization code.
 */
package cn.com.norvezo.workflow.studio.dialog;

import cn.com.norvezo.message.model.RequestModel;
import cn.com.norvezo.ou.model.VirtualOrgModel;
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

public class VirtualOrgDlg extends JDialog implements ActionListener {
  JLabel jLabel1 = new JLabel();
  JComboBox cbOrganize = new JComboBox();
  JButton btnOK = new JButton();
  JButton btnCancel = new JButton();
  private String initValue = "";
  private VirtualOrgModel[] orgs = null;
  public boolean isOK = false;

  /**
   * Errors from layout or loading, including a failed remote call, are printed and swallowed, so
   * the dialog still opens with whatever items were added.
   */
  public VirtualOrgDlg(String initValue) {
     this.initValue = initValue;
     try {
       jbInit();
     }
     catch (Exception ex) {
       ex.printStackTrace();
     }
   }
   private void jbInit() throws Exception {
     jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
     jLabel1.setText("虚拟组织：");
     jLabel1.setBounds(new Rectangle(4, 9, 68, 25));
     this.getContentPane().setLayout(null);
     cbOrganize.setFont(new Font("Dialog", Font.PLAIN, 12));
     cbOrganize.setBounds(new Rectangle(71, 6, 264, 25));
     btnOK.setBounds(new Rectangle(55, 81, 84, 27));
     btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
     btnOK.setText("确定");
     btnOK.addActionListener(new VirtualOrgDlg_btnOK_actionAdapter(this));
     btnCancel.setBounds(new Rectangle(181, 80, 81, 27));
     btnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
     btnCancel.setText("取消");
     btnCancel.addActionListener(new VirtualOrgDlg_btnCancel_actionAdapter(this));
     // Modal, so setVisible(true) blocks the caller until a button disposes the dialog.
     this.setModal(true);
     this.setResizable(false);
     this.setTitle("选择人员绑定的虚拟组织");
     this.getContentPane().add(jLabel1, null);
     this.getContentPane().add(cbOrganize, null);
     this.getContentPane().add(btnOK, null);
     this.getContentPane().add(btnCancel, null);

     readOrganize();
   }

   private void readOrganize() throws Exception{
    RequestModel request = new RequestModel();
    request.setClassname("cn.com.norvezo.ou.client.OuClient");
    request.setMethod("getVirtualOrgs");
    request.addParameter(Studio.mainFrame.m_OrgCode);
    request.saveRequest();

    EflowClient ec=new EflowClient(Studio.mainFrame.m_strURL);
    try {
      // A failed call, or a result of another type that fails the cast, is rethrown with the
      // cause's message appended, and the placeholder is then never added.
      orgs=(VirtualOrgModel[])ec.exec(request);
    }
    catch (Exception e) {
      throw new Exception("读取表单设置错误！"+e.getMessage());
    }
    // The placeholder takes index 0, so organization i sits at combo index i + 1. When initValue
    // matches orgs[2], index 3 is selected, and if several codes match, the last one wins.
    cbOrganize.addItem("-- 选择 --");
    if (orgs == null) {
      return;
    }
    for(int i=0;i<orgs.length;i++) {
      cbOrganize.addItem(orgs[i].getVorgName());
      if (initValue != null && !initValue.equals("") &&
          orgs[i].getVorgCode().equals(initValue)) {
        cbOrganize.setSelectedIndex(i + 1);
      }
    }
   }

  public void actionPerformed(ActionEvent event) {
  }

  void btnOK_actionPerformed(ActionEvent e) {
    isOK = true;
    this.dispose();
  }

  void btnCancel_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  public String getReturnValue() {
    // Index 0 is the placeholder, and -1 the empty list left when reading failed.
    if (cbOrganize.getSelectedIndex() <= 0) {
      return "";
    }
    return orgs[cbOrganize.getSelectedIndex()-1].getVorgCode();
  }

}
