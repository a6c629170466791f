/*
 * Lets a tree row be edited in place by handing the tree a fresh component from
 * nodeUtil.outputNode, whose own handlers write the chosen right into the shared map. Editing
 * starts on any single click, listeners are not kept, and stopCellEditing answers false.
 */
package cn.com.norvezo.workflow.studio.dialog.tree;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.HashMap;

import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.tree.TreeCellEditor;

public class TreeNodeEditor implements TreeCellEditor{
  Object node;
  HashMap mapData = null;

  public TreeNodeEditor(HashMap map) {
    mapData = map;
  }

  public Object getCellEditorValue() {
    // The value is the editor component itself, not a right string.
    return this.node;
  }

  public boolean isCellEditable(EventObject evt) {
    if (evt instanceof MouseEvent)
       if (((MouseEvent) evt).getClickCount() == 1)
         return true;
     // Non-mouse events, such as keystrokes, never start editing.
     return false;
  }

  public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected,
                                         boolean expanded, boolean leaf, int row) {
    this.node = nodeUtil.outputNode(value,mapData);
    return (Component)this.node;
  }

  public void cancelCellEditing() {
  }

  public void addCellEditorListener(CellEditorListener l) {
  }

  public void removeCellEditorListener(CellEditorListener l) {
  }

  public boolean shouldSelectCell(EventObject anEvent) {
    return true;
  }

  public boolean stopCellEditing() {
    return false;
  }
}
