/*
 * Forwards focus-lost events to PropertyTable.txtCell_focusLost on the given table; focus-gained
 * events reach FocusAdapter's empty method.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.FocusEvent;

class PropertyTable_txtCell_focusAdapter extends java.awt.event.FocusAdapter {
  PropertyTable adaptee;

  PropertyTable_txtCell_focusAdapter(PropertyTable adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.txtCell_focusLost(e);
  }
}
