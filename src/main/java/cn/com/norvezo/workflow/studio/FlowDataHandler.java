/*
 * Turns the flow diagram held by a GraphEx into server-side model objects and moves it to and from
 * the workflow server. getFlowContent walks the graph's node cells and edges, reads string
 * properties from each cell's UserObject through small parsing helpers, and builds NodeModel,
 * RouteModel, FormModel and OperatorModel objects from them. The graph's archivable state travels
 * as Java-serialized bytes, Base64-encoded when sent to the server and raw when written to a local
 * file. Most server calls build a RequestModel that names a StudioClient method, add
 * Studio.mainFrame.m_OrgCode and the flow key, and run it through an EflowClient on
 * Studio.mainFrame.m_strURL. Publishing uploads the GIF image first, then the flow properties,
 * then the node configuration.
 */
package cn.com.norvezo.workflow.studio;

import cn.com.norvezo.message.model.RequestModel;
import cn.com.norvezo.workflow.model.FlowModel;
import cn.com.norvezo.workflow.model.FormModel;
import cn.com.norvezo.workflow.model.ItemModel;
import cn.com.norvezo.workflow.model.NodeModel;
import cn.com.norvezo.workflow.model.OperatorModel;
import cn.com.norvezo.workflow.model.PageModel;
import cn.com.norvezo.workflow.model.RouteModel;
import cn.com.norvezo.workflow.studio.gif.ExportGif;
import cn.com.norvezo.workflow.studio.model.CellProperty;
import cn.com.norvezo.workflow.studio.util.EflowClient;
import cn.com.norvezo.workflow.studio.util.Utilities;

import org.jgraph.graph.DefaultEdge;
import com.thoughtworks.xstream.XStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * 这个类的主要作用是将流程图转换为数据结构，并提交到服务器，或从服务器上读数据并形成流程图
 */
public class FlowDataHandler {
	/**
	 * Graph whose cells, routes, flow properties and archivable state every conversion and upload
	 * in this class reads; releaseFlow also removes entries from its mapFlowProps.
	 */
	GraphEx graph;
	public FlowDataHandler(GraphEx graph) {
		this.graph = graph;
	}

	/**
	 * Looks up ce.sKey in a plain property map; a null property, a null or empty map, or a missing
	 * value all give "". For a property of nType 1 only the first character is kept, so "10"
	 * becomes "1".
	 */
	private String getPropertyValue(CellProperty ce, HashMap map) {
		String sRet = "";
		if (ce == null) return sRet;
		if (map == null || map.isEmpty())
			return sRet;
		sRet = (String) map.get(ce.sKey);
		if (sRet == null || sRet.length() == 0) sRet = "";
		if (ce.nType == 1) {
			if (sRet.length() > 1)
				sRet = sRet.substring(0, 1);
		}
		return sRet;
	}
	/**
	 * Same rule as the map overload, but the value comes from a cell's UserObject: a null ce or
	 * obj gives "", and nType 1 keeps one character.
	 */
	private String getPropertyValue(CellProperty ce, UserObject obj) {
		String sRet = "";
		if (ce == null || obj == null)
			return sRet;
		sRet = (String) obj.getProperty(ce.sKey);
		if (sRet == null || sRet.length() == 0) sRet = "";
		if (ce.nType == 1) {
			if (sRet.length() > 1)
				sRet = sRet.substring(0, 1);
		}
		return sRet;
	}
	/**
	 * 这个方法的主要作用是将一些Integer型的Key值转换为 转成整型
	 */
	public void saveFlowProp(HashMap mapParam, HashMap mapFlow) throws
			Exception {
		String sKey;
		CellProperty ce;
		String value;
		Iterator it = mapParam.keySet().iterator();
		while (it.hasNext()) {
			sKey = (String) it.next();
			// indexOf == 0 is a prefix test: "FlowName" passes, while "MyFlow" and keys without
			// "Flow" are skipped.
			if (sKey.indexOf("Flow") != 0)
				continue;
			ce = (CellProperty) mapParam.get(sKey);
			if (ce.nType == 1) {
				value = (String) mapFlow.get(ce.sKey);
				if (value != null && !value.equals("")) {
					value = Utilities.getStringBeforeChar(value, '.');
					mapFlow.put(ce.sKey, value);
				}
			}
		}
	}

