/*
 * Forwards each action event it receives to btnOK_actionPerformed on the AboutDlg given at
 * construction, which disposes that dialog.
 */
package cn.com.norvezo.workflow.studio.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutDlg_btnOK_actionAdapter implements ActionListener
{
  AboutDlg adaptee;

  AboutDlg_btnOK_actionAdapter(AboutDlg adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnOK_actionPerformed(e);
  }
}
