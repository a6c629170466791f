/*
 * Builds a dialog that shows a form's operation items as an editable tree and keeps their access
 * rights in the UserObject's FORMRIGHT map. The constructor makes sure that map exists. Then
 * initTree asks the server for the current form layout through EflowClient, merges the rights
 * saved earlier into it with refreshFormRight and refreshSubTabRight, and stores the merged map
 * back under one form key. The same merged map is handed to the tree's cell editor and renderer,
 * so the tree and the stored property share one object. The OK button only closes the dialog.
 */
package cn.com.norvezo.workflow.studio.dialog;

import cn.com.norvezo.message.model.RequestModel;
import cn.com.norvezo.workflow.studio.Studio;
import cn.com.norvezo.workflow.studio.UserObject;
import cn.com.norvezo.workflow.studio.dialog.tree.TreeNodeEditor;
import cn.com.norvezo.workflow.studio.dialog.tree.TreeNodeRender;
import cn.com.norvezo.workflow.studio.model.ItemNode;
import cn.com.norvezo.workflow.studio.util.EflowClient;

import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 对流程表单进行设置
 */
public class FormGrantDlg extends JDialog {
	JButton btnOK = new JButton();
	JScrollPane jScrollPane1 = new JScrollPane();
	/**
	 * Workflow node whose FORMRIGHT property holds the rights; the dialog reads and writes that
	 * property in place.
	 */
	private UserObject objNode = null; // 取得表单参数的树节点
	/**
	 * The FORMRIGHT map itself, keyed by system-subsystem-form id; after initTree it holds just
	 * the current form's entry.
	 */
	private HashMap m_mapForm = null; // 保存流程表单参数信息
	private DefaultMutableTreeNode root = new DefaultMutableTreeNode("表单操作项");
	JTree tree = new JTree(root);

	public FormGrantDlg(Frame parent, UserObject obj)
		throws HeadlessException {
		objNode = obj;
		m_mapForm = (HashMap) objNode.getProperty("FORMRIGHT");
		// An absent property is replaced by an empty map that is stored at once, so later writes
		// to m_mapForm reach objNode without a separate save.
		if (m_mapForm == null) {
			m_mapForm = new HashMap();
			objNode.putProperty("FORMRIGHT", m_mapForm);
		}
		try {
			initTree(); // 初始化表单树
			jbInit();
			// Row indexes count only visible rows, so this depends on the node order initTree
			// builds: the root opens first, then the pages node below it.
			tree.expandRow(0);
			tree.expandRow(1); // 展开页面
		}
		catch (Exception e) {
			e.printStackTrace();
			setVisible(false);
			dispose();
			throw new HeadlessException("从服务器上读取流程表单的设置错误");
		} // endtry
	} // endconstructor

	private void jbInit() throws Exception {
		setTitle("表单权限访问设置");
		// Null layout: every component is placed by the fixed bounds below, and resizing moves
		// nothing.
		this.getContentPane().setLayout(null);
		btnOK.setBounds(new Rectangle(281, 553, 68, 26));
		btnOK.setFont(new Font("Dialog", Font.PLAIN, 12));
		btnOK.setSelected(true);
		btnOK.setText("设置");
		btnOK.addActionListener(new cn.com.norvezo.workflow.studio.dialog.FormGrantDlg_btnOK_actionAdapter(this));
		jScrollPane1.setBounds(new Rectangle(21, 12, 597, 529));
		this.getContentPane().add(jScrollPane1, null);
		this.getContentPane().add(btnOK, null);
		jScrollPane1.getViewport().add(tree, null);
	} // endmethod

