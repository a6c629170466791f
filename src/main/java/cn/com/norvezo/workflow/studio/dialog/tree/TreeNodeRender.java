/*
 * Paints each tree row by building a new component from nodeUtil.outputNode on every call, so the
 * row always reflects the rights currently held in the shared map.
 */
package cn.com.norvezo.workflow.studio.dialog.tree;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

public class TreeNodeRender
    extends JPanel
    implements TreeCellRenderer {
  private HashMap mapData = null;

  public TreeNodeRender(HashMap map) {
    mapData = map;
  }

  public Component getTreeCellRendererComponent(JTree tree,
                                                Object value,
                                                boolean sel,
                                                boolean expanded,
                                                boolean leaf,
                                                int row,
                                                boolean hasFocus) {
    // The selection, expansion and focus flags are ignored, so selected rows look the same as the
    // others.
    return nodeUtil.outputNode(value,mapData);
  }

}
