/*
 * Forwards Cancel clicks of a FlowSelectDlg to its btnCancel_actionPerformed, which disposes the
 * dialog and leaves bIsOK false.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlowSelectDlg_btnCancel_actionAdapter implements ActionListener
{
  FlowSelectDlg adaptee;

  FlowSelectDlg_btnCancel_actionAdapter(FlowSelectDlg adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnCancel_actionPerformed(e);
  }
}
