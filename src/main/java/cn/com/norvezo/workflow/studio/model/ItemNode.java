package cn.com.norvezo.workflow.studio.model;

import javax.swing.tree.DefaultMutableTreeNode;

public class ItemNode extends DefaultMutableTreeNode {
  private String strPK;

  private Object dataObject;

  private Object name;

  /**
   * name is both the tree user object and what getName returns. The key starts as "0" and the data
   * object as null.
   */
  public ItemNode(Object name) {
    super(name);
    this.name = name;
    strPK = "0";
    dataObject = null;
  }

  public void setNodeKey(String strPK) {
    this.strPK = strPK;
  }

  public String getNodePK() {
    return strPK;
  }

  public Object getDataObject() {
    return dataObject;
  }

  public void setDataObject(Object dataObject) {
    this.dataObject = dataObject;
  }

  public Object getName() {
    return name;
  }
}
