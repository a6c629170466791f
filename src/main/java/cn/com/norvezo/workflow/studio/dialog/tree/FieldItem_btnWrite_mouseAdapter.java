/*
 * Passes each mouse press on the "Write" button to its FieldItem, which then stores that right.
 */
package cn.com.norvezo.workflow.studio.dialog.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FieldItem_btnWrite_mouseAdapter
extends MouseAdapter {
  FieldItem adaptee;

  FieldItem_btnWrite_mouseAdapter(FieldItem adaptee) {
    this.adaptee = adaptee;
  }

  public void mousePressed(MouseEvent e) {
    adaptee.btnWrite_mousePressed(e);
  }
}