	/**
	 * 获取流程节点配置内容
	 * @return HashMap key为节点id，value为节点model
	 */
	public HashMap getFlowContent(ImageCell[] obj, DefaultEdge[]objRoutes,String systemid,String subsysid,String formid) {
		HashMap map = new HashMap();
		NodeModel node;
		UserObject uo;
		for (int i = 0; i < obj.length; i++) {
			node = new NodeModel();
			uo = (UserObject)obj[i].getUserObject();
			node.setNodeId(getStringProps(uo, "id"));
			String type = getStringProps(uo, "nodetype");
			node.setType(type);
			String name = getStringProps(uo, "name");
			String vorgcode = getStringProps(uo, "vorgcode");
			// A node with no name gets a default label from its type code (S, A, C or E); any
			// other type keeps the empty name.
			if(name==null||name.equals("")){
				if(type.equals("S")){
					name="开始";
				}else if(type.equals("A")){
					name="活动";
				}else if(type.equals("C")){
					name="子流程";
				}else if(type.equals("E")){
					name="结束";
				}
			}
			node.setName(name);
			node.setActionType(getIntegerProps(uo, "actiontype"));
			// actor, nextactor and notify are ';'-separated operator strings, and each is tagged
			// with this node's vorgcode.
			node.setActor(getOperator(vorgcode, (String)uo.getProperty("actor")));			
			node.setNextActor(getOperator(vorgcode, (String)uo.getProperty("nextactor")));
			node.setActorType(getIntegerProps(uo, "actortype"));
			node.setAgentFlag(getBooleanProps(uo, "agentflag"));
			node.setAheadTime(getStringProps(uo, "aheadtime"));
			node.setChangeFlag(getIDProps(uo, "changeflag"));
			node.setDeadHandle(getIntegerProps(uo, "deadhandle"));
			node.setDistributeFlag(getBooleanProps(uo, "distributeflag"));
			node.setDoneOrder(getIntegerProps(uo, "doneorder"));
			node.setDuration(getStringProps(uo, "duration"));
			node.setDynaClass(getStringProps(uo, "dynaclass"));
			node.setDynaMethod(getStringProps(uo, "dynamethod"));
			//节点表单权限，按流程配置中的主表单取
			node.setForms(getForms( (HashMap)uo.getProperty("FORMRIGHT"),systemid,subsysid,formid));
			node.setFreeFlowFlag(getBooleanProps(uo, "freeflowflag"));
			node.setMapping(getIDProps(uo, "mapping"));
			node.setNextNodeCtrl(getBooleanProps(uo, "nextnodectrl"));
			node.setNoticeCycle(getStringProps(uo, "noticecycle"));
			node.setNoticeTimes(getIntegerProps(uo, "noticetimes"));
			node.setNotify(getOperator(vorgcode, (String)uo.getProperty("notify")));
			node.setNotifyMethod(getIntegerProps(uo, "notifymethod"));
			node.setReaderType(getIntegerProps(uo, "readertype"));
			node.setReceiptTo(getIntegerProps(uo, "receiptto"));
			node.setRedoFlag(getBooleanProps(uo, "redoflag"));
			node.setRouterType(getIntegerProps(uo, "routertype"));
			// Routes are matched on the raw "id" property, while the node id above goes through
			// getStringProps and so is "" when missing; both forms match edges whose "from" is the
			// same string.
			node.setRoutes(getRoutes(objRoutes, (String)uo.getProperty("id")));
			node.setInitScript(getStringProps(uo, "initscript"));
			node.setRunScript(getStringProps(uo, "runscript"));
			node.setTimeFlag(getBooleanProps(uo, "timeflag"));
			node.setReturnFlag(getIDProps(uo, "undoflag"));
			node.setUrgeFlag(getBooleanProps(uo, "urgeflag"));
			node.setWiseFlowFlag(getBooleanProps(uo, "wiseflowflag"));
			node.setEndState(getIntegerProps(uo, "endstate"));
			node.setSupValue(getDoubleProps(uo, "supvalue"));
			node.setCommentFlag(getIDProps(uo,"commentflag"));
			node.setSubFlow(getStringProps(uo,"subflow"));
			// gather, gathesubmit and aidflag are parsed as integers and stored back as text, so
			// "2.0" is stored as "2" and a missing value as "0".
			node.setGather(Integer.toString(getIntegerProps(uo,"gather")));
			node.setGatheSubmit(Integer.toString(getIntegerProps(uo,"gathesubmit")));
			
			node.setGatherScript(getStringProps(uo,"gatherscript"));
			node.setSubmitScript(getStringProps(uo,"submitscript"));
			node.setSuccessMsg(getStringProps(uo,"successmsg"));
			node.setReadScript(getStringProps(uo,"readscript"));
			node.setFlowPage(getStringProps(uo,"flowpage"));
			node.setRoutePolicy(getStringProps(uo,"routepolicy"));//当前节点的路由规则
			node.setAidFlag(Integer.toString(getIntegerProps(uo,"aidflag")));
			node.setVorgCode(getStringProps(uo,"vorgcode"));
			map.put(node.getNodeId(),node);
		}
		return map;
	}

