/*
 * Extends JGraph into the workflow studio's drawing surface: it sorts cells into vertices, ports,
 * edges and groups, finds edge endpoints through the installed graph model, and saves and restores
 * the whole diagram as a six-element Vector. Restoring calls ImageRepaint, which swaps each node
 * icon for the Studio icon chosen by the old icon's label. SyntaxCheck chains the validation
 * methods, which read flow settings from mapFlowProps and node or route settings from each cell's
 * UserObject. Along the way it renumbers duplicate IDs and refreshes each route's endpoint IDs
 * before the route check reads them. The static VertexID and LineID counters are shared by every
 * instance.
 */
package cn.com.norvezo.workflow.studio;

import cn.com.norvezo.workflow.studio.util.Utilities;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.Edge;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.Port;

import java.awt.Cursor;
import java.awt.Image;
import java.io.ObjectInputFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * 扩展的图形类
 * graphModel           图例模型
 * graphModelProvider   provider图例模型
 * drawCommand       绘制命令
 * drawObject        绘制对象
 */
public class GraphEx extends JGraph {

    /**
     * Starts as Utilities.DRAW_SELECT in the constructor.
     */
    public int drawCommand; //绘制命令
    public int drawObject; //绘制对象
    /**
     * Created in the constructor; the model it creates is only kept in the model field.
     */
    public GraphModelProvider graphModelProvider;
    /**
     * Holds the anonymous model until the constructor reassigns it to the provider's clean model;
     * the graph keeps the one passed to setModel, which the edge helpers reach through JGraph's
     * graphModel.
     */
    public GraphModel model;

    protected boolean pagevisible = false;

    protected Image background = null; //背景图片

    /**
     * Written as the first archive element; setArchivedState rejects any archive whose first
     * element does not equal it.
     */
    public static String FILE_FORMAT_VERSION = "STUDIO-3.0"; //识别格式代码
    /** 读取存档（.chx文件及服务器上的流程图）时只接受存档中出现的类 */
    public static final ObjectInputFilter ARCHIVE_FILTER = ObjectInputFilter.Config.createFilter(
            "java.lang.*;java.util.*;java.awt.*;java.awt.geom.*;java.awt.font.*;javax.swing.ImageIcon;"
            + "javax.swing.tree.*;org.jgraph.**;cn.com.norvezo.**;!*");
    /**
     * Static, so shared by every GraphEx; archived by getArchiveableState, restored by
     * setArchivedState with 'A', and set to node count plus one when autoCheckNodeID renumbers.
     */
    public static int VertexID = 1; //图例个数
    /**
     * Static like VertexID; archived and restored the same way, and set to route count plus one
     * when autoCheckRouteID renumbers.
     */
    public static int LineID = 1; //连接线个数
    /**
     * Flow-level settings read by the checks under keys such as deptname, flowname, sysid and
     * administrator; replaced as a whole by an archive restored with 'A'.
     */
    public HashMap mapFlowProps;

    /**
     * Installs a custom model, the marquee handler and grid settings; grid enabled with size 1 and
     * hidden snaps positions to whole pixels.
     */
    public GraphEx() {
        super();
        //复制、粘贴的图例各有自己的属性
        this.model = new DefaultGraphModel() {
            protected Object cloneUserObject(Object userObject) {
                // Values that are not UserObject are returned unchanged, so only UserObject values
                // are copied.
                return userObject instanceof UserObject ? ((UserObject) userObject).clone() : userObject;
            }
            //在图上直接编辑的文字为图例的名称
            public Object valueForCellChanged(Object cell, Object newValue) {
                // In-place text is stored as the UserObject's name property instead of replacing
                // the user object; the old toString value is returned as the previous value.
                Object obj = ((DefaultGraphCell) cell).getUserObject();
                if (!(obj instanceof UserObject))
                    return super.valueForCellChanged(cell, newValue);
                String old = obj.toString();
                ((UserObject) obj).putProperty("name", String.valueOf(newValue));
                return old;
            }
        };
        mapFlowProps = new HashMap();
        //建立图例模型
        setModel(model);
        //创建一个扩展的图例模型
        graphModelProvider = new DefaultGraphModelProvider();
        model = graphModelProvider.createCleanGraphModel();
        // autoCheckRouteID and getRouteErrorMsg cast this handler back to MarqueeHandlerEx to look
        // up route endpoint nodes.
        setMarqueeHandler(new MarqueeHandlerEx(this)); // add a handler to the graph
        //设置默认点线捕捉
        getGraphLayoutCache().setSelectsAllInsertedCells(true);
        setGridEnabled(true);
        setGridSize(1);
        setGridVisible(false);
        setTolerance(2);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        drawCommand = Utilities.DRAW_SELECT;
    }

