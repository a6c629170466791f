/*
 * Forwards mouse-release events to PropertyTable.this_mouseReleased on the given table; presses,
 * clicks and moves do nothing.
 */
package cn.com.norvezo.workflow.studio;

import java.awt.event.MouseEvent;

class PropertyTable_this_mouseAdapter extends java.awt.event.MouseAdapter {
  PropertyTable adaptee;

  PropertyTable_this_mouseAdapter(PropertyTable adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.this_mouseReleased(e);
  }
}
