/*
 * Forwards action events from the selection control to PropertyTable.cbSelect_actionPerformed, so
 * the table handles them in its own method.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PropertyTable_cbSelect_actionAdapter implements ActionListener {
  PropertyTable adaptee;

  PropertyTable_cbSelect_actionAdapter(PropertyTable adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cbSelect_actionPerformed(e);
  }
}