    /**
     * @param cell
     * @return 判断此图例组合与否
     */
    public boolean isGroup(Object cell) {
        // A cell with no view is not a group; a view that is not a leaf, that is one with
        // children, is a group.
        CellView view = getGraphLayoutCache().getMapping(cell, false);
        if (view != null)
            return !view.isLeaf();
        return false;
    }

    /**
     * @param object
     * @return 判断cell是否为图例
     */
    public boolean isVertex(Object object) {
        // A vertex here is any non-null cell that is not a port, an edge or a group.
        if (!(object instanceof Port) && !(object instanceof Edge))
            return !isGroup(object) && object != null;
        else
            return false;
    }

    /**
     * @param object
     * @return 判断cell是否为port
     */
    public boolean isPort(Object object) {
        return object instanceof Port;
    }

    /**
     * @param object
     * @return 判断cell是否为edge
     */
    public boolean isEdge(Object object) {
        return object instanceof Edge;
    }

    /**
     * @return 选中图例中的所有子图例（Object[]）
     */
    public Object[] getSelectionVertices() {

        //所有选中图例
        Object[] tmp = getSelectionCells();

        //选中组合中的所有内部元素
        Object[] all = DefaultGraphModel.getDescendants(getModel(), tmp).toArray(); //参见class DefaultGraphModel
        // Groups are expanded to their descendants first, so vertices inside a selected group are
        // included while the group cells themselves are filtered out.
        return getVertices(all);
    }

    /**
     * @param cells
     * @return 找出选中所有对象中的图例，并集合
     */
    public Object[] getVertices(Object[] cells) {
        // Null input gives null; input with no vertices gives an empty array.
        if (cells != null) {
            ArrayList result = new ArrayList();
            for (int i = 0; i < cells.length; i++)
                if (isVertex(cells[i]))
                    result.add(cells[i]);
            return result.toArray();
        }
        return null;
    }

    /**
     * @return 返回选择中的编辑Object[] edges
     */
    public Object[] getSelectionEdges() {
        return getEdges(getSelectionCells());
    }
    /**
     * @return 返回所有的绘图组件
     */
    public Object[] getAll(){
    	// getRoots plus all their descendants, so grouped cells and ports are included.
    	return getDescendants(getRoots());
    }
    
    /**
     * @param cells
     * @return 返回cells中编辑对象
     */
    public Object[] getEdges(Object[] cells) {
        // Same null and empty rules as getVertices.
        if (cells != null) {
            ArrayList result = new ArrayList();
            for (int i = 0; i < cells.length; i++)
                if (isEdge(cells[i]))
                    result.add(cells[i]);
            return result.toArray();
        }
        return null;
    }

    /**
     * @param edge:编辑对象
     * @param vertex:编辑对象源图形
     * @return 返回此编辑所绑定的一个图形,不是vertex的*
     */
    public Object getNeighbour(Object edge, Object vertex) {
        // Endpoints are compared by identity; if vertex is neither end, the source is returned.
        Object source = getSourceVertex(edge);
        if (vertex == source)
            return getTargetVertex(edge);
        else
            return source;
    }

    /**
     * @param edge:编辑元素
     * @return 返回edge的源图形
     */
    public Object getSourceVertex(Object edge) {
        // Edges attach to ports, so the vertex is the port's parent in the model installed with
        // setModel.
        Object sourcePort = graphModel.getSource(edge);
        return graphModel.getParent(sourcePort);
    }

    /**
     * @param edge:编辑元素
     * @return 返回edge的目的图形
     */
    public Object getTargetVertex(Object edge) {
        Object targetPort = graphModel.getTarget(edge);
        return graphModel.getParent(targetPort);
    }

