/*
 * Forwards each action event to Studio.jButtonRedo_actionPerformed on the Studio instance given to
 * the constructor.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;

class Studio_jButtonRedo_actionAdapter implements java.awt.event.ActionListener {
  Studio adaptee;

  Studio_jButtonRedo_actionAdapter(Studio adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonRedo_actionPerformed(e);
  }
}
