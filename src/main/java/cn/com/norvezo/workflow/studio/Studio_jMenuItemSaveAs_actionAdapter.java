/*
 * Forwards each action event it receives to jMenuItemSaveAs_actionPerformed on the Studio instance
 * given at construction, passing the event unchanged.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Studio_jMenuItemSaveAs_actionAdapter implements ActionListener
{
  Studio adaptee;

  Studio_jMenuItemSaveAs_actionAdapter(Studio adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jMenuItemSaveAs_actionPerformed(e);
  }
}
