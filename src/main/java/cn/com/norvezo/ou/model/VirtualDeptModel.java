/*
 * Holds one department inside a virtual organisation. Its place in a tree is given by parentid,
 * levelno, sortno and allpath, and it links to an organisation and a department by code and name.
 * All fields are set and read through plain accessors that store and return values unchanged.
 * Nothing derives one tree field from another or checks that they agree.
 */
package cn.com.norvezo.ou.model;

/**
 * Model class for VirtualDept
 */
public class VirtualDeptModel
{
	private int id; 				//编号
	/**
	 * vorgpk and vorgcode point at the same parent but are set independently.
	 */
	private int vorgpk; 			//工作组主键
	private String vorgcode; 		//工作组代号
	private String deptid; 			//部门ID
	private String deptname; 		//部门名称
	/**
	 * A String id, unlike the int key fields, so a missing parent reads null rather than 0.
	 */
	private String parentid; 		//上级ID
	/**
	 * levelno and sortno are ints that read 0 when unset; no range is enforced.
	 */
	private int levelno; 			//级别号
	private int sortno; 			//排序号
	/**
	 * Stored as given; changing parentid does not rebuild allpath, so callers must update both.
	 */
	private String allpath; 		//全路径
	private String vtype; 			//工作组类型
	/**
	 * The four link fields are independent copies; setting a link code does not fill in its name.
	 */
	private String linkorgcode; 	//关联单位代号
	private String linkorgname; 	//关联单位名称
	private String linkdeptcode; 	//关联部门代号
	private String linkdeptname; 	//关联部门名称
	private String status; 			//状态
	private String begintime; 		//生效时间
	private String endtime; 		//终止时间
	private String createtime; 		//创建时间
	private String descr; 			//描述


	public VirtualDeptModel()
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
	
	public void setVorgPK(int vorgpk)
	{
		this.vorgpk = vorgpk;
	}

	public int getVorgPK()
	{
		return vorgpk;
	}
	
	public void setVorgCode(String vorgcode)
	{
		this.vorgcode = vorgcode;
	}

	public String getVorgCode()
	{
		return vorgcode;
	}
	
	public void setDeptId(String deptid)
	{
		this.deptid = deptid;
	}

	public String getDeptId()
	{
		return deptid;
	}
	
	public void setDeptName(String deptname)
	{
		this.deptname = deptname;
	}

	public String getDeptName()
	{
		return deptname;
	}
	
	public void setParentId(String parentid)
	{
		this.parentid = parentid;
	}

	public String getParentId()
	{
		return parentid;
	}
	
	public void setLevelNo(int levelno)
	{
		this.levelno = levelno;
	}

	public int getLevelNo()
	{
		return levelno;
	}
	
	public void setSortNo(int sortno)
	{
		this.sortno = sortno;
	}

	public int getSortNo()
	{
		return sortno;
	}
	
	public void setAllPath(String allpath)
	{
		this.allpath = allpath;
	}

	public String getAllPath()
	{
		return allpath;
	}
	
	/**
	 * Accessors spelled Vtype give the JavaBeans property vtype, while VirtualOrgModel spells its
	 * pair VType and so gets the property VType; mappers keyed by property name treat the two
	 * differently.
	 */
	public void setVtype(String vtype)
	{
		this.vtype = vtype;
	}

	public String getVtype()
	{
		return vtype;
	}
	
	public void setLinkOrgCode(String linkorgcode)
	{
		this.linkorgcode = linkorgcode;
	}

	public String getLinkOrgCode()
	{
		return linkorgcode;
	}
	
	public void setLinkOrgName(String linkorgname)
	{
		this.linkorgname = linkorgname;
	}

	public String getLinkOrgName()
	{
		return linkorgname;
	}
	
	public void setLinkDeptCode(String linkdeptcode)
	{
		this.linkdeptcode = linkdeptcode;
	}

	public String getLinkDeptCode()
	{
		return linkdeptcode;
	}
	
	public void setLinkDeptName(String linkdeptname)
	{
		this.linkdeptname = linkdeptname;
	}

	public String getLinkDeptName()
	{
		return linkdeptname;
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
	
	public void setCreateTime(String createtime)
	{
		this.createtime = createtime;
	}

	public String getCreateTime()
	{
		return createtime;
	}
	
	public void setDescr(String descr)
	{
		this.descr = descr;
	}

	public String getDescr()
	{
		return descr;
	}
	
	
}
