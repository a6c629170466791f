/*
 * Holds one node of a published canvas for serialization: its id, name and type, and its x, y,
 * width and height within the canvas image; only setters are declared.
 */
package cn.com.norvezo.workflow.model;

import java.io.Serializable;

/**
 * 画布上的一个节点：编号、名称、类型及在图片中的位置
 */
public class CellModel implements Serializable
{
	private String nodeid;
	private String nodename;
	private String type;
	private int x;
	private int y;
	private int width;
	private int height;

	public void setNodeId(String nodeid)
	{
		this.nodeid = nodeid;
	}
	public void setNodeName(String nodename)
	{
		this.nodename = nodename;
	}
	public void setType(String type)
	{
		this.type = type;
	}
	public void setX(int x)
	{
		this.x = x;
	}
	public void setY(int y)
	{
		this.y = y;
	}
	public void setWidth(int width)
	{
		this.width = width;
	}
	public void setHeight(int height)
	{
		this.height = height;
	}
}
