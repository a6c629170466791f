/*
 * Forwards OK clicks of a FlowPageDlg to its btnOK_actionPerformed, which sets isOK and then
 * disposes the dialog.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlowPageDlg_btnOK_actionAdapter implements ActionListener
{
  FlowPageDlg adaptee;

  FlowPageDlg_btnOK_actionAdapter(FlowPageDlg adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnOK_actionPerformed(e);
  }
}
