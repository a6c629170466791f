package cn.com.norvezo.workflow.model;

import java.io.Serializable;

public class FlowModel implements Serializable
{
	private String orgid;
	private String flowid;
	private String vorgcode;
	private String flowname;
	/**
	 * Kept as a single char; the setter does not restrict which values are allowed.
	 */
	private char status;
	/**
	 * activever and editver are separate counters; nothing here keeps them in step or ordered, so
	 * callers must do that themselves.
	 */
	private int activever;
	private int editver;
	private String sysid;
	private String sysname;
	private String subsysid;
	private String subsysname;
	private String mainformid;
	private String mformname;
	private String deptid;
	private String deptname;
	private String timeoutflag;
	/**
	 * duration, aheadtime and noticecycle are plain strings with no parsing or unit handling here,
	 * so their format is whatever the caller sets.
	 */
	private String duration;
	private String aheadtime;
	private String noticecycle;
	/**
	 * noticetimes and deadhandle are ints, so 0 is both the default and a value a caller may set
	 * on purpose; this class cannot tell the two apart.
	 */
	private int noticetimes;
	private int deadhandle;
	/**
	 * Each flag from archiveflag to urgeflag is a String with no check of allowed values, and each
	 * stays null until set.
	 */
	private String archiveflag;
	private String agentflag;
	private String changeflag;
	private String againflag;
	private String recallflag;
	private String returnflag;
	private String hangupflag;
	private String urgeflag;
	/**
	 * creatime and modifytime are strings, not dates, so ordering or comparing them depends on the
	 * format callers use.
	 */
	private String creatime;
	private String modifytime;
	private String modifier;
	/**
	 * These three OperatorModel fields hold references set by callers, so later changes made to
	 * the passed object show through the getters.
	 */
	private OperatorModel startup;
	private OperatorModel admin;
	private OperatorModel reader;
	
	public void setOrgId(String orgid)
	{
		this.orgid = orgid;
	}
	public String getOrgId()
	{
		return this.orgid;
	}
	public void setFlowId(String flowid)
	{
		this.flowid = flowid;
	}
	public String getFlowId()
	{
		return this.flowid;
	}
	public void setVorgCode(String vorgcode)
	{
		this.vorgcode = vorgcode;
	}
	public String getVorgCode()
	{
		return this.vorgcode;
	}
	public void setFlowName(String flowname)
	{
		this.flowname = flowname;
	}
	public String getFlowName()
	{
		return this.flowname;
	}
	public void setStatus(char status)
	{
		this.status = status;
	}
	public char getStatus()
	{
		return this.status;
	}
	public void setActiveVer(int activever)
	{
		this.activever = activever;
	}
	public int getActiveVer()
	{
		return this.activever;
	}
	public void setEditVer(int editver)
	{
		this.editver = editver;
	}
	public int getEditVer()
	{
		return this.editver;
	}
	public void setSysId(String sysid)
	{
		this.sysid = sysid;
	}
	public String getSysId()
	{
		return this.sysid;
	}
	public void setSysName(String sysname)
	{
		this.sysname = sysname;
	}
	public String getSysName()
	{
		return this.sysname;
	}
	public void setSubsysId(String subsysid)
	{
		this.subsysid = subsysid;
	}
	public String getSubsysId()
	{
		return this.subsysid;
	}
	public void setSubsysName(String subsysname)
	{
		this.subsysname = subsysname;
	}
	public String getSubsysName()
	{
		return this.subsysname;
	}
	public void setMainformId(String mainformid)
	{
		this.mainformid = mainformid;
	}
	public String getMainformId()
	{
		return this.mainformid;
	}
	public void setMformName(String mformname)
	{
		this.mformname = mformname;
	}
	public String getMformName()
	{
		return this.mformname;
	}
	public void setDeptId(String deptid)
	{
		this.deptid = deptid;
	}
	public String getDeptId()
	{
		return this.deptid;
	}
	public void setDeptName(String deptname)
	{
		this.deptname = deptname;
	}
	public String getDeptName()
	{
		return this.deptname;
	}
	public void setTimeoutFlag(String timeoutflag)
	{
		this.timeoutflag = timeoutflag;
	}
	public String getTimeoutFlag()
	{
		return this.timeoutflag;
	}
	public void setDuration(String duration)
	{
		this.duration = duration;
	}
	public String getDuration()
	{
		return this.duration;
	}
	public void setAheadTime(String aheadtime)
	{
		this.aheadtime = aheadtime;
	}
	public String getAheadTime()
	{
		return this.aheadtime;
	}
	public void setNoticeCycle(String noticecycle)
	{
		this.noticecycle = noticecycle;
	}
	public String getNoticeCycle()
	{
		return this.noticecycle;
	}
	public void setNoticeTimes(int noticetimes)
	{
		this.noticetimes = noticetimes;
	}
	public int getNoticeTimes()
	{
		return this.noticetimes;
	}
	public void setDeadHandle(int deadhandle)
	{
		this.deadhandle = deadhandle;
	}
	public int getDeadHandle()
	{
		return this.deadhandle;
	}
	public void setArchiveFlag(String archiveflag)
	{
		this.archiveflag = archiveflag;
	}
	public String getArchiveFlag()
	{
		return this.archiveflag;
	}
	public void setAgentFlag(String agentflag)
	{
		this.agentflag = agentflag;
	}
	public String getAgentFlag()
	{
		return this.agentflag;
	}
	public void setChangeFlag(String changeflag)
	{
		this.changeflag = changeflag;
	}
	public String getChangeFlag()
	{
		return this.changeflag;
	}
	public void setAgainFlag(String againflag)
	{
		this.againflag = againflag;
	}
	public String getAgainFlag()
	{
		return this.againflag;
	}
	public void setRecallFlag(String recallflag)
	{
		this.recallflag = recallflag;
	}
	public String getRecallFlag()
	{
		return this.recallflag;
	}
	public void setReturnFlag(String returnflag)
	{
		this.returnflag = returnflag;
	}
	public String getReturnFlag()
	{
		return this.returnflag;
	}
	public void setHangupFlag(String hangupflag)
	{
		this.hangupflag = hangupflag;
	}
	public String getHangupFlag()
	{
		return this.hangupflag;
	}
	public void setUrgeFlag(String urgeflag)
	{
		this.urgeflag = urgeflag;
	}
	/**
	 * The read accessor for urgeflag is named getUrgeFlage, so code that pairs getters and setters
	 * by name sees it apart from setUrgeFlag.
	 */
	public String getUrgeFlage()
	{
		return this.urgeflag;
	}
	public void setCreatime(String creatime)
	{
		this.creatime = creatime;
	}
	public String getCreatime()
	{
		return this.creatime;
	}
	public void setModifyTime(String modifytime)
	{
		this.modifytime = modifytime;
	}
	public String getModifyTime()
	{
		return this.modifytime;
	}
	public void setModifier(String modifier)
	{
		this.modifier = modifier;
	}
	public String getModifier()
	{
		return this.modifier;
	}
	public void setStartup(OperatorModel startup)
	{
		this.startup = startup;
	}
	public OperatorModel getStartup()
	{
		return this.startup;
	}
	public void setAdmin(OperatorModel admin)
	{
		this.admin = admin;
	}
	public OperatorModel getAdmin()
	{
		return this.admin;
	}
	public void setReader(OperatorModel reader)
	{
		this.reader = reader;
	}
	/**
	 * Returns the same OperatorModel given to setReader, or null if it was never set.
	 */
	public OperatorModel getReader()
	{
		return this.reader;
	}
}
