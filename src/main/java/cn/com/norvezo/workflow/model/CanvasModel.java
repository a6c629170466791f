/*
 * Holds a published flow canvas for serialization: the flow id and name, the image width and
 * height, and the node cells placed on it; only setters are declared.
 */
package cn.com.norvezo.workflow.model;

import java.io.Serializable;

/**
 * 发布时的流程画布：图片大小及各节点位置
 */
public class CanvasModel implements Serializable
{
	private String flowid;
	private String flowname;
	private int width;
	private int height;
	private CellModel[] cells;

	public void setFlowId(String flowid)
	{
		this.flowid = flowid;
	}
	public void setFlowName(String flowname)
	{
		this.flowname = flowname;
	}
	public void setWidth(int width)
	{
		this.width = width;
	}
	public void setHeight(int height)
	{
		this.height = height;
	}
	public void setCells(CellModel[] cells)
	{
		this.cells = cells;
	}
}
