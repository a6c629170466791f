/*
 * Describes one browser page: its id, name, permission string, and two ItemModel arrays, one for
 * form fields and one for buttons, each set and read through plain accessors that do no checking.
 */
package cn.com.norvezo.workflow.model;

import java.io.Serializable;

/**
 * 浏览器页面信息
 *
 */
public class PageModel implements Serializable
{
	//页面ID
	private String pageid;
	//页面名称
	private String pagename;
	//允许权限
	private String right;
	//表单字段
	private ItemModel fields[];
	//页面按钮
	private ItemModel actions[];
	
	/**
	 * 设置页面ID
	 */
	public void setPageId(String pageid)
	{
		this.pageid = pageid;
	}

	public String getPageId()
	{
		return pageid;
	}
	
	/**
	 * 设置页面名称
	 */
	public void setPageName(String pagename)
	{
		this.pagename = pagename;
	}

	public String getPageName()
	{
		return pagename;
	}
	
	/**
	 * 设置页面权限
	 */
	public void setRight(String right)
	{
		this.right = right;
	}
	
	public String getRight()
	{
		return right;
	}	
	
	/**
	 * 设置表单字段
	 */
	public void setFields(ItemModel fields[])
	{
		// Field and action arrays are stored as the caller's references rather than copies, so
		// later changes to those arrays show through the getters.
		this.fields = fields;
	}

	public ItemModel[] getFields()
	{
		return fields;
	}
	
	/**
	 * 设置页面按钮
	 */
	public void setActions(ItemModel actions[])
	{
		this.actions = actions;
	}

	public ItemModel[] getActions()
	{
		return actions;
	}	
}
