/*
 * Data holder with no behaviour; callers read and set the fields directly.
 */
package cn.com.norvezo.workflow.studio.model;

public class FormItemData {
  public String sType;

  public String sName;

  public String sChnName;

  public int nRight;
}