    /**
     * @param edge
     * @return CellView:源图形CellView对象
     */
    public CellView getSourceView(Object edge) {
        Object source = getSourceVertex(edge);
        return getGraphLayoutCache().getMapping(source, false);
    }

    /**
     * @param edge
     * @return CellView:目的图形CellView对象
     */
    public CellView getTargetView(Object edge) {
        Object target = getTargetVertex(edge);
        return getGraphLayoutCache().getMapping(target, false);
    }

    /**
     * @param vertex1 vertex1
     * @param vertex2 vertex2
     * @return Object[] 两个图形之间的所有edge
     */
    public Object[] getEdgesBetween(Object vertex1, Object vertex2) {
        //建立数组
        ArrayList result = new ArrayList();
        //获取所有的edge属性
        Set edges = DefaultGraphModel.getEdges(graphModel, new Object[]{vertex1});
        //获取迭代器
        Iterator it = edges.iterator();
        //循环赋值
        while (it.hasNext()) {
            // DefaultGraphModel.getEdges gathers the edges connected to vertex1; each is kept when
            // its ends are vertex1 and vertex2 in either direction, so A to B and B to A both
            // count.
            Object edge = it.next();
            Object source = getSourceVertex(edge);
            Object target = getTargetVertex(edge);
            if ((source == vertex1 && target == vertex2) || (source == vertex2 && target == vertex1)) {
                result.add(edge);
            }
        }
        return result.toArray();
    }


    public void setPageVisible(boolean flag) {
        this.pagevisible = flag;
    }

    public boolean isPageVisible() {
        return pagevisible;
    }

    public void setBackgroundImage(Image img) {
        background = img;
    }

    public ImageIcon getBackgroundImage() {
        // A new ImageIcon wraps the stored Image on every call; null when none is set.
        return background == null ? null : new ImageIcon(background);
    }

    /**
     * 存档
     *
     * @return 存档Vector
     */
    public Vector getArchiveableState() {
        // Element order is the format: version, VertexID, LineID, mapFlowProps, cells, view
        // attributes; setArchivedState reads them back by these indexes and needs exactly six.
        Object[] cells = order(getAll()); //将要保存的所有对象图例
        // Maps each cell to the attributes of its view in the layout cache, so positions and icons
        // are saved with the cells.
        Map viewAttributes = GraphConstants.createAttributes(cells, getGraphLayoutCache()); //Map属性及值
        Vector v = new Vector(); //建同名Vector
        //表示STUDIO  文件格式和版本
        v.add(FILE_FORMAT_VERSION);
        //表示节点数
        v.add(new Integer(VertexID));
        //表示路由数
        v.add(new Integer(LineID));
        //合并流程属性
        v.add(mapFlowProps);
        //插入所有对象
        v.add(cells);
        //插入对象属性
        v.add(viewAttributes);
        return v;

    }

    /**
     * 检索
     * s:存档数据
     * cType:执行检索命令，为A时同时恢复节点数、路由数及流程属性
     */
    public boolean setArchivedState(Object s, char cType) {
        boolean bRet = false;
        Object[] cells = null;
        Object ident, nodesID, lineID, objFlow;
        Map attrib = null;
        if ((s instanceof Vector)) {
            Vector v = (Vector) s;
            if (v.size() != 6) //格式版本、节点数、路由数、流程属性、对象、对象属性共6个
                return bRet;
            ident = v.get(0);
            if (!ident.equals(FILE_FORMAT_VERSION)) //如果文件格式不能识别
                return bRet;
            nodesID = v.get(1);
            lineID = v.get(2);
            objFlow = v.get(3);
            // Only 'A' restores the counters and flow properties; any other cType inserts the
            // cells alone, leaving the current counters and mapFlowProps.
            if (cType == 'A') {
                // Elements of other types are skipped, keeping the current values.
                if (nodesID instanceof Integer)
                    VertexID = ((Integer) nodesID).intValue();
                if (lineID instanceof Integer)
                    LineID = ((Integer) lineID).intValue();
                if (objFlow instanceof HashMap)
                    this.mapFlowProps = (HashMap) objFlow;
            }
            if ((ident instanceof String) && ident.equals(FILE_FORMAT_VERSION)) {
                cells = (Object[]) v.get(4); //存档的对象
                attrib = (Map) v.get(5); //对象属性
                // Cells are inserted into the current layout cache, adding to whatever is already
                // drawn, before ImageRepaint swaps their icons.
                this.getGraphLayoutCache().insert(cells, attrib, null, null, null);
                ImageRepaint();
                bRet = true;
                return bRet;
            }
        }
        // Printed when s is not a Vector; a wrong size or version returns false earlier without
        // this message.
        System.out.println("流程格式错误,请检查后继续!");
        return bRet;
    }

