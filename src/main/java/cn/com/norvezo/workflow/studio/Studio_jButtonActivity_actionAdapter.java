/*
 * Forwards each action event to Studio.jButtonActivity_actionPerformed on the Studio instance
 * stored when the adapter is built.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;

class Studio_jButtonActivity_actionAdapter implements java.awt.event.ActionListener {
  Studio adaptee;

  Studio_jButtonActivity_actionAdapter(Studio adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonActivity_actionPerformed(e);
  }
}
