/*
 * Forwards each action event it receives to jMenuItemSysConfig_actionPerformed on the Studio
 * instance given at construction, passing the event unchanged.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Studio_jMenuItemSysConfig_actionAdapter implements ActionListener
{
  Studio adaptee;

  Studio_jMenuItemSysConfig_actionAdapter(Studio adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jMenuItemSysConfig_actionPerformed(e);
  }
}
