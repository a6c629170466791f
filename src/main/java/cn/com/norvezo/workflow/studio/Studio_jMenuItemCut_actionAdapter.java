/*
 * Forwards each action event it receives to jMenuItemCut_actionPerformed on the Studio instance
 * given at construction, passing the event unchanged.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Studio_jMenuItemCut_actionAdapter implements ActionListener
{
  Studio adaptee;

  Studio_jMenuItemCut_actionAdapter(Studio adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jMenuItemCut_actionPerformed(e);
  }
}
