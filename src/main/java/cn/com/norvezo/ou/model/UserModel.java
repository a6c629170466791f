/*
 * Holds one user account record: organisation and department keys and codes, identity and contact
 * values, login-related settings and validity times. Each field has a setter that stores its
 * argument unchanged and a getter that returns it. There is no validation, no default beyond
 * Java's zero and null, and no link between fields. Because orgpk/orgcode and deptpk/departcode
 * are stored separately, callers must set both values of a pair to keep them in step.
 */
package cn.com.norvezo.ou.model;

/**
 * Model class for User
 */
public class UserModel
{
	private int id; 				//编号
	private int orgpk; 				//机构主键
	private String orgcode; 		//机构代号
	private int deptpk; 			//部门主键
	private String departcode; 		//部门代号
	private String code; 			//用户代号
	private String username; 		//用户名称
	private String rank; 			//用户等级
	private String usertype; 		//用户类型
	/**
	 * Whatever string is passed to setPwd is kept and returned by getPwd exactly as given; the
	 * class applies no transformation of its own.
	 */
	private String pwd; 			//用户密码
	private String employeeid; 		//员工证号
	private String caid; 			//CAID
	private String templetid; 		//模板ID
	private String skinid; 			//皮肤ID
	/**
	 * An int whose unit this class does not fix; when unset it reads 0.
	 */
	private int sessionduration; 	//会话长度
	/**
	 * IP values are plain Strings; the class does not parse them or check clientip against
	 * enableip or disableip.
	 */
	private String clientip; 		//客户端IP
	private String enableip; 		//可用IP
	private String disableip; 		//不可用IP
	/**
	 * Stored without any format check.
	 */
	private String email; 			//电子邮件
	private String status; 			//用户状态
	private int seqno; 				//排序号
	private String descr; 			//描述
	/**
	 * When unset, personpk reads 0, like the other int keys.
	 */
	private int personpk; 			//人员档案主键
	private String accounttype; 	//账户类型
	/**
	 * begintime and endtime are free text; nothing checks that one comes before the other.
	 */
	private String begintime; 		//生效时间
	private String endtime; 		//终止时间
	private String createtime; 		//创建时间


	/**
	 * Sets nothing, so every int starts at 0 and every String at null.
	 */
	public UserModel()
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
	
	/**
	 * Bean tools that follow JavaBeans naming see this pair as the property deptPK, while the
	 * matching code field uses a different stem, departcode, with the accessors getDepartCode and
	 * setDepartCode.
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
	
	public void setRank(String rank)
	{
		this.rank = rank;
	}

	public String getRank()
	{
		return rank;
	}
	
	public void setUserType(String usertype)
	{
		this.usertype = usertype;
	}

	public String getUserType()
	{
		return usertype;
	}
	
	public void setPwd(String pwd)
	{
		this.pwd = pwd;
	}

	public String getPwd()
	{
		return pwd;
	}
	
	public void setEmployeeId(String employeeid)
	{
		this.employeeid = employeeid;
	}

	public String getEmployeeId()
	{
		return employeeid;
	}
	
	public void setCaid(String caid)
	{
		this.caid = caid;
	}

	public String getCaid()
	{
		return caid;
	}
	
	public void setTempletId(String templetid)
	{
		this.templetid = templetid;
	}

	public String getTempletId()
	{
		return templetid;
	}
	
	public void setSkinId(String skinid)
	{
		this.skinid = skinid;
	}

	public String getSkinId()
	{
		return skinid;
	}
	
	public void setSessionDuration(int sessionduration)
	{
		this.sessionduration = sessionduration;
	}

	public int getSessionDuration()
	{
		return sessionduration;
	}
	
	public void setClientIp(String clientip)
	{
		this.clientip = clientip;
	}

	public String getClientIp()
	{
		return clientip;
	}
	
	public void setEnableIp(String enableip)
	{
		this.enableip = enableip;
	}

	public String getEnableIp()
	{
		return enableip;
	}
	
	public void setDisableIp(String disableip)
	{
		this.disableip = disableip;
	}

	public String getDisableIp()
	{
		return disableip;
	}
	
	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getEmail()
	{
		return email;
	}
	
	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getStatus()
	{
		return status;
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
	
	public void setPersonPK(int personpk)
	{
		this.personpk = personpk;
	}

	public int getPersonPK()
	{
		return personpk;
	}
	
	public void setAccountType(String accounttype)
	{
		this.accounttype = accounttype;
	}

	public String getAccountType()
	{
		return accounttype;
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
	
	
}
