/*
 * Forwards each action event to Studio.jButtonSelect_actionPerformed on the Studio instance stored
 * when the adapter is built.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;

class Studio_jButtonSelect_actionAdapter implements java.awt.event.ActionListener {
  Studio adaptee;

  Studio_jButtonSelect_actionAdapter(Studio adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonSelect_actionPerformed(e);
  }
}
