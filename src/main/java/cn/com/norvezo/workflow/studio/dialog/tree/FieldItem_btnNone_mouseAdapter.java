/*
 * Passes each mouse press on the "None" button to its FieldItem, which then stores that right.
 */
package cn.com.norvezo.workflow.studio.dialog.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FieldItem_btnNone_mouseAdapter
extends MouseAdapter {
  FieldItem adaptee;

  FieldItem_btnNone_mouseAdapter(FieldItem adaptee) {
    this.adaptee = adaptee;
  }

  public void mousePressed(MouseEvent e) {
    adaptee.btnNone_mousePressed(e);
  }
}
