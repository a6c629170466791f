/*
 * Groups the operators of a node or flow as string arrays by department, role, user, post and
 * other, plus a vorgcode string, with a getter and setter for each.
 */
package cn.com.norvezo.workflow.model;

import java.io.Serializable;

/**
 * 节点或流程的操作者：按部门、角色、用户、岗位及其他分类
 */
public class OperatorModel implements Serializable
{
	private String vorgcode;
	/**
	 * Setters keep the caller's array and getters return that same array, so a change made through
	 * either side shows here.
	 */
	private String[] depts;
	private String[] roles;
	private String[] users;
	private String[] posts;
	private String[] others;

	public void setVorgcode(String vorgcode)
	{
		this.vorgcode = vorgcode;
	}
	public String getVorgcode()
	{
		return this.vorgcode;
	}
	public void setDepts(String[] depts)
	{
		this.depts = depts;
	}
	public String[] getDepts()
	{
		return this.depts;
	}
	public void setRoles(String[] roles)
	{
		this.roles = roles;
	}
	public String[] getRoles()
	{
		return this.roles;
	}
	public void setUsers(String[] users)
	{
		this.users = users;
	}
	public String[] getUsers()
	{
		return this.users;
	}
	public void setPosts(String[] posts)
	{
		this.posts = posts;
	}
	public String[] getPosts()
	{
		return this.posts;
	}
	public void setOthers(String[] others)
	{
		this.others = others;
	}
	public String[] getOthers()
	{
		return this.others;
	}
}
