package cn.com.norvezo.workflow.studio.dialog.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each toggle of the box, by mouse or keyboard, to the owning item's handler.
 */
class CheckBoxItem_cbNode_actionAdapter
implements ActionListener {
  CheckBoxItem adaptee;

  CheckBoxItem_cbNode_actionAdapter(CheckBoxItem adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cbNode_actionPerformed(e);
  }
}
