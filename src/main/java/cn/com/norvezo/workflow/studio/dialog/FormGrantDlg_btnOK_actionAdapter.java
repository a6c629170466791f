/*
 * Forwards the OK button's action events to FormGrantDlg's package-private handler, which closes
 * that dialog.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FormGrantDlg_btnOK_actionAdapter implements ActionListener{
  FormGrantDlg adaptee;

  FormGrantDlg_btnOK_actionAdapter(FormGrantDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnOK_actionPerformed(e);
  }
}
