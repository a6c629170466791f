/*
 * Forwards Cancel clicks of a FlowPageDlg to its btnCancel_actionPerformed, which disposes the
 * dialog and leaves isOK false.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlowPageDlg_btnCancel_actionAdapter implements ActionListener
{
  FlowPageDlg adaptee;

  FlowPageDlg_btnCancel_actionAdapter(FlowPageDlg adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnCancel_actionPerformed(e);
  }
}