    /**
     * 重新绘制图例
     * 更改属性
     */
    protected void ImageRepaint() {
        // Without loaded Studio icons there is nothing to swap in, so the views are left as they
        // are.
        if (Studio.nodeActivity == null)
            return;
        Map viewMap = new Hashtable();
        // Only root cells are visited, so ImageCells inside a group keep their archived icons.
        Object[] cells = getRoots(); //取根图例
        CellView[] view = getGraphLayoutCache().getMapping(cells, false); //取图例对应view
        for (int i = 0; i < view.length; i++) {
            if (cells[i] instanceof ImageCell) {
                Icon ic = GraphConstants.getIcon(view[i].getAllAttributes());
                Map attributes = new Hashtable();
                // The current icon's toString, for an ImageIcon its description when set, picks
                // the replacement; an unmatched label puts an empty attribute map for that cell.
                if (ic.toString().equalsIgnoreCase("活动"))
                    GraphConstants.setIcon(attributes, Studio.nodeActivity);
                else if (ic.toString().equalsIgnoreCase("子流程"))
                    GraphConstants.setIcon(attributes, Studio.nodeControl);
                else if (ic.toString().equalsIgnoreCase("开始"))
                    GraphConstants.setIcon(attributes, Studio.nodeStart);
                else if (ic.toString().equalsIgnoreCase("结束"))
                    GraphConstants.setIcon(attributes, Studio.nodeEnd);
                viewMap.put(view[i].getCell(), attributes);
            }

        }
        // All changes go through one edit call, so the view is updated once.
        getGraphLayoutCache().edit(viewMap, null, null, null); //重画一次图面

    }

    /**
     * @return 返回节点数组ImageCell[]
     */
    public ImageCell[] getNodes() {
        ImageCell[] obj;
        Object o;
        Object[] cells = order(getAll()); //order:返回有序的cell数组;
        // The cell-to-attributes map is walked twice, once to size the array and once to fill it,
        // so the result follows the map's key order.
        Map viewAttributes = GraphConstants.createAttributes(cells, getGraphLayoutCache()); //创建map
        Iterator it = viewAttributes.keySet().iterator();
        int nNode = 0;
        while (it.hasNext()) {
            o = it.next();
            if (o instanceof ImageCell) {
                nNode++;
            }
        }
        obj = new ImageCell[nNode];
        nNode = 0;
        it = viewAttributes.keySet().iterator();
        while (it.hasNext()) {
            o = it.next();
            if (o instanceof ImageCell) {
                obj[nNode] = (ImageCell) o;
                nNode++;
            }
        }
        return obj;
    }

    /**
     * @return 路由数组DefaultEdge[]
     */
    public DefaultEdge[] getRoutes() {
        // Same two-pass walk as getNodes, collecting DefaultEdge cells instead.
        DefaultEdge[] obj;
        Object o;
        Object[] cells = order(getAll()); //order:返回有序的cell数组;
        Map viewAttributes = GraphConstants.createAttributes(cells, getGraphLayoutCache()); //创建map
        Iterator it = viewAttributes.keySet().iterator();
        int nRoute = 0;
        while (it.hasNext()) {
            o = it.next();
            if (o instanceof DefaultEdge) {
                nRoute++;
            }
        }
        obj = new DefaultEdge[nRoute];
        nRoute = 0;
        it = viewAttributes.keySet().iterator();
        while (it.hasNext()) {
            o = it.next();
            if (o instanceof DefaultEdge) {
                obj[nRoute] = (DefaultEdge) o;
                nRoute++;
            }
        }
        return obj;
    }

