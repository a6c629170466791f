/*
 * Forwards OK clicks of a DepartmentDlg to its btnOK_actionPerformed, which sets bSelected and
 * then closes the dialog.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DepartmentDlg_btnOK_actionAdapter implements ActionListener
{
  DepartmentDlg adaptee;

  DepartmentDlg_btnOK_actionAdapter(DepartmentDlg adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnOK_actionPerformed(e);
  }
}
