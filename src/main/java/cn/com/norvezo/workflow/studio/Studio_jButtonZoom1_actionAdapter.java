/*
 * Forwards each action event to Studio.jButtonText_actionPerformed on the Studio instance given to
 * the constructor.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;

class Studio_jButtonZoom1_actionAdapter implements java.awt.event.ActionListener {
  Studio adaptee;

  Studio_jButtonZoom1_actionAdapter(Studio adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonText_actionPerformed(e);
  }
}