	/**
	 * Returns a one-element array for the form named by systemid, subsysid and formid, or null
	 * when the node has no rights map or no entry for that form. Rights text becomes a number:
	 * empty or "None" is 0, "Read" is 1, anything else is 2.
	 */
	private FormModel[] getForms(HashMap mapRight,String systemid,String subsysid,String formid) {
		if (mapRight == null ||mapRight.size()==0){
			return null;
		}
		FormModel[] forms = new FormModel[1];
		// The rights map is keyed "systemid-subsysid-formid", for example "s1-sub1-f1".
		String key = new StringBuffer().append(systemid).append("-").append(subsysid).append("-").append(formid).toString();
		HashMap map = (HashMap)mapRight.get(key);
		if(map==null){
			return null;
		}
		forms[0] = new FormModel();
		forms[0].setSystemId(systemid);
		forms[0].setSubsysId(subsysid);
		forms[0].setFormId(formid);
		Object obj = map.get("ATTACH");
		if(obj instanceof HashMap){
			return null;
		}else{
		
		// ATTACH holds { id, name, right }, and index 2 is turned into the 0/1/2 right level.
		String[] strAttach = (String[]) map.get("ATTACH");
			if (strAttach != null) {
				ItemModel item = new ItemModel();
				item.setItemId(strAttach[0]);
				item.setItemName(strAttach[1]);
				if (strAttach[2] == null || strAttach[2].equals("") ||
					strAttach[2].equalsIgnoreCase("None")) {
					item.setRight(0);
				} else if (strAttach[2].equalsIgnoreCase("Read")) {
					item.setRight(1);
				} else {
					item.setRight(2);
				}
				forms[0].setAttach(item);
			}
		}
		if(map.containsKey("TABLE")){
			HashMap mTable = new HashMap();
			HashMap mTab = (HashMap)map.get("TABLE");
			String[][] rights;
			// Each table's rows are { name, ?, right } and become two-column { name, value } rows.
			// ADD and DELETE rows give "false" for none and "true" otherwise; other rows give
			// "hidden" for none and otherwise the lowercased right, so "Write" becomes "write".
			for (Iterator it = mTab.keySet().iterator();it.hasNext();){
				String s = (String)it.next();
				rights = (String[][])mTab.get(s);
				String[][] r = new String[rights.length][2];
				for(int i=0;i<rights.length;i++){
					r[i][0] = rights[i][0];
					if(rights[i][0].equals("ADD") || rights[i][0].equals("DELETE")){
						if(rights[i][2].equalsIgnoreCase("none")){
							r[i][1] = "false";
						}else{
							r[i][1] = "true";
						}
					}else{
						if(rights[i][2].equalsIgnoreCase("none")){
							r[i][1] = "hidden";
						}else{
							r[i][1] = rights[i][2].toLowerCase();
						}
					}
				}
				mTable.put(s,r);
			}
			forms[0].setTables(mTable);
		}
		Iterator it = map.keySet().iterator();
		HashMap mapPage; //各个page的权限HashMap
		String key1;
		ArrayList list = new ArrayList();
		// Only keys starting with "page" are pages. Each page map stores { id, name, right } under
		// the page's own key, and its action and field item maps under key + "_ACTION" and key +
		// "_FIELD", for example "page1_ACTION".
		while (it.hasNext()) {
			key1 = (String) it.next();
			if (key1.indexOf("page") != 0) //过滤出页
				continue;
			mapPage = (HashMap) map.get(key1);
			String[] str = (String[]) mapPage.get(key1);
			PageModel page = new PageModel();
			page.setPageId(str[0]);
			page.setPageName(str[1]);
			page.setRight(str[2]);
			page.setActions(getItems( (HashMap) mapPage.get(
					new StringBuffer().append(key1).append("_ACTION").toString())));
			page.setFields(getItems( (HashMap) mapPage.get(
					new StringBuffer().append(key1).append("_FIELD").toString())));
			list.add(page);
		}
		// Pages come out in HashMap iteration order, and a form with no page keys gets an empty
		// array, not null.
		PageModel[] pages = new PageModel[list.size()];
		list.toArray(pages);
		forms[0].setPages(pages);

		return forms;
	}