	/**
	 * 设置树型结构信息
	 */
	private void initTree() throws Exception {
		// Clears earlier children so that a rebuild does not duplicate nodes.
		root.removeAllChildren();
		String systemid = (String) Studio.mainFrame.graph.mapFlowProps.get("sysid");
		String subsysid = (String) Studio.mainFrame.graph.mapFlowProps.get("subsysid");
		String formid = (String) Studio.mainFrame.graph.mapFlowProps.get("mainformid");
		// Only the part after the last dash is used as the form id. For example, "s-x-F01" becomes
		// "F01", which gives the key "sys-sub-F01" when sysid is "sys" and subsysid is "sub".
		if (formid.indexOf("-") != -1) {
			formid = formid.substring(formid.lastIndexOf("-") + 1);
		}
		String formKey = systemid + "-" + subsysid + "-" + formid;
		/** 该表单的以前设置权限信息 */
		HashMap mapRight = (HashMap) m_mapForm.get(formKey);
		/** 取得该表单的结构信息 */
		HashMap map = null;
		RequestModel request = new RequestModel();
		request.setClassname("cn.com.norvezo.eform.bo.FormBo");
		request.setMethod("getFormConfig");
		request.addParameter(systemid);
		request.addParameter(subsysid);
		request.addParameter(formid);
		request.saveRequest();
		EflowClient ec = new EflowClient(Studio.mainFrame.m_strURL);
		try {
			map = (HashMap) ec.exec(request);
		}
		catch (Exception e) {
			// Server errors are rewrapped with a readable prefix, and the constructor turns them
			// into its HeadlessException.
			throw new Exception("读取表单设置错误！"+e.getMessage());
		} // endtry
		/** 处理两个权限信息*/
		refreshFormRight(map, mapRight);
		/** 保存权限信息到菜单结构*/
		m_mapForm.clear();
		// The fresh server map, now carrying the saved rights, replaces every entry in FORMRIGHT,
		// so rights stored under any other form key are dropped.
		m_mapForm.put(formKey, map);
		/** 显示权限信息到树结构*/
		mapRight = map;
		// From here the merged map drives the tree: ATTACH is an id/label pair, and TABLE maps
		// field keys to rows of column data.
		String[] strAttach = (String[]) mapRight.get("ATTACH");
		HashMap mapTable = (HashMap) mapRight.get("TABLE");
		ItemNode nodePages = new ItemNode("页面");
		root.add(nodePages);
		// Pages are added in the map's own iteration order.
		Iterator it = mapRight.keySet().iterator();
		while (it.hasNext()) {
			// 每次取一页的设置信息
			String key = (String) it.next();
			// Only top-level keys that start with page and contain no underscore are pages. Each
			// page map holds its own header under the same key plus key_FIELD and key_ACTION maps,
			// for example page1, page1_FIELD and page1_ACTION.
			if (key.indexOf("page") == 0 &&
				key.indexOf("_") == -1) {
				// 页面信息
				HashMap mapElement = (HashMap) mapRight.get(key);
				String[] str = (String[]) mapElement.get(key);
				// In the header array, [0] is the id used in the node key PAGE_<id> and [1] is the
				// label.
				ItemNode nodePage = new ItemNode(str[1]);
				nodePage.setNodeKey("PAGE_"+str[0]);
				nodePages.add(nodePage);
				// 字段信息
				ItemNode nodeFields = new ItemNode("域");
				nodePage.add(nodeFields);
				LinkedHashMap mapField = (LinkedHashMap) mapElement.get(key +
					"_FIELD");
				if (mapField != null) {
					Iterator itField = mapField.keySet().iterator();
					while (itField.hasNext()) {
						String keyField = (String) itField.next();
						str = (String[]) mapField.get(keyField);
						ItemNode nodeField = new ItemNode(str[1]);
						nodeField.setNodeKey(str[0]);
						nodeFields.add(nodeField);
						// A field listed in TABLE is a sub-table, and each of its column rows
						// becomes a child node keyed TABLE;<field>;<column id>. A null row array
						// adds no children.
						if (mapTable.containsKey(keyField)) {
							String[][] fields = (String[][]) mapTable.get(
								keyField);
							if (fields == null) {
								continue;
							}
							for (int i = 0; i < fields.length; i++) {
								ItemNode nodeTable = new ItemNode(fields[i][
									1]);
								nodeTable.setNodeKey("TABLE;" + keyField + ";" +
									fields[i][0]);
								nodeField.add(nodeTable);
							} // endfor
						} // endif
					} // endwhile
				} // endif
				// 操作信息
				ItemNode nodeActions = new ItemNode("操作");
				nodePage.add(nodeActions);
				LinkedHashMap mapAction = (LinkedHashMap) mapElement.get(key +
					"_ACTION");
				if (mapAction != null) {
					Iterator itAction = mapAction.keySet().iterator();
					while (itAction.hasNext()) {
						String keyAction = (String) itAction.next();
						str = (String[]) mapAction.get(keyAction);
						ItemNode nodeAction = new ItemNode(str[1]);
						nodeAction.setNodeKey(str[0]);
						nodeActions.add(nodeAction);
					} // endwhile
				} // endif
			} // endif
		} // endwhile
		// 处理附件
		if (strAttach != null) {
			// The attachment item sits directly under the root, after the pages node, so the pages
			// node stays at row 1 for the constructor's expandRow.
			ItemNode nodeAttach = new ItemNode(strAttach[1]);
			nodeAttach.setNodeKey(strAttach[0]);
			root.add(nodeAttach);
		}
		// 修改树结构
		tree.updateUI();
		// The editor and renderer get the same map that is stored in FORMRIGHT, so they work on
		// the stored rights object itself.
		tree.setCellEditor(new TreeNodeEditor(mapRight));
		tree.setCellRenderer(new TreeNodeRender(mapRight));
		tree.setEditable(true);
	} // end method

