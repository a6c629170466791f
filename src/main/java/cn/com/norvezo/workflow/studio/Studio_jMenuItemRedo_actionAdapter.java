/*
 * Forwards each action event it receives to jMenuItemRedo_actionPerformed on the Studio instance
 * given at construction, passing the event unchanged.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Studio_jMenuItemRedo_actionAdapter implements ActionListener
{
  Studio adaptee;

  Studio_jMenuItemRedo_actionAdapter(Studio adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jMenuItemRedo_actionPerformed(e);
  }
}