	/**
	 * Missing or empty text gives 0. Anything after the first '.' is dropped before parsing, so
	 * "3.0" gives 3, and text that still fails to parse, such as "abc", gives 0.
	 */
	private int getIntegerProps(UserObject uo, String key) {
		String value = (String) uo.getProperty(key);
		if (value == null || value.equals("")) {
			return 0;
		}else {
			int nIndex=value.indexOf(".");
			if(nIndex!=-1){
				value=value.substring(0,nIndex);
			}
			try {
				return Integer.parseInt(value);
			} catch(Exception e) {
				return 0;
			}
		}
	}
	/**
	 * Missing, empty or unparseable text gives 0.0; no truncation is done here, so "1.5" stays
	 * 1.5.
	 */
	private double getDoubleProps(UserObject uo,String key){
		String value = (String) uo.getProperty(key);
		if (value == null || value.equals("")) {
			return 0.0;
		}else {
			try {
				return Double.parseDouble(value);
			} catch(Exception e) {
				return 0.0;
			}
		}
	}
	/**
	 * Only "1" is true once any decimal part is removed: "1" and "1.0" give true, while "2",
	 * "true" or missing give false.
	 */
	private boolean getBooleanProps(UserObject uo, String key) {
		String str = (String) uo.getProperty(key);
		if (str == null || str.equals("")) {
			return false;
		}else {
			if(str.indexOf(".")!=-1){
				str=str.substring(0,str.indexOf("."));
			}
			return str.equals("1");
		}
	}
	/**
	 * Turns a missing property into "" so callers can call equals on the result without a null
	 * check.
	 */
	private String getStringProps(UserObject uo, String key) {
		String str = (String) uo.getProperty(key);
		if (str == null) {
			return "";
		}
		return str;
	}
	/**
	 * Identifier-like values lose any decimal part: "5.0" gives "5", "7" stays "7", and a missing
	 * or empty value gives "0".
	 */
	private String getIDProps(UserObject uo, String key) {
		String strValue = (String) uo.getProperty(key);
		if (strValue == null || strValue.equals("")) {
			return "0";
		}
		if (strValue.indexOf(".") == -1) {
			return strValue;
		}
		return strValue.substring(0, strValue.indexOf("."));
	}
	/**
	 * 将操作者字符串按类型分开，以便进行操作
	 */
	private OperatorModel getOperator(String orgCode, String strOperator) {
		if (strOperator == null || strOperator.trim().equals("")) {
			return null;
		}
		String[] str = strOperator.split(";");
		String[] s;
		if (str == null || str.length == 0) {
			return null;
		}
		OperatorModel obj = new OperatorModel();
		obj.setVorgcode(orgCode);
		ArrayList lstDept = new ArrayList();
		ArrayList lstRole = new ArrayList();
		ArrayList lstUser = new ArrayList();
		ArrayList lstPost = new ArrayList();
		ArrayList lstAss = new ArrayList();
		for (int i = 0; i < str.length; i++) {
			switch (str[i].charAt(0)) {
				case 'A':
					// substring(2) drops the type letter and the one separator character after it.
					lstAss.add(str[i].substring(2));
					break;
				case 'D':
					lstDept.add(str[i].substring(2));
					break;
				case 'P':
					lstPost.add(str[i].substring(2));
					break;
				case 'R':
					lstRole.add(str[i].substring(2));
					break;
				case 'U':
					lstUser.add(str[i].substring(2));
					break;
			}
		}
		// A category with no entries leaves its setter uncalled, so that field keeps whatever
		// default OperatorModel gives it.
		if (lstDept.size() > 0) {
			s = new String[lstDept.size()];
			lstDept.toArray(s);
			obj.setDepts(s);
		}
		if (lstRole.size() > 0) {
			s = new String[lstRole.size()];
			lstRole.toArray(s);
			obj.setRoles(s);
		}
		if (lstUser.size() > 0) {
			s = new String[lstUser.size()];
			lstUser.toArray(s);
			obj.setUsers(s);
		}
		if (lstAss.size() > 0) {
			s = new String[lstAss.size()];
			lstAss.toArray(s);
			obj.setOthers(s);
		}
		if (lstPost.size() > 0) {
			s = new String[lstPost.size()];
			lstPost.toArray(s);
			obj.setPosts(s);
		}
		return obj;
	}
	/**
	 * @param map 页面附件表单对象 内部表单对象
	 * @return key 是id items是权限等级
	 */
	private ItemModel[] getItems(HashMap map) {
		if (map == null||map.size()==0) {
			return null;
		}

		Iterator it = map.keySet().iterator();
		ItemModel[] items = new ItemModel[map.size()];
		int i = 0;
		String key;
		String[] str;
		while (it.hasNext()) {
			key = (String) it.next();
			str = (String[]) map.get(key);

			items[i] = new ItemModel();
			items[i].setItemId(str[0]);
			items[i].setItemName(str[1]);
			if (str[2] == null || str[2].equals("") ||
				str[2].equalsIgnoreCase("None")) {
				items[i].setRight(0);
			} else if (str[2].equalsIgnoreCase("Read")) {
				items[i].setRight(1);
			} else {
				items[i].setRight(2);
			}
			i++;
		}

		return items;
	}
	/**
	 * Splits a ';'-separated list and keeps each part up to its first '.'.
	 */
	private String[] getFormArray(String forms) {
		if (forms == null || forms.equals("")) {
			return null;
		}
		String[] str = forms.split(";");
		for (int i = 0; i < str.length; i++) {
			str[i] = str[i].substring(0, str[i].indexOf("."));
		}
		return str;
	}
	/**
	 * Linear scan of all edges, keeping those whose "from" property equals nodeid; no match or a
	 * null edge array gives null.
	 */
	private RouteModel[] getRoutes(DefaultEdge[] obj, String nodeid) {
		if (obj == null) return null;
		String key;
		UserObject uo;
		RouteModel route;
		String str;
		ArrayList list = new ArrayList();

		for (int i = 0; i < obj.length; i++) {
			uo = (UserObject)obj[i].getUserObject();
			key = getStringProps(uo,"from");


			if(key.equals(nodeid)){
				route = new RouteModel();
				route.setRouteId(getStringProps(uo,"id"));
				route.setRouteName(getStringProps(uo,"routename"));
				route.setNextNodeId(getStringProps(uo,"nextnodeid"));
				route.setAppData(getStringProps(uo,"appdata"));
				route.setCondition(getStringProps(uo,"condition"));
				// When runscriptflag is missing or empty, the flag defaults to true; only an
				// explicit value other than "1", such as "0", turns it off.
				route.setRunScriptFlag(getBooleanProps(uo,"runscriptflag"));
				str = (String) uo.getProperty("runscriptflag");
				if(str==null||str.equals("")){
					route.setRunScriptFlag(true);
				}
				route.setRunScript(getStringProps(uo,"runscript"));
				route.setDynaClass(getStringProps(uo,"dynaclass"));
				route.setDynaMethod(getStringProps(uo,"dynamethod"));
				route.setMapping(getIDProps(uo,"mapping"));
				route.setSelectScript(getStringProps(uo,"selectscript"));
				route.setSequenceScript(getStringProps(uo,"sequencescript"));
				list.add(route);
			}
		}

		if (list.size() == 0) return null;
		RouteModel[] routes = new RouteModel[list.size()];
		list.toArray(routes);
		return routes;
	}

