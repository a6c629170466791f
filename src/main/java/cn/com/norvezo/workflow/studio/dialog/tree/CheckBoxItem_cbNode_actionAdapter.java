package cn.com.norvezo.workflow.studio.dialog.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only mouse presses to the owning item's handler.
 */
class CheckBoxItem_cbNode_mouseAdapter
extends MouseAdapter {
  CheckBoxItem adaptee;

  CheckBoxItem_cbNode_mouseAdapter(CheckBoxItem adaptee) {
    this.adaptee = adaptee;
  }

  public void mousePressed(MouseEvent e) {
    adaptee.cbNode_mousePressed(e);
  }
}