	/**
	 * 刷新表单权限信息
	 */
	private void refreshFormRight(HashMap mapForm, HashMap mapRight) {
		// mapForm is the fresh server layout and is changed in place; mapRight holds the rights
		// saved earlier. When nothing was saved, the server defaults stand.
		if (mapForm == null) {
			return;
		}
		if (mapRight == null || mapRight.size() == 0) {
			return;
		}
		// 处理附件
		if (mapRight.containsKey("ATTACH")) {
			// Attachment rights are taken over whole.
			mapForm.put("ATTACH", mapRight.get("ATTACH"));
		}
		// 处理子表
		if (mapRight.containsKey("TABLE")) {
			// Sub-table column rights are merged row by row.
			refreshSubTabRight( (HashMap) mapForm.get("TABLE"),
							   (HashMap) mapRight.get("TABLE"));
		}
		// Walks the fresh keys, so pages dropped from the form lose their saved rights, while new
		// pages keep the server defaults.
		Iterator it = mapForm.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			if (key.indexOf("page") != 0) {
				continue;
			}
			HashMap mPage = (HashMap) mapForm.get(key);
			Map m = (HashMap) mapRight.get(key);
			if (m != null && m.containsKey(key)) {
				mPage.put(key, m.get(key));
			}
			HashMap map = (HashMap) mPage.get(key + "_FIELD");
			if (map == null) {
				// Missing field and action maps are created empty, so after the merge each page
				// has both maps.
				map = new LinkedHashMap();
				mPage.put(key + "_FIELD", map);
			}
			if (m != null && m.containsKey(key + "_FIELD")) {
				m = (HashMap) m.get(key + "_FIELD");
				// Only fields still present in the fresh map take saved values. For example, fresh
				// {f1,f2} merged with saved {f1,f3} gives f1 its saved value, leaves f2 at the
				// default, and drops f3.
				Iterator itField = map.keySet().iterator();
				while (itField.hasNext()) {
					String str = (String) itField.next();
					if (m.containsKey(str)) {
						map.put(str, m.get(str));
					}
				}
			}
			// 设置操作权限
			map = (HashMap) mPage.get(key + "_ACTION");
			if (map == null) {
				map = new LinkedHashMap();
				mPage.put(key + "_ACTION", map);
			}
			// The page entry is looked up again because m was replaced by the saved field map
			// above.
			m = (HashMap) mapRight.get(key);
			if (m != null && m.containsKey(key + "_ACTION")) {
				m = (HashMap) m.get(key + "_ACTION");
				Iterator itAction = map.keySet().iterator();
				while (itAction.hasNext()) {
					String str = (String) itAction.next();
					if (m.containsKey(str)) {
						map.put(str, m.get(str));
					}
				} // endwhile
			}
		}
	}

	/**
	 * 刷新表单子表的权限结构
	 */
	private void refreshSubTabRight(HashMap mapForm, HashMap mapTab) {
		if (mapTab == null || mapTab.size() == 0) {
			return;
		}
		Iterator it = mapForm.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			if (!mapTab.containsKey(key)) {
				continue;
			}
			String[][] str = (String[][]) mapForm.get(key);
			String[][] strRight = (String[][]) mapTab.get(key);
			if (str == null || strRight == null) {
				continue;
			}
			// Rows match on column id [0], and the first saved row with that id supplies the right
			// in [2]. For example, fresh {c1,Name,R} and saved {c1,Name,W} end as {c1,Name,W}.
			// Columns without a saved row keep the server value.
			for (int i = 0; i < str.length; i++) {
				for (int k = 0; k < strRight.length; k++) {
					if (str[i][0].equals(strRight[k][0])) {
						str[i][2] = strRight[k][2];
						break;
					}
				}
			}
		}
	}

	private HashMap checkRight(HashMap mapRight, HashMap mapSource) {
		if (mapRight == null) {
			return mapSource;
		}
		if (mapSource == null) {
			return mapRight;
		}
		Iterator it = mapSource.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			if (key.equals("ATTACH")) {
				mapSource.put(key, mapRight.get(key));
				continue;
			}
			if (key.equals("SUBTABLE")) {
				// 对所有的表进行查寻
				HashMap m = (HashMap) mapSource.get(key);
				HashMap mTab = (HashMap) mapRight.get(key);
				if (m == null || mTab == null) {
					continue;
				}
				Iterator itTab = m.keySet().iterator();
				while (itTab.hasNext()) {
					key = (String) itTab.next();
					LinkedHashMap lm = (LinkedHashMap) m.get(key);
					LinkedHashMap lmTab = (LinkedHashMap) mTab.get(key);
					if (lm == null || lmTab == null) {
						continue;
					}
					Iterator itField = lm.keySet().iterator();
					while (itField.hasNext()) {
						key = (String) itField.next();
						if (lmTab.containsKey(key)) {
							lm.put(key, lmTab.get(key));
						}
					} // endwhile
				} // endwhile
				continue;
			} // endif
			HashMap m = (HashMap) mapSource.get(key);
			HashMap mPage = (HashMap) mapRight.get(key);
			if (m == null || mPage == null) {
				continue;
			}
			HashMap tmp = (HashMap) m.get(key + "_FIELD");
			if (tmp == null) {
				continue;
			}
			Iterator itField = tmp.keySet().iterator();
			while (itField.hasNext()) {
				String str = (String) itField.next();
			} // endwhile
			if (m.get(key + "_FIELD") != null) {
				tmp.putAll( (HashMap) m.get(key + "_FIELD"));
			}
			// 设置操作权限
			tmp = (HashMap) mPage.get(key + "_ACTION");
			if (tmp == null) {
				tmp = new LinkedHashMap();
				mPage.put(key + "_ACTION", tmp);
			}
			if (m.get(key + "_ACTION") != null) {
				tmp.putAll( (HashMap) m.get(key + "_ACTION"));
			}
			mPage.put(key, m.get(key));
		}
		return mapSource;
	}

	/**
	 * Only closes the dialog. It sends nothing to the server and writes nothing itself, since the
	 * rights already live in the shared FORMRIGHT map.
	 */
	void btnOK_actionPerformed(ActionEvent e) {
		dispose();
	}

}
