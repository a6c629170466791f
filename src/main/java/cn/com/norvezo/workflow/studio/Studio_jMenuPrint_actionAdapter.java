/*
 * Forwards each action event it receives to jMenuPrint_actionPerformed on the Studio instance
 * given at construction, unchanged.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Studio_jMenuPrint_actionAdapter implements ActionListener
{
  Studio adaptee;

  Studio_jMenuPrint_actionAdapter(Studio adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jMenuPrint_actionPerformed(e);
  }
}