	/**
	 * 向流程服务器提交流程图内容
	 * 提交的对象：VECTOR*
	 */
	public void saveFlowToServer(String strFlowPK) throws Exception {
		//-1、获取流程内容(VECTOR)
		Vector v = graph.getArchiveableState();
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		ObjectOutputStream oOut = new ObjectOutputStream(byteOut);
		oOut.writeObject(v);
		oOut.flush();
		byte[] outs = byteOut.toByteArray();
		//2、对字节码进行BASE64编码
		Base64.Encoder encoder = Base64.getMimeEncoder(76, new byte[] {'\n'});
		String buf=encoder.encodeToString(outs);
		//1、获取request对象
		RequestModel request = new RequestModel();
		request.setClassname("cn.com.norvezo.workflow.engine.StudioClient");
		request.setMethod("saveFlowGraph");
		//2、添加参数
		request.addParameter(Studio.mainFrame.m_OrgCode);
		request.addParameter(strFlowPK);
		request.addParameter(buf);
		request.saveRequest();
		//3、获取服务及之后在客户端执行
		EflowClient es = new EflowClient(Studio.mainFrame.m_strURL);
		es.exec(request);
	}
	/*
	 * 从流程服务器读取流程图内容
	 * 传入的流程PK
	 */
	public Object readFlowDataFromServer( String strFlowPK) throws Exception {
		String buf;
		//1、获取request对象
		RequestModel request = new RequestModel();
		request.setClassname("cn.com.norvezo.workflow.engine.StudioClient");
		request.setMethod("readFlowGraph");
		//2、添加参数
		request.addParameter(Studio.mainFrame.m_OrgCode);
		request.addParameter(strFlowPK);
		request.saveRequest();
		//3、获取服务及之后在客户端执行
		EflowClient es = new EflowClient(Studio.mainFrame.m_strURL);
		buf = (String)es.exec(request);

		/**
		 * 对读取到的流程配置进行BASE64解码
		 */
		if (buf == null || buf.length() == 0) {
			return null;
		}
		Base64.Decoder decoder= Base64.getMimeDecoder();
		ByteArrayInputStream byteIn=new ByteArrayInputStream(decoder.decode(buf));
		ObjectInputStream oIn=new ObjectInputStream(byteIn);
		// The filter must be set before readObject, so that GraphEx.ARCHIVE_FILTER decides which
		// classes the stream may rebuild.
		oIn.setObjectInputFilter(GraphEx.ARCHIVE_FILTER);
		Object o = oIn.readObject();
		byteIn.close();
		oIn.close();
		return o;
	}
	/**
	 * Writes the raw serialized state with no Base64 step, so the file format differs from what
	 * the server stores. A null file falls back to studio.chx at the filesystem root.
	 */
	public void writeFlowToFile(File file) throws Exception {
		if (file == null) file = new File("/studio.chx");
		OutputStream f = new FileOutputStream(file);
		ObjectOutputStream out = new ObjectOutputStream(f);
		out.writeObject(graph.getArchiveableState());
		out.flush();
		out.close();
		f.close();
	}
	/**
	 * 删除流程
	 * @param strFlowPK 流程PK，流程ID
	 * @throws Exception
	 */
	public void deleteFlow(String strFlowPK) throws Exception{
		//1、获取request对象
		RequestModel request = new RequestModel();
		request.setClassname("cn.com.norvezo.workflow.engine.StudioClient");
		request.setMethod("deleteFlow");
		//2、添加参数
		request.addParameter(Studio.mainFrame.m_OrgCode);
		request.addParameter(strFlowPK);
		request.saveRequest();
		//3、获取服务及之后在客户端执行
		EflowClient es = new EflowClient(Studio.mainFrame.m_strURL);
		es.exec(request);
	}
	/**
	 * 发布流程，获取流程配置内容-node.route.form
	 * 并将gif图片和node,route配置内容提交到流程服务器
	 * 传入的流程pk
	 */
	public void releaseFlow(String strFlowPK) throws Exception {
		//图片格式信息转换
		exportGIF(strFlowPK);
		//节点，路由配置的转换
		HashMap map = getFlowContent(graph.getNodes(), graph.getRoutes(),
									 (String) graph.mapFlowProps.get("sysid"),
									 (String) graph.mapFlowProps.get("subsysid"),
									 (String) graph.mapFlowProps.get("mainformid"));
		RequestModel request;

		// 0.移除读取动态填入的属性
		graph.mapFlowProps.remove("activever"); //最新发布版本
		graph.mapFlowProps.remove("editver"); //最新编辑版本
		graph.mapFlowProps.remove("mainformname");
		graph.mapFlowProps.remove("formid");
		EflowClient es = new EflowClient(Studio.mainFrame.m_strURL);
		//1.提交流程属性---------传递mapFlowProps
		//发送类名
		request = new RequestModel();

		request.setClassname("cn.com.norvezo.workflow.engine.StudioClient");
		//发送方法
		request.setMethod("updateFlow");
		//发送参数
		graph.mapFlowProps.remove("wakeflag");

		// updateFlow gets the whole property map as its only parameter, without m_OrgCode or the
		// flow key.
		request.addParameter(graph.mapFlowProps);

		request.saveRequest();
		es.exec(request);
		//2.提交流程配置------------传递mapConfig
		request.setClassname("cn.com.norvezo.workflow.engine.StudioClient");
		request.setMethod("releaseFlow");
		request.addParameter(Studio.mainFrame.m_OrgCode);
		request.addParameter(strFlowPK);
		// The node map from getFlowContent, keyed by node id, goes as the third parameter.
		request.addParameter(map);
		request.saveRequest();
		es.exec(request);
	}
	/**
	 * 将流程设置为正在编辑中
	 * @param strFlowPK
	 * @throws Exception
	 */
	public void setFlowEditing(String strFlowPK) throws Exception{
		//1、获取request对象
		RequestModel request = new RequestModel();
		request.setClassname("cn.com.norvezo.workflow.engine.StudioClient");
		request.setMethod("setFlowEditing");
		//2、添加参数
		request.addParameter(Studio.mainFrame.m_OrgCode);
		request.addParameter(strFlowPK);
		request.saveRequest();
		//3、获取服务及之后在客户端执行
		EflowClient es = new EflowClient(Studio.mainFrame.m_strURL);
		es.exec(request);
	}
	/**
	 * The server's reply is cast directly, so a reply of another type fails with
	 * ClassCastException.
	 */
	public FlowModel readFlowProps(String flowid) throws Exception {
		// 从服务器读取流程属性
		RequestModel request = new RequestModel();
		request.setClassname("cn.com.norvezo.workflow.engine.StudioClient");
		request.setMethod("readFlowProperty");
		request.addParameter(Studio.mainFrame.m_OrgCode);
		request.addParameter(flowid);
		request.saveRequest();
		EflowClient es = new EflowClient(Studio.mainFrame.m_strURL);
		return (FlowModel) es.exec(request);
	}
	/**
	 * Sends m_OrgCode, systemid and flowid, and casts the reply to an ArrayList.
	 */
	public ArrayList readFlowBySystemid(String systemid, String flowid) throws Exception {
		// 从服务器按系统读取流程
		RequestModel request = new RequestModel();
		request.setClassname("cn.com.norvezo.workflow.engine.StudioClient");
		request.setMethod("getFlowBySystemid");
		request.addParameter(Studio.mainFrame.m_OrgCode);
		request.addParameter(systemid);
		request.addParameter(flowid);
		request.saveRequest();
		EflowClient es = new EflowClient(Studio.mainFrame.m_strURL);
		return (ArrayList) es.exec(request);
	}
	//图片编码
	private void exportGIF(String flowid) throws Exception {
		ExportGif exp = new ExportGif(graph);
		BufferedImage image = exp.toImage();
		byte[] byteGIF = exp.convertToGif(image);
		//对字节码进行BASE64编码
		Base64.Encoder encoder = Base64.getMimeEncoder(76, new byte[] {'\n'});
		String buf = encoder.encodeToString(byteGIF);
		//3、获取服务及之后在客户端执行
		EflowClient es = new EflowClient(Studio.mainFrame.m_strURL);

		// 发布流程时保存图片信息
		//1、获取request对象
		RequestModel request = new RequestModel();
		request.setClassname("cn.com.norvezo.workflow.engine.StudioClient");
		request.setMethod("exportGIF");
		//2、添加参数
		request.addParameter(Studio.mainFrame.m_OrgCode);
		request.addParameter(flowid);
		request.addParameter(buf);
		request.saveRequest();

		es.exec(request);

		// 另存图片大小等信息
		buf = new XStream().toXML(exp.canvas);
		// 保存画布大小
		request.clearParameter();
		request.setClassname("cn.com.norvezo.workflow.engine.StudioClient");
		request.setMethod("saveCanvas");
		request.addParameter(Studio.mainFrame.m_OrgCode);
		request.addParameter(flowid);
		request.addParameter(buf);
		request.saveRequest();

		es.exec(request);

	}
}
