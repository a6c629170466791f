/*
 * Holds one post record: the post's own attributes plus copies of its organisation's and
 * department's keys, codes and names. Every field is set and read through a plain setter and
 * getter with no checks. No field is derived from another, so the copied organisation and
 * department values stay as set until callers update them together.
 */
package cn.com.norvezo.ou.model;

/**
 * Model class for Post
 */
public class PostModel
{
	private int id; 				//编号
	private int orgpk; 				//机构主键
	private String orgcode; 		//机构代号
	private String orgname; 		//机构名称
	/**
	 * deptpk, deptcode and deptname describe the same department but are stored independently;
	 * setting one leaves the others unchanged.
	 */
	private int deptpk; 			//所属部门主键
	private String deptcode; 		//所属部门代号
	private String deptname; 		//所属部门名称
	private int parentpk; 			//上级部门主键
	private String postid; 			//岗位编号
	private String postname; 		//岗位名称
	private String posttype; 		//岗位类型
	private int jobpk; 				//职务主键
	private String officalrank; 	//官员等级
	private String joblevel; 		//岗位等级
	/**
	 * An int with no bounds check, so a negative count or 0 is stored as given; an unset value
	 * also reads 0.
	 */
	private int postnum; 			//岗位个数
	private int seqno; 				//排序号
	/**
	 * An ordering number separate from seqno; the class does not relate the two.
	 */
	private int deptseq; 			//部门排序号
	private String status; 			//岗位状态
	/**
	 * Stored as plain text; nothing compares begintime with endtime or checks their format.
	 */
	private String begintime; 		//生效时间
	private String endtime; 		//终止时间
	private String createtime; 		//创建时间
	private String descr; 			//岗位描述


	/**
	 * Leaves every int at 0 and every String at null until its setter is called.
	 */
	public PostModel()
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
	
	public void setOrgName(String orgname)
	{
		this.orgname = orgname;
	}

	public String getOrgName()
	{
		return orgname;
	}
	
	/**
	 * JavaBeans naming turns this pair into the property deptPK, while the field is named deptpk.
	 */
	public void setDeptPK(int deptpk)
	{
		this.deptpk = deptpk;
	}

	public int getDeptPK()
	{
		return deptpk;
	}
	
	public void setDeptCode(String deptcode)
	{
		this.deptcode = deptcode;
	}

	public String getDeptCode()
	{
		return deptcode;
	}
	
	public void setDeptName(String deptname)
	{
		this.deptname = deptname;
	}

	public String getDeptName()
	{
		return deptname;
	}
	
	public void setParentPK(int parentpk)
	{
		this.parentpk = parentpk;
	}

	public int getParentPK()
	{
		return parentpk;
	}
	
	public void setPostId(String postid)
	{
		this.postid = postid;
	}

	public String getPostId()
	{
		return postid;
	}
	
	public void setPostName(String postname)
	{
		this.postname = postname;
	}

	public String getPostName()
	{
		return postname;
	}
	
	public void setPostType(String posttype)
	{
		this.posttype = posttype;
	}

	public String getPostType()
	{
		return posttype;
	}
	
	public void setJobPK(int jobpk)
	{
		this.jobpk = jobpk;
	}

	public int getJobPK()
	{
		return jobpk;
	}
	
	public void setOfficalRank(String officalrank)
	{
		this.officalrank = officalrank;
	}

	public String getOfficalRank()
	{
		return officalrank;
	}
	
	public void setJobLevel(String joblevel)
	{
		this.joblevel = joblevel;
	}

	public String getJobLevel()
	{
		return joblevel;
	}
	
	public void setPostNum(int postnum)
	{
		this.postnum = postnum;
	}

	public int getPostNum()
	{
		return postnum;
	}
	
	public void setSeqNo(int seqno)
	{
		this.seqno = seqno;
	}

	public int getSeqNo()
	{
		return seqno;
	}
	
	public void setDeptSeq(int deptseq)
	{
		this.deptseq = deptseq;
	}

	public int getDeptSeq()
	{
		return deptseq;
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
