/*
 * Turns tree nodes into row components and writes rights back, both by decoding a node's PK
 * against the nested mapData, where each entry is a String array of id, name and right. outputNode
 * builds a CheckBoxItem or FieldItem from an array, and setRight overwrites its right slot in
 * place, so every later render shows the change.
 */
package cn.com.norvezo.workflow.studio.dialog.tree;

import cn.com.norvezo.workflow.studio.model.ItemNode;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;

public class nodeUtil {
  public static Component outputNode(Object obj, HashMap mapData) {
    // The root has no parent, so it gets a fixed title label instead of a right control.
    if(((DefaultMutableTreeNode)obj).getParent()==null)
    {
      return new JLabel("表单操作项");
    }

    ItemNode node = (ItemNode) obj;
    // A PK of "0" gets a plain label of its user object and no control.
    if (node.getNodePK().equals("0"))
      return new JLabel( (String) node.getUserObject());

    HashMap map = null;
    String[] str;
    //0=nodeID;1=name;2=right;
    String key = node.getNodePK();
    // For example, PK "PAGE_page1" gives key "page1", whose map holds the array under that same
    // key. The box is checked unless the right equals "None", ignoring case.
    if (key.indexOf("PAGE_") == 0) {
      key = key.substring(5);
      map = (HashMap) mapData.get(key);
      str = (String[]) map.get(key);
      CheckBoxItem check = new CheckBoxItem(str[0],str[1],mapData);
      if(str[2].equalsIgnoreCase("None"))
        check.setSelected(false);
      else
        check.setSelected(true);
      return check;
    }

    //设置ATTACH
    if (key.indexOf("ATTACH") == 0) {
      str = (String[]) mapData.get("ATTACH");
      FieldItem item = new FieldItem(str[0], str[1], mapData);
      item.setState(str[2]);
      return item;
    }

     //设置表格
    if (key.indexOf("TABLE;") == 0) {
      //s[1]=TABLE中的键;s[2]=项ID
      String[] s = key.split(";");

      // For example, PK "TABLE;T1;ADD" splits to s[1]="T1" and s[2]="ADD", and the "TABLE" map's
      // rows for "T1" are searched for id "ADD". The whole PK, not the row id, becomes the item's
      // id, so setRight can decode it the same way.
      map = (HashMap) mapData.get("TABLE");
      //0=项ID;1=名称;2=权限;
      String[][] strRight = (String[][]) map.get(s[1]);
      // If no row matches, control falls through to the page scan below.
      for (int i = 0; i < strRight.length; i++) {
        if (strRight[i][0].equals(s[2])) {
          //ADD、DELETE 用选择框，其余用权限选择
          if(strRight[i][0].equals("ADD")||strRight[i][0].equals("DELETE"))
          {
            CheckBoxItem check = new CheckBoxItem(key, strRight[i][1], mapData);
            if(strRight[i][2].equalsIgnoreCase("none"))
              check.setSelected(false);
            else
              check.setSelected(true);
            return check;
          }
          else
          {
            FieldItem item = new FieldItem(key, strRight[i][1] + "   [" +
                                           strRight[i][0] + "]", mapData);
            item.setState(strRight[i][2]);
            return item;
          }
        }
      }
    }

    // Only keys starting with lowercase "page" are scanned. PKs starting with "action" are looked
    // up in the key+"_ACTION" map, and all others in key+"_FIELD". HashMap order is unspecified,
    // so if two pages hold the same PK, which one is used is not fixed.
    Iterator it = mapData.keySet().iterator();
    while (it.hasNext()) {
      key = (String) it.next();
      if (key.indexOf("page") != 0)
        continue;

      map = (HashMap) mapData.get(key);
      if (node.getNodePK().indexOf("action") == 0) {
        map = (HashMap) map.get(key + "_ACTION");
        str = (String[]) map.get(node.getNodePK());
        if (str != null) {
          CheckBoxItem check = new CheckBoxItem(str[0],str[1],mapData);
          if(str[2].equalsIgnoreCase("None"))
            check.setSelected(false);
          else
            check.setSelected(true);
          return check;
        }
      }
      else {
        map = (HashMap) map.get(key + "_FIELD");
        if (map == null)
          continue;
        str = (String[]) map.get(node.getNodePK());
        if (str != null) {
          FieldItem item = new FieldItem(str[0], str[1] + "  [" + str[0] +
                                         "]",mapData);
          item.setState(str[2]);
          return item;
        }
      }
    }
    // The result is null when no entry matches the PK.
    return null;
  }

  //0=nodeID;1=name;2=right;
  public static void setRight(HashMap mapData, String nodeid,String right) {
    HashMap map = null;
    String str[] = null;
    if (nodeid.indexOf("page") == 0) {
      map = (HashMap) mapData.get(nodeid);
      str = (String[]) map.get(nodeid);
      // The array is changed in place, so the next render of this row reads the new right.
      str[2]=right;
      return;
    }

    if (nodeid.indexOf("ATTACH") == 0) {
      str = (String[]) mapData.get("ATTACH");
      str[2]=right;
      return;
    }

    if (nodeid.indexOf("TABLE;") == 0) {
       //str[1]=TABLE中的键;str[2]=项ID
       str = nodeid.split(";");
       map = (HashMap) mapData.get("TABLE");
       String[][] s = (String[][]) map.get(str[1]);
       // If no row has the id, this falls through to the page scan below.
       for (int i = 0; i < s.length; i++) {
         if (s[i][0].equals(str[2])) {
           s[i][2]=right;
           return;
         }
       }
     }

    Iterator it = mapData.keySet().iterator();
    while (it.hasNext()) {
      String key = (String) it.next();
      if (key.indexOf("page") != 0)
        continue;

      map = (HashMap) mapData.get(key);
      if (nodeid.indexOf("action") == 0) {
        map = (HashMap) map.get(key + "_ACTION");
        str = (String[]) map.get(nodeid);
        if (str != null) {
          str[2]=right;
          return;
        }
      }
      else {
        map = (HashMap) map.get(key + "_FIELD");
        if (map == null)
          continue;
        str = (String[]) map.get(nodeid);
        if (str != null) {
          str[2]=right;
          return;
        }
      }
    }
  }
}
