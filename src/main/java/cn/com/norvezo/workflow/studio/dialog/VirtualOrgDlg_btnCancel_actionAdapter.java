/*
 * Forwards action events from a VirtualOrgDlg cancel button to its btnCancel_actionPerformed,
 * which disposes the dialog without setting isOK.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.event.ActionEvent;

class VirtualOrgDlg_btnCancel_actionAdapter implements
    java.awt.event.ActionListener {
  VirtualOrgDlg adaptee;

  VirtualOrgDlg_btnCancel_actionAdapter(VirtualOrgDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}
