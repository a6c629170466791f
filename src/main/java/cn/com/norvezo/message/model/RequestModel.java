package cn.com.norvezo.message.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestModel implements Serializable
{

    private String classname;

    private String method;

    private ValueObject[] parameter;

    private ArrayList list;

    /** 空构造器 */
    public RequestModel()
    {
    }

    /**
     * 设置类名称
     * @param classname
     *            String
     */
    public void setClassname(String classname)
    {
        this.classname = classname;
    }

    /**
     * 取得类名称
     * @return String
     */
    public String getClassname()
    {
        return classname;
    }

    /**
     * 方法名称
     * @param method
     *            String
     */
    public void setMethod(String method)
    {
        this.method = method;
    }

    /**
     * 方法名称
     * @return String
     */
    public String getMethod()
    {
        return method;
    }

    /**
     * 设置参数
     * @param parameter
     *            ValueObject[]
     */
    public void setParameter(ValueObject[] parameter)
    {
        this.parameter = parameter;
    }

    /**
     * 取得值对象 数组
     * @return ValueObject[]
     */
    public ValueObject[] getParameter()
    {
        return parameter;
    }

    /** --------- 以下是方便编程使用-------- */

    /**
     * 加入到列表中
     * @param obj
     *            ValueObject
     */
    public void addList(ValueObject obj)
    {
        if (list == null)
            list = new ArrayList();
        list.add(obj);
    }

    /**
     * 加入参数，boolean 加入到 cn.com.norvezo.message.model.ValueObject 值对象中
     * @param argc
     *            boolean
     */
    public void addParameter(boolean argc)
    {
        addList(new ValueObject(argc));
    }

    /**
     * 加入参数，short 加入到 cn.com.norvezo.message.model.ValueObject 值对象中
     * @param argc
     *            short
     */
    public void addParameter(short argc)
    {
        addList(new ValueObject(argc));
    }

    /**
     * 加入参数，byte 加入到 cn.com.norvezo.message.model.ValueObject 值对象中
     * @param argc
     *            byte
     */
    public void addParameter(byte argc)
    {
        addList(new ValueObject(argc));
    }

    /**
     * 加入参数，int 加入到 cn.com.norvezo.message.model.ValueObject 值对象中
     * @param argc
     *            int
     */
    public void addParameter(int argc)
    {
        addList(new ValueObject(argc));
    }

    /**
     * 加入参数，long 加入到 cn.com.norvezo.message.model.ValueObject 值对象中
     * @param argc
     *            long
     */
    public void addParameter(long argc)
    {
        addList(new ValueObject(argc));
    }

    /**
     * 加入参数，float 加入到 cn.com.norvezo.message.model.ValueObject 值对象中
     * @param argc
     *            float
     */
    public void addParameter(float argc)
    {
        addList(new ValueObject(argc));
    }

    /**
     * 加入参数，double 加入到 cn.com.norvezo.message.model.ValueObject 值对象中
     * @param argc
     *            double
     */
    public void addParameter(double argc)
    {
        addList(new ValueObject(argc));
    }

    /**
     * 加入参数，byte[] 加入到 cn.com.norvezo.message.model.ValueObject 值对象中
     * @param argc
     *            byte[]
     */
    public void addParameter(byte[] argc)
    {
        addList(new ValueObject(argc));
    }

    /**
     * 加入参数，String 加入到 cn.com.norvezo.message.model.ValueObject 值对象中
     * @param argc
     *            String
     */
    public void addParameter(String argc)
    {
        addList(new ValueObject(argc));
    }

    /**
     * 加入参数，String[] 加入到 cn.com.norvezo.message.model.ValueObject 值对象中
     * @param argc
     *            String[]
     */
    public void addParameter(String[] argc)
    {
        addList(new ValueObject(argc));
    }

    /**
     * 加入参数，ArrayList 加入到 cn.com.norvezo.message.model.ValueObject 值对象中
     * @param argc
     *            ArrayList
     */
    public void addParameter(ArrayList argc)
    {
        addList(new ValueObject(argc));
    }

    /**
     * 加入参数，HashMap 加入到 cn.com.norvezo.message.model.ValueObject 值对象中
     * @param argc
     *            HashMap
     */
    public void addParameter(HashMap argc)
    {
        addList(new ValueObject(argc));
    }

    /**
     * 加入参数，Map 加入到 cn.com.norvezo.message.model.ValueObject 值对象中
     * @param argc
     *            Map
     */
    public void addParameter(Map argc)
    {
        addList(new ValueObject(argc));
    }
    
    /**
     * 加入参数，List加入到 cn.com.norvezo.message.model.ValueObject 值对象中
     * @param argc
     *            List
     */
    public void addParameter(List argc)
    {
        addList(new ValueObject(argc));
    }

    /**
     * 加入参数，Object 加入到 cn.com.norvezo.message.model.ValueObject 值对象中
     * @param argc
     *            Object
     */
    public void addParameter(Object argc)
    {
        ValueObject vo = new ValueObject();
        vo.setObject(argc);
        addList(vo);
    }

    /**
     *	 <p>FunctionDescription:清空参数</p>
     */
    public void clearParameter()
    {
        if (list != null)
            list.clear();
        parameter = null;
    }

    /**
     *	 <p>FunctionDescription:把请求消息更新到具体的实现变量中.</p>
     */
    public void saveRequest()
    {
        this.parameter = null;
        if (this.list == null || list.size() == 0)
        {
            // 没有运行参数
            return;
        }

        // 将list中值对象数据更新到数组中
        parameter = new ValueObject[list.size()];
        list.toArray(this.parameter);
        list = null;
    }

}
