/*
 * Holds one virtual organisation record, keyed by its own code alongside an organisation code.
 * Plain accessors store and return each value unchanged, and no check runs between fields.
 */
package cn.com.norvezo.ou.model;

/**
 * Model class for VirtualOrg
 */
public class VirtualOrgModel
{
	private int id; 				//编号
	private String orgcode; 		//机构代号
	private String vorgcode; 		//工作组代号
	private String vorgname; 		//工作组名称
	/**
	 * vorgtype and vtype are two separate String fields; the class gives no rule linking them.
	 */
	private String vorgtype; 		//工作组类型
	/**
	 * admcode and admname are independent; setting one never updates the other.
	 */
	private String admcode; 		//管理员代号
	private String admname; 		//管理员名称
	private String status; 			//状态
	/**
	 * Validity times are free-form Strings; nothing compares them.
	 */
	private String begintime; 		//生效时间
	private String endtime; 		//终止时间
	private String vtype; 			//虚拟单位类型
	private String createtime; 		//创建时间
	private String descr; 			//描述


	public VirtualOrgModel()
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
	
	public void setVorgCode(String vorgcode)
	{
		this.vorgcode = vorgcode;
	}

	public String getVorgCode()
	{
		return vorgcode;
	}
	
	public void setVorgName(String vorgname)
	{
		this.vorgname = vorgname;
	}

	public String getVorgName()
	{
		return vorgname;
	}
	
	public void setVorgType(String vorgtype)
	{
		this.vorgtype = vorgtype;
	}

	public String getVorgType()
	{
		return vorgtype;
	}
	
	public void setAdmCode(String admcode)
	{
		this.admcode = admcode;
	}

	public String getAdmCode()
	{
		return admcode;
	}
	
	public void setAdmName(String admname)
	{
		this.admname = admname;
	}

	public String getAdmName()
	{
		return admname;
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
	
	/**
	 * Because the first two letters of VType are capitals, JavaBeans naming keeps the property
	 * name VType rather than vType or vtype.
	 */
	public void setVType(String vtype)
	{
		this.vtype = vtype;
	}

	public String getVType()
	{
		return vtype;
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
