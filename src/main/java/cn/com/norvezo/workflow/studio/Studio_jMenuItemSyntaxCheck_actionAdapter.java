/*
 * Forwards each action event it receives to jMenuItemSyntaxCheck_actionPerformed on the Studio
 * instance given at construction, passing the event along unchanged.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Studio_jMenuItemSyntaxCheck_actionAdapter implements ActionListener
{
  Studio adaptee;

  Studio_jMenuItemSyntaxCheck_actionAdapter(Studio adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jMenuItemSyntaxCheck_actionPerformed(e);
  }
}
