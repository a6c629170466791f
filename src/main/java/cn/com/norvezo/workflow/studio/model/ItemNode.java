package cn.com.norvezo.workflow.studio.model;

import javax.swing.tree.DefaultMutableTreeNode;

public class ItemNode extends DefaultMutableTreeNode {
  private String strPK;

  private Object obj;

  private Object o;

  /**
   * o is both the tree user object and what getName returns. The key starts as "0" and the data
   * object as null.
   */
  public ItemNode(Object o) {
    super(o);
    this.o = o;
    strPK = "0";
    obj = null;
  }

  public void setNodeKey(String strPK) {
    this.strPK = strPK;
  }

  public String getNodePK() {
    return strPK;
  }

  public Object getDataObject() {
    return obj;
  }

  public void setDataObject(Object obj) {
    this.obj = obj;
  }

  public Object getName() {
    return o;
  }
}
