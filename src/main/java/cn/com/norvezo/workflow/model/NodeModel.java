/*
 * Holds the settings of one workflow node as a serializable bean whose private fields are each
 * read and written through a paired get and set method, with no validation, conversion or side
 * effects. Nested settings are kept as references to other model types: form permissions as
 * FormModel entries, operator settings as OperatorModel objects, and outgoing routes as a
 * RouteModel array. Fields never set keep Java defaults, so strings, arrays and nested models read
 * back as null, flags as false, and numeric codes as 0. No call order is required, and the last
 * value set is the one returned.
 */
package cn.com.norvezo.workflow.model;

import java.io.Serializable;

/**
 * 节点数据模型
 *
 */
public class NodeModel implements Serializable 
{
    //节点ID
    private String nodeid;
    //节点名称
    private String name;
    //节点类型
    private String type;
    //新建表单列表
    private String[] newforms;
    //签收表单列表
    private String[] rcvforms;
    //表单权限
    private FormModel[] forms;
    //流程数据映射表
    private String mapping;
    //动态代理Java类名
    private String dynaclass;
    //动态代理方法名
    private String dynamethod;
    //初始化脚本
    private String initscript;
    //运行脚本
    private String runscript;
    //三态控制
    private boolean nextnodectrl;

    //接单设置
    private int receiptto;
    //操作方式
    private int actiontype;
    //作业连接顺序
    private int doneorder;
    //直送权限控制
    private int readertype;
    //执行人选择模式
    private int actortype;
    //人选择框初始设置
    private OperatorModel actor;
    //下一节点执行人初始设置
    private OperatorModel nextactor;
    //允许代理作业
    private boolean agentflag;
    //允许退回
    private boolean redoflag;
    //允许更改下一节点执行人
    private String changeflag;
    //退回规则
    private String returnflag;
    //允许催办
    private boolean urgeflag;
    //时限控制
    private boolean timeflag;
    //时限长度
    private String duration;
    //提前时间
    private String aheadtime;
    //督办周期
    private String noticecycle;
    //最多督办次数
    private int noticetimes;
    //时限到后
    private int deadhandle;

    //路由规则
    private int routertype;
    //文件交换流转模式
    private boolean wiseflowflag;
    //允许节点分发
    private boolean distributeflag;
    //自由流节点
    private boolean freeflowflag;
    //节点自动通知
    private int notifymethod;
    //电子邮件通知
    private OperatorModel notify;

    //子流程名称
    private String subflow;

    //下一节点
    private RouteModel routes[];
    //结束节点时行文模式
    private int endstate;
    //结束状态附加值
    private double supvalue;
    //意见表单配置
    private String commentflag;


    /**
     * 设置节点id
     */
    public void setNodeId(String nodeid)
    {
        // Stored as given, with no check for null, empty or duplicate ids.
        this.nodeid = nodeid;
    }

    public String getNodeId()
    {
        return nodeid;
    }

    /**
     * 设置节点名称
     */
    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    /**
     * 设置节点类型
     */
    public void setType(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return type;
    }

    /**
     * 设置新建表单
     */
    public void setNewForms(String[] newforms)
    {
        // The caller's array reference is kept rather than a copy, so later edits to that array
        // show through getNewForms, and a null argument stays null.
        this.newforms = newforms;
    }

    public String[] getNewForms()
    {
        // Returns the stored array itself; changing its elements changes this node's configuration
        // as well.
        return newforms;
    }

    /**
     * 设置签收表单
     */
    public void setRcvForms(String[] rcvforms)
    {
        // Same reference sharing as the new-form list: the caller's array is stored directly.
        this.rcvforms = rcvforms;
    }

    public String[] getRcvForms()
    {
        return rcvforms;
    }

    /**
     * 设置表单
     */
    public void setForms(FormModel[] forms)
    {
        // Both the array and the FormModel objects inside it are shared with the caller, so
        // editing one FormModel afterwards affects this node.
        this.forms = forms;
    }

