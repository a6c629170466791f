/*
 * Forwards each action event to Studio.jButtonUndo_actionPerformed on the Studio instance given to
 * the constructor.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;

class Studio_jButtonUndo_actionAdapter implements java.awt.event.ActionListener {
  Studio adaptee;

  Studio_jButtonUndo_actionAdapter(Studio adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonUndo_actionPerformed(e);
  }
}
