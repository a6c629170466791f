/*
 * Forwards each action event it receives to jMenuItemOpen_actionPerformed on the Studio instance
 * given at construction, passing the event unchanged.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Studio_jMenuItemOpen_actionAdapter implements ActionListener
{
  Studio adaptee;

  Studio_jMenuItemOpen_actionAdapter(Studio adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jMenuItemOpen_actionPerformed(e);
  }
}
