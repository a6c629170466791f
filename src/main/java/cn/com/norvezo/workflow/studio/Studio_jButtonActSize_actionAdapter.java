/*
 * Forwards each action event to Studio.jButtonActSize_actionPerformed on the Studio instance
 * stored at construction, keeping no other state.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Studio_jButtonActSize_actionAdapter implements ActionListener {
  Studio adaptee;

  Studio_jButtonActSize_actionAdapter(Studio adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonActSize_actionPerformed(e);
  }
}
