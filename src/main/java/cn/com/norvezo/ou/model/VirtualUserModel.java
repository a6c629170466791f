/*
 * Holds one user's membership in a virtual organisation and a virtual department, together with
 * the user's own code, name, organisation code and personnel key. Each field has a plain setter
 * and getter that keep the value as given. No field is derived from or checked against another.
 */
package cn.com.norvezo.ou.model;

/**
 * Model class for VirtualUser
 */
public class VirtualUserModel
{
	private int id; 				//编号
	private int vorgpk; 			//工作组主键
	private String vorgcode; 		//工作组代号
	/**
	 * deptpk and departcode refer to the same department but are set separately; nothing keeps
	 * them in step.
	 */
	private int deptpk; 			//虚拟部主键
	private String departcode; 		//虚拟部门代号
	/**
	 * A field separate from vorgcode, so a member's own organisation code can differ from the
	 * group's; the class does not compare them.
	 */
	private String userorgcode; 	//用户单位代号
	private String code; 			//用户代号
	private String username; 		//用户名称
	private int personpk; 			//人员档案主键
	private String rank; 			//用户级别
	private String status; 			//状态
	/**
	 * Times are stored as text with no format or order check.
	 */
	private String begintime; 		//生效时间
	private String endtime; 		//终止时间
	private String createtime; 		//创建时间
	/**
	 * Unset ints such as seqno and personpk read 0.
	 */
	private int seqno; 				//排序号
	private String descr; 			//描述


	public VirtualUserModel()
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
	
	/**
	 * JavaBeans naming makes this the property deptPK, while the matching code pair is named
	 * DepartCode.
	 */
	public void setDeptPK(int deptpk)
	{
		this.deptpk = deptpk;
	}

	public int getDeptPK()
	{
		return deptpk;
	}
	
	public void setDepartCode(String departcode)
	{
		this.departcode = departcode;
	}

	public String getDepartCode()
	{
		return departcode;
	}
	
	public void setUserOrgCode(String userorgcode)
	{
		this.userorgcode = userorgcode;
	}

	public String getUserOrgCode()
	{
		return userorgcode;
	}
	
	public void setCode(String code)
	{
		this.code = code;
	}

	public String getCode()
	{
		return code;
	}
	
	public void setUserName(String username)
	{
		this.username = username;
	}

	public String getUserName()
	{
		return username;
	}
	
	public void setPersonPK(int personpk)
	{
		this.personpk = personpk;
	}

	public int getPersonPK()
	{
		return personpk;
	}
	
	public void setRank(String rank)
	{
		this.rank = rank;
	}

	public String getRank()
	{
		return rank;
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
	
	
}
