/*
 * Shows a two-column name and value table for the flow, a node, a sub-flow node or a route. Row
 * definitions are read once from /property.txt into the static mapTab, and PropertyModel finds a
 * table's rows by probing keys built from sTabType and a 1-based row number. Values are read from
 * and written to the graph's mapFlowProps for the flow table, or to the bound UserObject
 * otherwise; each row's type picks a text, combo or dialog editor, and focus and selection
 * listeners commit the pending edit.
 */
package cn.com.norvezo.workflow.studio;

import cn.com.norvezo.workflow.studio.model.CellProperty;

import org.jgraph.graph.DefaultEdge;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

/**
 * 流程、节点及路由的属性表
 * 行定义在 /property.txt 中，按表名加行号（从1开始）存入 mapTab，如 "Flow1"、"Node3"、"Route2"
 * 类型：0 文本，1 列表（值存为 "编号.名称"），2 对话框（列表项为 SelectTabCell 的 DLG_ 编号），3 只读
 */
public class PropertyTable extends JTable {
	public static HashMap mapTab = new HashMap();

	private String sTabType = "Flow";
	private UserObject objData;
	private JTextField txtCell = new JTextField();
	private JComboBox cbSelect = new JComboBox();
	private DefaultCellEditor txtEditor = new DefaultCellEditor(txtCell);
	private DefaultCellEditor cbEditor = new DefaultCellEditor(cbSelect);
	private DialogEditor dlgEditor = new DialogEditor();
	private PropertyModel model = new PropertyModel();

