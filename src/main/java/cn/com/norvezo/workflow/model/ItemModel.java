/*
 * Serializable holder pairing an item id and name with an int right, which setRight stores without
 * checks and which stays 0 until set.
 */
package cn.com.norvezo.workflow.model;

import java.io.Serializable;

public class ItemModel implements Serializable
{
    private String itemid;
    private String itemname;
    private int right;

    public void setItemId(String itemid)
    {
        this.itemid = itemid;
    }

    public String getItemId()
    {
        return this.itemid;
    }

    public void setItemName(String itemname)
    {
        this.itemname = itemname;
    }

    public String getItemName()
    {
        return this.itemname;
    }

    public void setRight(int right)
    {
        this.right = right;
    }

    public int getRight()
    {
        return this.right;
    }
}