    /**
     * @param obj
     * @return boolean
     * 是否存在obj对象
     */
    public boolean isExistObject(Object obj) {
        boolean bRet = false;
        Object[] cells = order(getAll()); //order:返回有序的cell数组;
        Map viewAttributes = GraphConstants.createAttributes(cells, getGraphLayoutCache()); //创建map
        Iterator it = viewAttributes.keySet().iterator();
        Object o;
        while (it.hasNext()) {
            o = it.next();
            // Matching is by identity and only against edges and ImageCells, so a port or other
            // cell gives false even when present.
            if (o instanceof DefaultEdge && o == obj) {
                bRet = true;
                break;
            } else if (o instanceof ImageCell) {
                if (o == obj) {
                    bRet = true;
                    break;
                }
            }
        }
        return bRet;
    }

    /**
     * @return 返回选择图例或编辑对象
     */
    public Object getSelectCell() {
        // A single selected cell is returned; both no selection and multiple selection give null.
        if (getSelectionCount() == 0) { //如果没有选择，退出
            return null;
        } else if (getSelectionCount() <= 1) {
            return getSelectionCell();
        }
        return null;
    }

    /**
     * @return 描述信息
     * 调用各种检查提示函数
     */
    public String SyntaxCheck() {

        // Messages are concatenated; an empty result means every check passed.
        String sRet = checkFlowProp();
        sRet += isOnlyOneStartNode();
        sRet += checkNodeFormConfig();
        sRet += isSetSubflow();
        // These calls change cell properties. Node IDs are fixed before routes copy them, and
        // getRouteErrorMsg reads the from and nextnodeid values autoCheckRouteID writes, so this
        // order matters.
        autoCheckNodeID();
        autoCheckRouteID();
        sRet += isExistFlowAdmin();
        sRet += getRouteErrorMsg();
        return sRet;

    }

    /**
     * @return 描述信息
     * 流程属性检查
     */
    private String checkFlowProp() {
        String sRet = "";
        // Missing or empty deptname, mformname and flowname each add their own message.
        String str = (String) this.mapFlowProps.get("deptname"); //归属部门
        if (str == null || str.equals(""))
            sRet += "流程的归属部门不可为空。";
        str = (String) this.mapFlowProps.get("mformname"); //主表单
        if (str == null || str.equals(""))
            sRet += "流程表单没有设置。";
        str = (String) this.mapFlowProps.get("flowname"); //流程名称
        if (str == null || str.equals(""))
            sRet += "流程名称不能为空。";
        else {
            // The limit counts bytes in the platform's default charset, not characters: under
            // UTF-8, 22 Chinese characters take 66 bytes and fail.
            if (str.getBytes().length > 64)
                sRet += "流程名称长度不能大于64字符。";
        }
        return sRet;
    }

    /**
     * @return 描述信息
     * 流程管理员检查
     */
    private String isExistFlowAdmin() {
        String str = (String) this.mapFlowProps.get("administrator");
        if (str == null || str.equals(""))
            return "流程属性中没有设置流程管理员。";
        return "";
    }

    /**
     * @return 描述信息
     * 开始、结束及活动节点数检查
     */
    private String isOnlyOneStartNode() {
        int nCount = 0;
        int nEndNode = 0;
        int nActive = 0;
        String sRet = "";
        ImageCell[] node = getNodes();
        for (int i = 0; i < node.length; i++) {
            UserObject obj = (UserObject) node[i].getUserObject();
            if (obj.getProperty("nodetype").equals("S")) { //开始节点
                nCount++;
            }
            if (obj.getProperty("nodetype").equals("E")) { //结束节点
                nEndNode++;
            }
            if (obj.getProperty("nodetype").equals("A")) { //活动节点
                nActive++;
            }
            // Subflow nodes count as activities, so a flow of start, end and one subflow passes
            // the activity check.
            if (obj.getProperty("nodetype").equals("C")) { //子流程
                nActive++;
            }
        }
        // The start-node message is assigned rather than appended, but it is the first set and
        // only one of its two cases can hold. Example: one S, one E and no A or C gives only the
        // no-activity message.
        if (nCount == 0)
            sRet = "整个流程没有开始节点。";
        if (nCount > 1)
            sRet = "流程中不能超过一个开始节点。";
        if (nEndNode == 0)
            sRet += "整个流程没有结束节点。";
        if (nActive == 0)
            sRet += "整个流程不能没有活动节点。";

        return sRet;
    }

