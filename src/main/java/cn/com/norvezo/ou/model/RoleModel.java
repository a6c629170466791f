/*
 * Holds one role record in plain fields, with a no-argument constructor and one setter and one
 * getter per field; none of them checks or changes the value passed in.
 */
package cn.com.norvezo.ou.model;

/**
 * Model class for Role
 */
public class RoleModel
{
	private int id; 				//编号
	private String orgcode; 		//机构号
	private String code; 			//角色代号
	private String rolename; 		//角色名称
	/**
	 * Only a code string is kept; the class does not resolve it to anything.
	 */
	private String subsyscode; 		//应用号
	private String roletype; 		//角色类型
	/**
	 * When unset this reads 0, like every int field here, so 0 cannot tell an unset order from a
	 * real one.
	 */
	private int seqno; 				//序列号
	private String descr; 			//描述
	/**
	 * Only a code is stored; nothing here confirms that it matches any record.
	 */
	private String creatorcode; 	//创建者代号
	private String createtime; 		//创建时间


	public RoleModel()
	{
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
	
	public void setOrgCode(String orgcode)
	{
		this.orgcode = orgcode;
	}

	public String getOrgCode()
	{
		return orgcode;
	}
	
	public void setCode(String code)
	{
		this.code = code;
	}

	public String getCode()
	{
		return code;
	}
	
	public void setRoleName(String rolename)
	{
		this.rolename = rolename;
	}

	public String getRoleName()
	{
		return rolename;
	}
	
	public void setSubSysCode(String subsyscode)
	{
		this.subsyscode = subsyscode;
	}

	public String getSubSysCode()
	{
		return subsyscode;
	}
	
	public void setRoleType(String roletype)
	{
		this.roletype = roletype;
	}

	public String getRoleType()
	{
		return roletype;
	}
	
	public void setSeqNo(int seqno)
	{
		this.seqno = seqno;
	}

	public int getSeqNo()
	{
		return seqno;
	}
	
	public void setDescr(String descr)
	{
		this.descr = descr;
	}

	public String getDescr()
	{
		return descr;
	}
	
	public void setCreatorCode(String creatorcode)
	{
		this.creatorcode = creatorcode;
	}

	public String getCreatorCode()
	{
		return creatorcode;
	}
	
	public void setCreateTime(String createtime)
	{
		this.createtime = createtime;
	}

	public String getCreateTime()
	{
		return createtime;
	}
	
	
}
