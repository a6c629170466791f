/*
 * Forwards each action event to Studio.jButtonZoomOut_actionPerformed on the Studio instance
 * stored when the adapter is built.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;

class Studio_jButtonZoomOut_actionAdapter implements java.awt.event.ActionListener {
  Studio adaptee;

  Studio_jButtonZoomOut_actionAdapter(Studio adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonZoomOut_actionPerformed(e);
  }
}