    /**
     * @return 描述信息
     * 子流程属性信息检查
     */
    private String isSetSubflow() {
        // Returns on the first subflow node lacking both a subflow and a non-blank dynaclass, so
        // at most one such node is reported per check; subflow is not trimmed, dynaclass is.
        ImageCell[] node = getNodes();
        for (int i = 0; i < node.length; i++) {
            UserObject obj = (UserObject) node[i].getUserObject();
            if (obj.getProperty("nodetype").equals("C")) { //子流程
                String subflow = (String) obj.getProperty("subflow");
                String initscript = (String) obj.getProperty("dynaclass");
                if ((subflow == null || subflow.equals("")) &&
                    (initscript == null || initscript.trim().equals("")))
                    return "节点" + obj.getProperty("name") + "必须设置运行的子流程、子流程初始化脚本中的一个选项。";
            }
        }
        return "";
    }

    /**
     * @return boolean
     * 是否存在重复的节点ID
     */
    private boolean isHaveSameNodeID() {
        // Every pair is compared with equals on id, skipping a node against its own UserObject;
        // the first match ends the scan.
        ImageCell[] node = getNodes();
        for (int i = 0; i < node.length; i++) {
            UserObject obj = (UserObject) node[i].getUserObject();
            for (int j = 0; j < node.length; j++) {
                UserObject cmpObj = (UserObject) node[j].getUserObject();
                if (obj != cmpObj && obj.getProperty("id").equals(cmpObj.getProperty("id")))
                    return true;
            }
        }
        return false;
    }

    /**
     * @return String
     * 节点表单检查
     */
    private String checkNodeFormConfig() {
        String sRet = "";
        ImageCell[] node = getNodes();
        String str = "";
        for (int i = 0; i < node.length; i++) {
            UserObject obj = (UserObject) node[i].getUserObject();
            // A name is required only for A and C nodes; every node except E needs a non-empty
            // FORMRIGHT map whose keys include the flow's sysid-subsysid-formid key.
            str = (String) obj.getProperty("nodetype");
            String nodename = (String) obj.getProperty("name");
            if ((str.equals("A") || str.equals("C")) && (nodename == null || nodename.trim().equals(""))) {
                sRet += "存在节点名为空的节点。";
            }
            if (!str.equals("E")) {
                HashMap map = (HashMap) obj.getProperty("FORMRIGHT");
                if (map == null || map.size() == 0)
                    sRet += "节点" + nodename + "没有设置表单访问权限，可能在事务处理时出现问题。";
                else {
                    String systemid = (String) this.mapFlowProps.get("sysid");
                    String subsysid = (String) this.mapFlowProps.get("subsysid");
                    String formid = (String) this.mapFlowProps.get("mainformid");
                    // Only the part after the last dash is kept, so a mainformid of 10-2-5 gives 5
                    // and, with sysid 10 and subsysid 2, the key 10-2-5. With no form chosen the key
                    // ends in null and matches no rights.
                    if (formid != null && formid.indexOf("-") != -1) {
                        formid = formid.substring(formid.lastIndexOf("-") + 1);
                    }
                    String formKey = systemid + "-" + subsysid + "-" + formid;
                    if (!map.containsKey(formKey))
                        sRet += "节点" + nodename + "的授权表单与流程选择的表单不一致，请校对后继续。";
                }
            }
        }
        return sRet;
    }

    /**
     * 自动校验修改节点ID
     */
    private void autoCheckNodeID() {
        int i = 0;
        ImageCell[] node = getNodes();
        // IDs are rewritten only when a duplicate exists; otherwise nothing changes.
        if (!isHaveSameNodeID())
            return;
        // Nodes get 1 to n in getNodes order and VertexID becomes n+1: three nodes give IDs 1, 2,
        // 3 and VertexID 4.
        for (i = 0; i < node.length; i++) {
            UserObject obj = (UserObject) node[i].getUserObject();
            obj.putProperty("id", Integer.toString(i + 1));
        }
        VertexID = i + 1;
    }