	static {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
				PropertyTable.class.getResourceAsStream("/property.txt"), "UTF-8"));
			HashMap rows = new HashMap();
			String line;
			while ((line = in.readLine()) != null) {
				// Blank and '#' lines are skipped; the -1 limit keeps trailing empty fields, so a
				// line with seven fields always yields s[6]. Any failure, such as a missing
				// resource or a short line, ends loading with only the rows already read.
				if (line.trim().length() == 0 || line.startsWith("#")) continue;
				String[] s = line.split(",", -1);
				// Counts lines per table name: the third line whose first field is Node becomes
				// key Node3.
				int n = rows.containsKey(s[0]) ? ((Integer) rows.get(s[0])).intValue() + 1 : 1;
				rows.put(s[0], new Integer(n));
				mapTab.put(s[0] + n, new CellProperty(s[1], s[2], s[3], s[4], s[5], s[6]));
			}
			in.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public PropertyTable() {
		setModel(model);
		setRowHeight(20);
		getTableHeader().setReorderingAllowed(false);
		txtEditor.setClickCountToStart(1);
		txtCell.addFocusListener(new PropertyTable_txtCell_focusAdapter(this));
		cbSelect.addActionListener(new PropertyTable_cbSelect_actionAdapter(this));
		addFocusListener(new PropertyTable_this_focusAdapter(this));
		addMouseListener(new PropertyTable_this_mouseAdapter(this));
	}

	//显示sType表的各行，内容暂空
	public void initPropTab(String sType) {
		// Commits any open edit before sTabType changes, because setValueAt looks up the row under
		// the current table.
		stopEditing();
		sTabType = sType;
		objData = null;
		model.fireTableStructureChanged();
	}

	/**
	 * 设置属性表的内容：节点和路由取obj，流程取map；流程的map为空时即为新流程，清空流程属性
	 */
	public void initPropContent(String sType, UserObject obj, HashMap map) {
		initPropTab(sType);
		objData = obj;
		if (sType.equals("Flow"))
			Studio.mainFrame.graph.mapFlowProps = map == null ? new HashMap() : map;
		model.fireTableDataChanged();
	}

	public void setFlowPropTab() {
		// Passes back the graph's own map, so the current flow values stay.
		initPropContent("Flow", null, Studio.mainFrame.graph.mapFlowProps);
	}

	public void setNodePropTab(ImageCell cell) {
		UserObject obj = (UserObject) cell.getUserObject();
		initPropContent("C".equals(obj.getProperty("nodetype")) ? "SubFlow" : "Node", obj, null);
	}

	public void setRoutePropTab(DefaultEdge edge) {
		initPropContent("Route", (UserObject) edge.getUserObject(), null);
	}

	public CellProperty getRowProperty(int row) {
		// Row 0 maps to sTabType plus 1, e.g. Flow1.
		return (CellProperty) mapTab.get(sTabType + (row + 1));
	}

	private Object getValue(CellProperty ce) {
		if (sTabType.equals("Flow"))
			return Studio.mainFrame.graph.mapFlowProps.get(ce.sKey);
		return objData == null ? null : objData.getProperty(ce.sKey);
	}

	public TableCellEditor getCellEditor(int row, int column) {
		CellProperty ce = getRowProperty(row);
		// List rows refill the combo from sList split on ';' each time an edit starts, e.g. 'a;b'
		// gives two items.
		if (ce.nType == 1) {
			cbSelect.removeAllItems();
			String[] items = ce.sList.split(";");
			for (int i = 0; i < items.length; i++)
				cbSelect.addItem(items[i]);
			return cbEditor;
		}
		if (ce.nType == 2) return dlgEditor;
		// Read-only rows never reach here, since isCellEditable refuses them.
		return txtEditor;
	}

	//结束当前编辑，保存编辑的值
	public void stopEditing() {
		// Stopping a DefaultCellEditor makes JTable call setValueAt with the edited value.
		if (getCellEditor() != null) getCellEditor().stopCellEditing();
	}

	public void removeCellEditor() {
		// Drops the editor without calling setValueAt, so the edit is lost.
		if (isEditing()) removeEditor();
		repaint();
	}

	void cbSelect_actionPerformed(ActionEvent e) {
		if (getCellEditor() == cbEditor) stopEditing();
	}

	void txtCell_focusLost(FocusEvent e) {
		if (getCellEditor() == txtEditor) stopEditing();
	}

	void this_focusLost(FocusEvent e) {
		Component c = e.getOppositeComponent();
		// Focus moving into the table's own editor keeps the edit open; a null opposite, as when
		// another window takes focus, commits it.
		if (c == null || !SwingUtilities.isDescendingFrom(c, this)) stopEditing();
	}

	//单击属性名也开始编辑该行的值
	void this_mouseReleased(MouseEvent e) {
		int row = rowAtPoint(e.getPoint());
		if (row >= 0 && !isEditing() && columnAtPoint(e.getPoint()) == 0) editCellAt(row, 1);
	}

	private class PropertyModel extends AbstractTableModel {
		public int getRowCount() {
			// Counts up until the first missing number, so only a gap-free run from 1 shows, e.g.
			// Node1 to Node3 give three rows.
			int n = 0;
			while (mapTab.containsKey(sTabType + (n + 1))) n++;
			return n;
		}

		public int getColumnCount() {
			return 2;
		}

		public String getColumnName(int column) {
			return column == 0 ? "属性" : "值";
		}

		public Object getValueAt(int row, int column) {
			CellProperty ce = getRowProperty(row);
			return column == 0 ? ce.sName : getValue(ce);
		}

		public boolean isCellEditable(int row, int column) {
			int nType = getRowProperty(row).nType;
			// Node and route rows are editable only while an object is bound.
			return column == 1 && nType != 3 && (sTabType.equals("Flow") || objData != null);
		}

		//对话框行的值已由SelectTabCell写入
		public void setValueAt(Object value, int row, int column) {
			CellProperty ce = getRowProperty(row);
			// Only text and list rows are stored, as strings; the modified flag and graph refresh
			// run on every call, null values included.
			if (ce.nType <= 1 && value != null) {
				if (sTabType.equals("Flow"))
					Studio.mainFrame.graph.mapFlowProps.put(ce.sKey, value.toString());
				else
					objData.putProperty(ce.sKey, value.toString());
			}
			Studio.mainFrame.bModified = true;
			Studio.mainFrame.graph.refresh();
		}
	}

	private class DialogEditor extends AbstractCellEditor implements TableCellEditor {
		public Object getCellEditorValue() {
			// A null value makes setValueAt store nothing for dialog rows.
			return null;
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			// A new SelectTabCell is built for each edit; sList must parse as an integer or
			// NumberFormatException is thrown.
			return new SelectTabCell(PropertyTable.this, sTabType, row,
				Integer.parseInt(getRowProperty(row).sList), objData);
		}
	}
}
