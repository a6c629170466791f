/*
 * Forwards each action event to Studio.jButtonControl_actionPerformed on the Studio instance
 * stored at construction, keeping no other state.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Studio_jButtonControl_actionAdapter implements ActionListener {
  Studio adaptee;

  Studio_jButtonControl_actionAdapter(Studio adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonControl_actionPerformed(e);
  }
}