    public FormModel[] getForms()
    {
        return forms;
    }

    /**
     * 设置数据映射
     */
    public void setMapping(String mapping)
    {
        this.mapping = mapping;
    }

    public String getMapping()
    {
        return mapping;
    }

    /**
     * 设置动态代理类
     */
    public void setDynaClass(String dynaclass)
    {
        // Class name and method name are two independent strings; setting one neither checks nor
        // clears the other.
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
     * 设置初始脚本
     */
    public void setInitScript(String initscript)
    {
        // Script text is kept verbatim; nothing here parses, checks or runs it.
        this.initscript = initscript;
    }

    public String getInitScript()
    {
        return initscript;
    }

    /**
     * 设置运行脚本
     */
    public void setRunScript(String runscript)
    {
        this.runscript = runscript;
    }

    public String getRunScript()
    {
        return runscript;
    }

    /**
     * 设置流程控制
     */
    public void setNextNodeCtrl(boolean nextnodectrl)
    {
        // A primitive boolean, so it reads false until set and cannot hold null.
        this.nextnodectrl = nextnodectrl;
    }

    public boolean getNextNodeCtrl()
    {
        return nextnodectrl;
    }
    /**
     * 设置接单计算
     */
    public void setReceiptTo(int receiptto)
    {
        // Any int is accepted without a range check, and an unset value reads as 0.
        this.receiptto = receiptto;
    }

    public int getReceiptTo()
    {
        return receiptto;
    }

    /**
     * 设置单击执行方式
     */
    public void setActionType(int actiontype)
    {
        // Stored as a bare int code; the codes are not defined in this class, so 0 is what an
        // unconfigured node reports.
        this.actiontype = actiontype;
    }

    public int getActionType()
    {
        return actiontype;
    }

    /**
     * 设置作业链接顺序
     */
    public void setDoneOrder(int doneorder)
    {
        this.doneorder = doneorder;
    }

    public int getDoneOrder()
    {
        return doneorder;
    }


    /**
     * 设置能否直送
     */
    public void setReaderType(int readertype)
    {
        // Same plain int storage as the other mode codes, with no range check.
        this.readertype = readertype;
    }

    public int getReaderType()
    {
        return readertype;
    }

    /**
     * 设置执行人选择类型
     */
    public void setActorType(int actortype)
    {
        this.actortype = actortype;
    }

    public int getActorType()
    {
        return actortype;
    }

    /**
     * 设置执行人
     */
    public void setActor(OperatorModel actor)
    {
        // The OperatorModel reference is stored without copying, so passing the same object here
        // and to setNextActor makes both settings share it.
        this.actor = actor;
    }

    public OperatorModel getActor()
    {
        return actor;
    }

    /*
     * 设置下一节点执行人
     */
    public void setNextActor(OperatorModel nextactor)
    {
        // Kept separately from the actor field, so changing one leaves the other as it was.
        this.nextactor = nextactor;
    }

    public OperatorModel getNextActor()
    {
        return nextactor;
    }

    /**
     * 设置允许代理作业
     */
    public void setAgentFlag(boolean agentflag)
    {
        this.agentflag = agentflag;
    }

    public boolean getAgentFlag()
    {
        return agentflag;
    }

    /**
     * 设置允许退回
     */
    public void setRedoFlag(boolean redoflag)
    {
        this.redoflag = redoflag;
    }

    public boolean getRedoFlag()
    {
        return redoflag;
    }

    /**
     * 设置允许变更下一节点执行人
     */
    public void setChangeFlag(String changeflag)
    {
        // Unlike the boolean flags around it, this setting is a String, so any text, including
        // null, is accepted and returned unchanged.
        this.changeflag = changeflag;
    }

    public String getChangeFlag()
    {
        return changeflag;
    }

    /**
     * 设置退回规则
     */
    public void setReturnFlag(String returnflag)
    {
        // Also a String, so the rule text is stored as given and never interpreted here.
        this.returnflag = returnflag;
    }

    public String getReturnFlag()
    {
        return returnflag;
    }

    /**
     * 设置允许催办
     */
    public void setUrgeFlag(boolean urgeflag)
    {
        this.urgeflag = urgeflag;
    }

    public boolean getUrgeFlag()
    {
        return urgeflag;
    }

    /**
     * 设置时限控制
     */
    public void setTimeFlag(boolean timeflag)
    {
        // Independent of the duration, ahead-time and cycle strings; setting those does not turn
        // this flag on.
        this.timeflag = timeflag;
    }

    public boolean getTimeFlag()
    {
        return timeflag;
    }

    /**
     * 设置时限长度
     */
    public void setDuration(String duration)
    {
        // Time values are kept as Strings; no unit or format is parsed, so an empty or malformed
        // value is stored as is.
        this.duration = duration;
    }

    public String getDuration()
    {
        return duration;
    }

    /**
     * 设置提前时间
     */
    public void setAheadTime(String aheadtime)
    {
        this.aheadtime = aheadtime;
    }

    public String getAheadTime()
    {
        return aheadtime;
    }

    /**
     * 设置督办周期
     */
    public void setNoticeCycle(String noticecycle)
    {
        this.noticecycle = noticecycle;
    }

    public String getNoticeCycle()
    {
        return noticecycle;
    }

    /**
     * 设置督办次数
     */
    public void setNoticeTimes(int noticetimes)
    {
        // A negative or zero count is accepted; nothing here limits it.
        this.noticetimes = noticetimes;
    }

    public int getNoticeTimes()
    {
        return noticetimes;
    }

    /**
     * 设置时限到后的处理
     */
    public void setDeadHandle(int deadhandle)
    {
        // An int code, 0 when unset, with no range check.
        this.deadhandle = deadhandle;
    }

    public int getDeadHandle()
    {
        return deadhandle;
    }

    /**
     * 设置下一节点的选择规则
     */
    public void setRouterType(int routertype)
    {
        // Stored as an int code; the value is not matched against this node's routes.
        this.routertype = routertype;
    }

    public int getRouterType()
    {
        return routertype;
    }

    /**
     * 设置文交模式
     */
    public void setWiseFlowFlag(boolean wiseflowflag)
    {
        this.wiseflowflag = wiseflowflag;
    }

    public boolean getWiseFlowFlag()
    {
        return wiseflowflag;
    }

    /**
     * 设置允许节点分发
     */
    public void setDistributeFlag(boolean distributeflag)
    {
        this.distributeflag = distributeflag;
    }

    public boolean getDistributeFlag()
    {
        return distributeflag;
    }

    /**
     * 设置是否自由流
     */
    public void setFreeFlowFlag(boolean freeflowflag)
    {
        this.freeflowflag = freeflowflag;
    }

    public boolean getFreeFlowFlag()
    {
        return freeflowflag;
    }

    /**
     * 设置消息通知方式
     */
    public void setNotifyMethod(int notifymethod)
    {
        // The method is an int code, while the recipients are held separately in the notify
        // OperatorModel.
        this.notifymethod = notifymethod;
    }

    public int getNotifyMethod()
    {
        return notifymethod;
    }

    /**
     * 设置Email通知
     */
    public void setNotify(OperatorModel notify)
    {
        this.notify = notify;
    }

    public OperatorModel getNotify()
    {
        return notify;
    }

    /**
     * 设置下一节点
     */
    public void setRoutes(RouteModel routes[])
    {
        // The caller's RouteModel array is stored directly, keeping its element order and any null
        // entries.
        this.routes = routes;
    }

    public RouteModel[] getRoutes()
    {
        return routes;
    }

    /**
     * 设置结束状态
     */
    public void setEndState(int endstate)
    {
        this.endstate = endstate;
    }

    public int getEndState()
    {
        return endstate;
    }

    /**
     * 设置结束状态附加值
     */
    public void setSupValue(double supvalue)
    {
        // A primitive double, so it reads 0.0 until set.
        this.supvalue = supvalue;
    }

    public double getSupValue()
    {
        return supvalue;
    }

    /**
     * 设置意见表单配置
     */
    public void setCommentFlag(String commentflag)
    {
        this.commentflag = commentflag;
    }

    public String getCommentFlag()
    {
        return commentflag;
    }

    /**
     * 设置子流程配置
     */
    public void setSubFlow(String subflow)
    {
        // Only a String setting is held; no flow model is loaded or linked here.
        this.subflow = subflow;
    }

    public String getSubFlow()
    {
        return subflow;
    }

    /**
     * 会签活动设置
     */
    private String gather;

    /**
     * 会签成员处理方式
     */
    private String gathesubmit;

    /**
     * 会签成员选择脚本
     */
    private String gatherscript;

    /**
     * 直送执行类
     */
    private String submitscript;

    /**
     * 成功提示信息
     */
    private String successmsg;

    /**
     * 送阅执行脚本
     */
    private String readscript;


    /**
     * 设置会签活动配置
     */
    public void setGather(String gather)
    {
        // These fields sit below the earlier accessors, yet they belong to the same object and are
        // serialized with the rest.
        this.gather = gather;
    }

    public String getGather()
    {
        return gather;
    }

    /**
     * 设置会签成员处理方式
     */
    public void setGatheSubmit(String gathesubmit)
    {
        this.gathesubmit = gathesubmit;
    }

    public String getGatheSubmit()
    {
        return gathesubmit;
    }

    /**
     * 设置会签成员选择脚本
     */
    public void setGatherScript(String gatherscript)
    {
        // Script text stored verbatim and not run here.
        this.gatherscript = gatherscript;
    }

    public String getGatherScript()
    {
        return gatherscript;
    }

    /**
     * 设置直送执行类
     */
    public void setSubmitScript(String submitscript)
    {
        // Kept as a String, so any text is accepted without checking that a class of that name
        // exists.
        this.submitscript = submitscript;
    }

    public String getSubmitScript()
    {
        return submitscript;
    }

    /**
     * 设置成功提示信息
     */
    public void setSuccessMsg(String successmsg)
    {
        // Message text is stored as given; null reads back as null.
        this.successmsg = successmsg;
    }

    public String getSuccessMsg()
    {
        return successmsg;
    }

    /**
     * 设置送阅执行脚本
     */
    public void setReadScript(String readscript)
    {
        this.readscript = readscript;
    }

    public String getReadScript()
    {
        return readscript;
    }

    /**
     * 浏览器专属页面
     */
    private String flowpage;

    /**
     * 设置专属页面
     */
    public void setFlowPage(String flowpage)
    {
        // Page setting stored as a plain String with no check against any PageModel.
        this.flowpage = flowpage;
    }

    public String getFlowPage()
    {
        return flowpage;
    }

    /**
     * 路由取得策略
     */
    private String routepolicy;

    /**
     * 设置路由取得策略
     */
    public void setRoutePolicy(String routepolicy)
    {
        // Policy text kept as given; it is not applied to the routes array here.
        this.routepolicy = routepolicy;
    }

    public String getRoutePolicy()
    {
        return routepolicy;
    }

    /**
     * 加签标记
     */
    private String aidflag;

    /**
     * 设置节点加签标记
     */
    public void setAidFlag(String aidflag)
    {
        // A String flag, so any text is accepted, unlike the boolean flags.
        this.aidflag = aidflag;
    }

    public String getAidFlag()
    {
        return aidflag;
    }
    /**
     * 部门编码
     */
    private String vorgcode;
    /**
     * 设置部门编码
     */
    public void setVorgCode(String vorgcode){
        // Code stored as given, with no format or length check.
        this.vorgcode = vorgcode;
    }
    public String getVorgCode(){
        return this.vorgcode;
    }
}
