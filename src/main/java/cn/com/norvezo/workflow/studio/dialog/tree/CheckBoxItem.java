/*
 * Shows one tree row as a check box whose toggles write a right into the shared map through
 * nodeUtil.setRight, keyed by the id given at construction. Calling setSelected from code changes
 * only the box: it fires no action event, so nothing is stored.
 */
package cn.com.norvezo.workflow.studio.dialog.tree;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * <p>Description: 有选择框的TREE单元 </p>
 */

public class CheckBoxItem
extends JPanel {
  JCheckBox cbNode = new JCheckBox();

  private String nodeid;
  private HashMap mapData;

  public CheckBoxItem(String id, String caption, HashMap map) {
    nodeid = id;
    mapData = map;
    try {
      jbInit();
      cbNode.setText(caption);
    }catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    cbNode.setBackground(Color.white);
    cbNode.setText("");
    // The layout is null, so these fixed bounds alone place the box inside the panel.
    cbNode.setBounds(new Rectangle(2, 1, 312, 22));
    cbNode.addActionListener(new CheckBoxItem_cbNode_actionAdapter(this));
    this.setBackground(Color.white);
    this.setPreferredSize(new Dimension(315,20));
    this.setLayout(null);
    this.add(cbNode,null);
  }

  public void setSelected(boolean sel){
    cbNode.setSelected(sel);
  }

  /**
   * This runs after the box toggles. A checked box stores "Read"; a cleared one stores "None".
   */
  void cbNode_actionPerformed(ActionEvent e) {
    // isSelected already reports the new state here, because action events arrive after the
    // toggle.
    if (cbNode.isSelected())
      nodeUtil.setRight(mapData, nodeid, "Read");
    else
      nodeUtil.setRight(mapData, nodeid, "None");
  }
}
