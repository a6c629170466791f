/*
 * Forwards action events from a TimeOutDlg cancel button to that dialog's package-private
 * btnCancel_actionPerformed handler.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.event.ActionEvent;

class TimeOutDlg_btnCancel_actionAdapter implements java.awt.event.ActionListener {
  TimeOutDlg adaptee;

  TimeOutDlg_btnCancel_actionAdapter(TimeOutDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}
