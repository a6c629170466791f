/*
 * Shows one tree row as a caption and three radio buttons for the rights "None", "Read" and
 * "Write". Pressing a button writes that right into the shared map through nodeUtil.setRight,
 * under the id given at construction. "Write" starts selected, and setState only moves the
 * selection without storing anything.
 */
package cn.com.norvezo.workflow.studio.dialog.tree;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * <p>Description: 树选择单元 </p>
 */

public class FieldItem
extends JPanel {
  JRadioButton btnRead = new JRadioButton();
  JRadioButton btnNone = new JRadioButton();
  JRadioButton btnWrite = new JRadioButton();

  ButtonGroup buttonGroup = new ButtonGroup();
  JLabel lbCaption = new JLabel();

  private String nodeid = null;
  private HashMap mapData = null;

  public FieldItem(String id, String caption, HashMap map) {
    nodeid = id;
    mapData = map;
    // If jbInit throws, the exception is printed and the caption is never set.
    try {
      jbInit();
      lbCaption.setText(caption);
    }catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    btnRead.setBackground(Color.white);
    btnRead.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnRead.setText("只读访问");
    btnRead.setBounds(new Rectangle(295, 0, 73, 22));
    btnRead.addMouseListener(new FieldItem_btnRead_mouseAdapter(this));
    // With a null layout, each child is placed by the bounds set on it, and the preferred size
    // gives the tree the row's extent.
    this.setLayout(null);
    this.setBackground(Color.white);
    this.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.setPreferredSize(new Dimension(440, 22));
    btnNone.setBounds(new Rectangle(224, 0, 74, 22));
    btnNone.addMouseListener(new FieldItem_btnNone_mouseAdapter(this));
    btnNone.setText("无法访问");
    btnNone.setBackground(Color.white);
    btnNone.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnWrite.setBounds(new Rectangle(364, 0, 80, 22));
    btnWrite.addMouseListener(new FieldItem_btnWrite_mouseAdapter(this));
    btnWrite.setText("完全访问");
    btnWrite.setBackground(Color.white);
    btnWrite.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnWrite.setSelected(true);
    lbCaption.setFont(new Font("Dialog", Font.PLAIN, 12));
    lbCaption.setBounds(new Rectangle(1, 1, 225, 20));
    this.add(lbCaption, null);
    this.add(btnWrite, null);
    this.add(btnNone, null);
    this.add(btnRead, null);

    // Grouping makes selecting one button clear the others, which getSelectFlag and setState
    // depend on.
    buttonGroup.add(btnNone);
    buttonGroup.add(btnRead);
    buttonGroup.add(btnWrite);
  }

  public String getSelectFlag() {
    // The checks run in order and the last selected button wins; with none selected the result
    // stays "None".
    String strRet = "None";
    if (btnNone.isSelected()) {
      strRet = "None";
    }
    if (btnRead.isSelected()) {
      strRet = "Read";
    }
    if (btnWrite.isSelected()) {
      strRet = "Write";
    }
    return (strRet);
  }

  public void setState(String state) {
    // A null state selects "None". A string that matches none of the three, ignoring case, leaves
    // the current selection, such as "Write" on a new item.
    if (state==null)
    {
      btnNone.setSelected(true);
      return;
    }

    if (state.equalsIgnoreCase("None"))
    {
      btnNone.setSelected(true);
      return;
    }
    if (state.equalsIgnoreCase("Read"))
    {
      btnRead.setSelected(true);
      return;
    }
    if (state.equalsIgnoreCase("Write"))
    {
      btnWrite.setSelected(true);
      return;
    }
  }

  /**
   * This runs on mouse press only, so choosing a button by keyboard stores nothing.
   */
  void btnNone_mousePressed(MouseEvent e) {
    nodeUtil.setRight(mapData, nodeid, "None");
  }

  void btnRead_mousePressed(MouseEvent e) {
    nodeUtil.setRight(mapData, nodeid, "Read");

  }

  void btnWrite_mousePressed(MouseEvent e) {
    nodeUtil.setRight(mapData, nodeid, "Write");
  }
}
