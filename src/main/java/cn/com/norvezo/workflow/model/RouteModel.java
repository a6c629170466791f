/*
 * Holds one workflow route as a serializable bean: a condition, optional dynamic class and method
 * names, scripts for running, selecting and numbering, mapping and application data, and the id of
 * the node it leads to. Every field is set and read through plain accessors with no checks, so
 * unset strings read as null and the run flag reads false.
 */
package cn.com.norvezo.workflow.model;

import java.io.Serializable;

/**
 * 工作流路由
 *
 */
public class RouteModel implements Serializable
{
	//路由ID
	private String routeid;
	//路由名称
	private String routename;
	//路由条件
	private String condition;
	//动态代理Java类名
	private String dynaclass;
	//动态代理方法名
	private String dynamethod;
	//是否执行路由类
	private boolean runscriptflag;
	//路由脚本
	private String runscript;
	//下一节点ID
	private String nextnodeid;
	//应用数据
	private String appdata;
	//数据映射
	private String mapping;

	//选择脚本
	private String selectscript;
	
	//序列号脚本
	private String sequencescript;
	
	/**
	 * 设置路由id
	 */
	public void setRouteId(String routeid)
	{
		this.routeid = routeid;
	}

	public String getRouteId()
	{
		return routeid;
	}
	
	/**
	 * 设置路由名称
	 */
	public void setRouteName(String routename)
	{
		this.routename = routename;
	}

	public String getRouteName()
	{
		return routename;
	}
	
	/**
	 * 设置条件
	 */
	public void setCondition(String condition)
	{
		this.condition = condition;
	}

	public String getCondition()
	{
		return condition;
	}
	
	/**
	 * 设置动态代理类
	 */
	public void setDynaClass(String dynaclass)
	{
		this.dynaclass = dynaclass;
	}

	public String getDynaClass()
	{
		return dynaclass;
	}	
	
	/**
	 * 设置动态代理方法
	 */
	public void setDynaMethod(String dynamethod)
	{
		this.dynamethod = dynamethod;
	}

	public String getDynaMethod()
	{
		return dynamethod;
	}
	
	/**
	 * 设置是否执行路由类
	 */
	public void setRunScriptFlag(boolean flag)
	{
		// The flag is stored apart from the script text, so setting a script does not turn it on,
		// and turning it on does not require a script.
		this.runscriptflag = flag;
	}

	public boolean getRunScriptFlag()
	{
		return this.runscriptflag;
	}
	
	/**
	 * 设置脚本
	 */
	public void setRunScript(String runscript)
	{
		// Script text kept verbatim; nothing here parses or runs it.
		this.runscript = runscript;
	}

	public String getRunScript()
	{
		return runscript;
	}	
	
	/**
	 * 设置下一节点
	 */
	public void setNextNodeId(String nextnodeid)
	{
		// Only the id string is stored, with no check that any node has that id.
		this.nextnodeid = nextnodeid;
	}

	public String getNextNodeId()
	{
		return nextnodeid;
	}
	
	/**
	 * 设置声明在表单中的字段
	 */
	public void setAppData(String appdata)
	{
		this.appdata = appdata;
	}
	
	public String getAppData()
	{
		return appdata;
	}
	
	/**
	 * 设置数据映射表达式
	 */
	public void setMapping(String mapping)
	{
		// The mapping expression is kept as a String; nothing here evaluates it.
		this.mapping = mapping;
	}
	
	public String getMapping()
	{
		return mapping;
	}
	
	/**
	 * 设置选择脚本
	 */
	public void setSelectScript(String selectscript)
	{
		this.selectscript = selectscript;
	}
	
	public String getSelectScript()
	{
		return selectscript;
	}
	
	/**
	 * 设置序列号脚本
	 */
	public void setSequenceScript(String sequencescript)
	{
		// Stored as given, separately from the select script.
		this.sequencescript = sequencescript;
	}
	
	public String getSequenceScript()
	{
		return sequencescript;
	}
}
