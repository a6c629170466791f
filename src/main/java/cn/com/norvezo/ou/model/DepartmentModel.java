/*
 * Holds one department record in plain mutable fields. Each setter stores its argument as given
 * and each getter returns it. There is no validation, derivation or link between fields, so
 * callers fill the object field by field after the no-argument constructor.
 */
package cn.com.norvezo.ou.model;

/**
 * Model class for Department
 */
public class DepartmentModel
{
	/**
	 * An int, so an object whose id was never set reads 0, the same as an explicit 0.
	 */
	private int id; 				//编号
	/**
	 * Nothing ties orgpk to orgcode; each setter changes only its own field, so keeping them
	 * consistent is up to the caller.
	 */
	private int orgpk; 				//机构主键
	private String orgcode; 		//机构代号
	private String code; 			//部门代号
	private int departlevel; 		//部门级别
	private String departname; 		//部门名称
	private String departtype; 		//部门类型
	/**
	 * Refers to another department only by value; nothing here checks that the parent exists or
	 * that the chain has no cycles.
	 */
	private String parentcode; 		//父代号
	private String adminid; 		//管理员ID
	private String adminname; 		//管理员名称
	private String roles; 			//部门角色
	private String descr; 			//描述
	private int seqno; 				//排序号
	/**
	 * Time values are kept as plain Strings with no parsing or format check, so any ordering
	 * applied to them is textual.
	 */
	private String createtime; 		//创建时间
	private String status; 			//状态
	private String begintime; 		//生效时间
	private String endtime; 		//终止时间


	public DepartmentModel()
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
	
	/**
	 * Under JavaBeans naming this pair forms the property orgPK, not orgpk, which matters to any
	 * tool that maps properties by name.
	 */
	public void setOrgPK(int orgpk)
	{
		this.orgpk = orgpk;
	}

	public int getOrgPK()
	{
		return orgpk;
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
	
	public void setDepartLevel(int departlevel)
	{
		this.departlevel = departlevel;
	}

	public int getDepartLevel()
	{
		return departlevel;
	}
	
	public void setDepartName(String departname)
	{
		this.departname = departname;
	}

	public String getDepartName()
	{
		return departname;
	}
	
	public void setDepartType(String departtype)
	{
		this.departtype = departtype;
	}

	public String getDepartType()
	{
		return departtype;
	}
	
	public void setParentCode(String parentcode)
	{
		this.parentcode = parentcode;
	}

	public String getParentCode()
	{
		return parentcode;
	}
	
	public void setAdminId(String adminid)
	{
		this.adminid = adminid;
	}

	public String getAdminId()
	{
		return adminid;
	}
	
	public void setAdminName(String adminname)
	{
		this.adminname = adminname;
	}

	public String getAdminName()
	{
		return adminname;
	}
	
	public void setRoles(String roles)
	{
		this.roles = roles;
	}

	public String getRoles()
	{
		return roles;
	}
	
	public void setDescr(String descr)
	{
		this.descr = descr;
	}

	public String getDescr()
	{
		return descr;
	}
	
	public void setSeqNo(int seqno)
	{
		this.seqno = seqno;
	}

	public int getSeqNo()
	{
		return seqno;
	}
	
	public void setCreateTime(String createtime)
	{
		this.createtime = createtime;
	}

	public String getCreateTime()
	{
		return createtime;
	}
	
	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getStatus()
	{
		return status;
	}
	
	public void setBeginTime(String begintime)
	{
		this.begintime = begintime;
	}

	public String getBeginTime()
	{
		return begintime;
	}
	
	public void setEndTime(String endtime)
	{
		this.endtime = endtime;
	}

	public String getEndTime()
	{
		return endtime;
	}
	
	
}