    /**
     * @return boolean
     * 是否存在重复的路由ID
     */
    private boolean isHaveSameRouteID() {
        DefaultEdge[] route = getRoutes();
        for (int i = 0; i < route.length; i++) {
            UserObject obj = (UserObject) route[i].getUserObject();
            for (int j = 0; j < route.length; j++) {
                UserObject cmpObj = (UserObject) route[j].getUserObject();
                if (obj != cmpObj && obj.getProperty("id").equals(cmpObj.getProperty("id")))
                    return true;
            }
        }
        return false;
    }


    /**
     * 自动修正路由编号，及修正源、目的节点编号
     */
    private void autoCheckRouteID() {
        MarqueeHandlerEx mqh = (MarqueeHandlerEx) getMarqueeHandler();
        DefaultEdge[] routes = getRoutes();
        // Duplicates are checked once before the loop, so renumbering applies to every route or to
        // none.
        boolean bModifyID = isHaveSameRouteID();
        UserObject objNode;
        for (int i = 0; i < routes.length; i++) {
            // Each route's from and nextnodeid are always refreshed from its connected nodes'
            // current IDs, or set empty when an end is unconnected; getRouteErrorMsg relies on
            // these values.
            objNode = mqh.getFromNode(routes[i]);
            String sFrom = (objNode == null) ? "" : (String) objNode.getProperty("id");
            objNode = mqh.getToNode(routes[i]);
            String sTo = (objNode == null) ? "" : (String) objNode.getProperty("id");
            UserObject obj = (UserObject) routes[i].getUserObject();
            obj.putProperty("from", sFrom);
            obj.putProperty("nextnodeid", sTo);
            if (bModifyID) {
                obj.putProperty("id", Integer.toString(i + 1));
            }
        }
        // As with nodes, five routes give IDs 1 to 5 and LineID 6.
        if (bModifyID) LineID = routes.length + 1;
    }

    /**
     * @return String
     * 路由属性检查
     */
    private String getRouteErrorMsg() {
        int nStartRoute = 0; //开始节点+路由计数器
        String sRet = "";
        String sFrom = "";
        String sTo = "";
        DefaultEdge[] routes = getRoutes();
        UserObject obj;
        MarqueeHandlerEx mqh = (MarqueeHandlerEx) getMarqueeHandler();
        for (int i = 0; i < routes.length; i++) {
            obj = (UserObject) routes[i].getUserObject();
            // from and nextnodeid are expected non-null here, since autoCheckRouteID sets them
            // earlier in SyntaxCheck.
            sFrom = (String) obj.getProperty("from");
            sTo = (String) obj.getProperty("nextnodeid");
            String sID = (String) obj.getProperty("id");
            if (sFrom.equalsIgnoreCase("")) {
                sRet += "路由" + sID + "没有源节点。";
            }
            if (!sTo.equalsIgnoreCase("")) {
                // Only later routes are compared, so each duplicate pair is reported once; the
                // comparison ignores case, and obj now refers to the later route for the message.
                for (int j = i + 1; j < routes.length; j++) {
                    obj = (UserObject) routes[j].getUserObject();
                    if (sFrom.equalsIgnoreCase((String) obj.getProperty("from")) &&
                        sTo.equalsIgnoreCase((String) obj.getProperty("nextnodeid")))
                        sRet += "路由" + sID + "与" + obj.getProperty("id") + "重复，源与目的节点一致。";
                }
                // obj is reused for the source node: a route leaving an end node is an error,
                // while routes leaving the start node are counted in nStartRoute.
                obj = mqh.getFromNode(routes[i]);
                if (obj != null && obj.getProperty("nodetype").equals("E"))
                    sRet += "路由" + sID + "以结束节点为源节点。";
                else if (obj != null && obj.getProperty("nodetype").equals("S"))
                    nStartRoute++;
            } else {
                // A route with no target skips the duplicate and source-node checks.
                sRet += "路由" + sID + "没有目的节点。";
            }
        }
        return sRet;
    }
}
