/*
 * Forwards action events from a VirtualOrgDlg OK button to its btnOK_actionPerformed, which sets
 * isOK and disposes the dialog.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.event.ActionEvent;

class VirtualOrgDlg_btnOK_actionAdapter implements
    java.awt.event.ActionListener {
  VirtualOrgDlg adaptee;

  VirtualOrgDlg_btnOK_actionAdapter(VirtualOrgDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnOK_actionPerformed(e);
  }
}
