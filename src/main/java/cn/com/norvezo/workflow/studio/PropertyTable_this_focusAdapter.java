/*
 * Forwards focus-lost events to PropertyTable.this_focusLost on the table given at construction;
 * other focus events are ignored.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.FocusEvent;

class PropertyTable_this_focusAdapter extends java.awt.event.FocusAdapter {
  PropertyTable adaptee;

  PropertyTable_this_focusAdapter(PropertyTable adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.this_focusLost(e);
  }
}
