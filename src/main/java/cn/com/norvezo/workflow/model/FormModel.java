package cn.com.norvezo.workflow.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * References are stored and returned as given, so changes a caller makes to the pages array or the
 * tables map show up in this model. The tables map is raw, so key and value types are not
 * enforced. Serializing needs the pages, the attach item and the map contents to be serializable.
 */
public class FormModel implements Serializable
{
	private String systemid;
	private String subsysid;
	private String formid;
	private String formname;
	private PageModel[] pages;
	private ItemModel attach;
	private HashMap tables;

	/**
	 * @param systemid The systemid to set.
	 */
	public void setSystemId(String systemid)
	{
		this.systemid = systemid;
	}

	/**
	 * @return Returns the systemid.
	 */
	public String getSystemId()
	{
		return this.systemid;
	}

	/**
	 * @param subsysid The subsysid to set.
	 */
	public void setSubsysId(String subsysid)
	{
		this.subsysid = subsysid;
	}

	/**
	 * @return Returns the subsysid.
	 */
	public String getSubsysId()
	{
		return this.subsysid;
	}

	/**
	 * @param formid The formid to set.
	 */
	public void setFormId(String formid)
	{
		this.formid = formid;
	}

	/**
	 * @return Returns the formid.
	 */
	public String getFormId()
	{
		return this.formid;
	}

	/**
	 * @param formname The formname to set.
	 */
	public void setFormName(String formname)
	{
		this.formname = formname;
	}

	/**
	 * @return Returns the formname.
	 */
	public String getFormName()
	{
		return this.formname;
	}

	/**
	 * @param pages The pages to set.
	 */
	public void setPages(PageModel[] pages)
	{
		this.pages = pages;
	}

	/**
	 * @return Returns the pages.
	 */
	public PageModel[] getPages()
	{
		return this.pages;
	}

	/**
	 * @param attach The attach to set.
	 */
	public void setAttach(ItemModel attach)
	{
		this.attach = attach;
	}

	/**
	 * @return Returns the attach.
	 */
	public ItemModel getAttach()
	{
		return this.attach;
	}

	/**
	 * @param tables The tables to set.
	 */
	public void setTables(HashMap tables)
	{
		this.tables = tables;
	}

	/**
	 * @return Returns the tables.
	 */
	public HashMap getTables()
	{
		return this.tables;
	}
}
