/*
 * Exercises the studio's node, flow and route property tables and the dialogs their rows open,
 * checking that what is typed, picked or confirmed lands in the selected cell's UserObject or in
 * the graph's mapFlowProps. setUp draws a complete flow with FlowTest.drawCompleteFlow and keeps
 * its start node, its activity node and its first route for the tests. The helpers build on one
 * another: row finds a row by key, edit starts that row's value editor, open presses the editor's
 * button and waits for the dialog, and openOffline does the same with the studio's URL pointing at
 * an unreachable address. Dialog tests press a button by its label and call Gui.idle before
 * checking the stored value.
 */
package cn.com.norvezo.workflow.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.norvezo.workflow.studio.dialog.ApplicationDlg;
import cn.com.norvezo.workflow.studio.dialog.DepartmentDlg;
import cn.com.norvezo.workflow.studio.dialog.FlowPageDlg;
import cn.com.norvezo.workflow.studio.dialog.FlowSelectDlg;
import cn.com.norvezo.workflow.studio.dialog.FormGrantDlg;
import cn.com.norvezo.workflow.studio.dialog.OperatorDlg;
import cn.com.norvezo.workflow.studio.dialog.RoutePolicyDlg;
import cn.com.norvezo.workflow.studio.dialog.ScriptDlg;
import cn.com.norvezo.workflow.studio.dialog.TimeOutDlg;
import cn.com.norvezo.workflow.studio.dialog.VirtualOrgDlg;
import cn.com.norvezo.workflow.studio.model.ItemNode;
import cn.com.norvezo.workflow.studio.util.Utilities;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.jgraph.graph.DefaultEdge;
import org.junit.Before;
import org.junit.Test;

public class PropertyTableTest {
    private Studio studio;
    /**
     * Filled in setUp from each node's nodetype property: "S" for start and "A" for activity.
     */
    private ImageCell start, activity;
    private DefaultEdge route;

    @Before
    public void setUp() throws Exception {
        studio = Gui.studio();
        Gui.newFlow("属性");
        FlowTest.drawCompleteFlow();
        // The first node is the fallback for start when no node has type "S"; activity has no
        // fallback and stays null.
        start = studio.graph.getNodes()[0];
        // When several nodes share a type, the one latest in getNodes order is kept.
        for (ImageCell c : studio.graph.getNodes())
            if ("S".equals(uo(c).getProperty("nodetype"))) start = c;
            else if ("A".equals(uo(c).getProperty("nodetype"))) activity = c;
        route = studio.graph.getRoutes()[0];
    }

    /**
     * Both casts throw ClassCastException for a cell that is not a DefaultGraphCell holding a
     * UserObject.
     */
    private static UserObject uo(Object cell) {
        return (UserObject) ((org.jgraph.graph.DefaultGraphCell) cell).getUserObject();
    }

    /**
     * Scans the rows in order by sKey, so with duplicate keys the first row wins. A missing key
     * fails the test with that key, rather than giving an index that would point at the wrong row.
     */
    private static int row(PropertyTable t, String key) {
        for (int i = 0; i < t.getRowCount(); i++)
            if (t.getRowProperty(i).sKey.equals(key)) return i;
        throw new AssertionError("no row " + key);
    }

    private void select(Object cell) throws Exception {
        Gui.edt(() -> studio.graph.setSelectionCell(cell));
    }

    /**
     * Column 1 is the value column that every helper here edits and reads. The caller casts the
     * returned editor to the kind it expects for the row, such as JTextField, JComboBox or
     * SelectTabCell.
     */
    private Component edit(PropertyTable t, String key) throws Exception {
        Gui.edt(() -> t.editCellAt(row(t, key), 1));
        return t.getEditorComponent();
    }

    /** Clicks the ">" of a dialog row and gives the dialog it opens. */
    private <T extends Window> T open(PropertyTable t, String key, Class<T> dlg) throws Exception {
        // The cast throws ClassCastException if the row's editor is not a SelectTabCell, the
        // editor whose btnOpen button this helper presses.
        SelectTabCell cell = (SelectTabCell) edit(t, key);
        Gui.later(cell.btnOpen::doClick);
        return Gui.window(dlg);
    }

    /** The canvas as it is drawn on the screen. */
    private int[] canvas() throws Exception {
        // Paints into an off-screen RGB image of the graph's current size and returns the pixels
        // row after row, with pixel (x, y) at index y * w + x, so two snapshots can be compared
        // with Arrays.equals. A graph of zero width or height makes the BufferedImage constructor
        // throw.
        int w = studio.graph.getWidth(), h = studio.graph.getHeight();
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        Gui.edt(() -> studio.graph.paint(img.getGraphics()));
        return img.getRGB(0, 0, w, h, null, 0, w);
    }

    /** Opens the dialog of the row while the server can't be reached. */
    private <T extends Window> T openOffline(PropertyTable t, String key, Class<T> dlg) throws Exception {
        // The field is restored in finally, once the dialog has appeared or open has thrown, so
        // the caller's later clicks on the dialog run with the real address back in m_strURL.
        String url = studio.m_strURL;
        studio.m_strURL = "http://localhost:1/eflow/EflowService";
        try {
            return open(t, key, dlg);
        } finally {
            studio.m_strURL = url;
        }
    }

    /**
     * Reads column 1 through getValueAt, the value the table shows for that row.
     */
    private Object value(PropertyTable t, String key) {
        return t.getValueAt(row(t, key), 1);
    }

    /**
     * Covers each way a table commits: the node name is kept when editing moves to another row, a
     * list pick commits and ends editing at once, the flow name commits on focus loss, and the
     * route condition commits on stopEditing.
     */
    @Test
    public void textAndListRowsKeepWhatIsTypedOrPicked() throws Exception {
        select(activity);
        PropertyTable t = studio.tabNode;
        assertEquals(uo(activity).getProperty("id"), value(t, "id"));
        JTextField name = (JTextField) edit(t, "name");
        // The snapshot is taken before the rename, for the pixel comparison below.
        int[] drawn = canvas();
        Gui.edt(() -> name.setText("主任审核")); // another length than 登记: drawn otherwise even with no Chinese glyphs
        JComboBox list = (JComboBox) edit(t, "agentflag"); // another row: the typed name is kept
        assertEquals("主任审核", uo(activity).getProperty("name"));
        assertTrue(!java.util.Arrays.equals(drawn, canvas())); // the new name is drawn at once
        // Index 1 stores the item's whole text "1.是"; Utilities.getStringBeforeChar cuts its code
        // "1" from it, as UtilitiesTest shows.
        Gui.edt(() -> list.setSelectedIndex(1));
        assertEquals("1.是", uo(activity).getProperty("agentflag"));
        assertTrue(!t.isEditing());

        JTextField flowname = (JTextField) edit(studio.tabFlow, "flowname");
        // setText and the direct call of the focus-lost handler, with a null event, run in one
        // Gui.edt block, so the handler sees the new text.
        Gui.edt(() -> {
            flowname.setText("改名");
            studio.tabFlow.txtCell_focusLost(null);
        });
        assertEquals("改名", studio.graph.mapFlowProps.get("flowname"));
        // The flow id row must stay read-only.
        assertTrue(!studio.tabFlow.isCellEditable(row(studio.tabFlow, "flowid"), 1));

        select(route);
        JTextField cond = (JTextField) edit(studio.tabRoute, "condition");
        Gui.edt(() -> cond.setText("a > 1"));
        Gui.edt(studio.tabRoute::stopEditing);
        assertEquals("a > 1", uo(route).getProperty("condition"));
        // Selecting the activity again refills the node table, and the renamed value must come
        // back from the UserObject.
        select(activity);
        assertEquals("主任审核", value(studio.tabNode, "name"));
    }

    /**
     * After row 1 is expanded, row 2 is the first row under it when it has children. The jcbDept
     * choice of index 1 comes before the first entry of lstQryUser is added.
     */
    @Test
    public void operatorDialogPicksDepartmentsPostsRolesAndUsers() throws Exception {
        OperatorDlg d = open(studio.tabFlow, "administrator", OperatorDlg.class);
        JTree depts = Gui.field(d, "deptTree");
        JTree posts = Gui.field(d, "postTree");
        Gui.edt(() -> {
            depts.expandRow(1);
            depts.setSelectionRow(2);
            ((AbstractButton) Gui.field(d, "btnAddDept")).doClick();
            posts.setSelectionRow(1);
            ((AbstractButton) Gui.field(d, "btnAddPost")).doClick();
            ((JList) Gui.field(d, "lstAllRole")).setSelectedIndex(0);
            ((AbstractButton) Gui.field(d, "btnAddRole")).doClick();
            ((JComboBox) Gui.field(d, "jcbDept")).setSelectedIndex(1);
            ((JList) Gui.field(d, "lstQryUser")).setSelectedIndex(0);
            ((AbstractButton) Gui.field(d, "btnAddUser")).doClick();
        });
        Gui.click(d, "确定");
        Gui.idle();
        // The relation has one entry for each add button, in the order the buttons were pressed,
        // joined by ";". Each entry is a letter, a dot and a code.
        assertEquals("D.01.01;P.p01;R.workflow;U.wf", studio.graph.mapFlowProps.get("administrator"));
    }

    /**
     * On opening, the saved "A.3" selects index 3 of jcbRational. The R.ADMIN entry is not kept,
     * so OK stores back only "A.3".
     */
    @Test
    public void operatorDialogReadsASavedRelation() throws Exception {
        studio.graph.mapFlowProps.put("administrator", "R.ADMIN;A.3");
        OperatorDlg d = open(studio.tabFlow, "administrator", OperatorDlg.class);
        assertEquals(3, Gui.<JComboBox>field(d, "jcbRational").getSelectedIndex());
        Gui.click(d, "确定");
        Gui.idle();
        assertEquals("A.3", studio.graph.mapFlowProps.get("administrator"));
    }

    @Test
    public void operatorDialogInAVirtualOrganisation() throws Exception {
        // The vorgcode is put on the activity before the dialog opens, so it is in place when the
        // dialog fills its lists. The stored relation then holds the picked role and user.
        select(activity);
        uo(activity).putProperty("vorgcode", "v01");
        OperatorDlg d = open(studio.tabNode, "actor", OperatorDlg.class);
        Gui.edt(() -> {
            ((JList) Gui.field(d, "lstAllRole")).setSelectedIndex(0);
            ((AbstractButton) Gui.field(d, "btnAddRole")).doClick();
            ((JComboBox) Gui.field(d, "jcbDept")).setSelectedIndex(0);
            ((JList) Gui.field(d, "lstQryUser")).setSelectedIndex(0);
            ((AbstractButton) Gui.field(d, "btnAddUser")).doClick();
        });
        Gui.click(d, "确定");
        Gui.idle();
        assertEquals("R.clerk;U.li", uo(activity).getProperty("actor"));
    }

    @Test
    public void scriptDialog() throws Exception {
        select(activity);
        ScriptDlg d = open(studio.tabNode, "runscript", ScriptDlg.class);
        Gui.edt(() -> Gui.<javax.swing.JTextArea>field(d, "txtScript").setText("return 1;"));
        Gui.click(d, "确定");
        Gui.idle();
        assertEquals("return 1;", uo(activity).getProperty("runscript"));
    }

    @Test
    public void flowFormDialog() throws Exception {
        // With mainformid emptied, OK must fill all six keys; they are joined with "/" below so
        // one comparison checks them all.
        studio.graph.mapFlowProps.put("mainformid", "");
        ApplicationDlg d = open(studio.tabFlow, "mformname", ApplicationDlg.class);
        Gui.click(d, "确定");
        Gui.idle();
        HashMap p = studio.graph.mapFlowProps;
        assertEquals("oa/办公系统/doc/公文管理/f1/收文单", p.get("sysid") + "/" + p.get("sysname") + "/" + p.get("subsysid")
                + "/" + p.get("subsysname") + "/" + p.get("mainformid") + "/" + p.get("mformname"));
        assertEquals("收文单", value(studio.tabFlow, "mformname"));
        // a system with no subsystems, then back: the lists still follow the choice
        d = open(studio.tabFlow, "mformname", ApplicationDlg.class);
        JComboBox systems = Gui.field(d, "cbApplication");
        // System index 1 has no subsystems, so the subsystem list empties. Choosing index 0 again
        // must refill it with one subsystem and fill the form list with one form.
        Gui.edt(() -> systems.setSelectedIndex(1));
        assertEquals(0, Gui.<JComboBox>field(d, "cbSubSys").getItemCount());
        Gui.edt(() -> systems.setSelectedIndex(0));
        assertEquals(1, Gui.<JComboBox>field(d, "cbSubSys").getItemCount());
        assertEquals(1, Gui.<JComboBox>field(d, "cbForm").getItemCount());
        Gui.click(d, "取消");
        Gui.idle();
    }

    @Test
    public void timeoutDialog() throws Exception {
        select(activity);
        // bModified is cleared first, so the final assertion shows that the dialog's OK marked the
        // flow modified.
        studio.bModified = false;
        TimeOutDlg d = open(studio.tabNode, "duration", TimeOutDlg.class);
        Gui.edt(() -> {
            ((javax.swing.JSpinner.DefaultEditor) Gui.<javax.swing.JSpinner>field(d, "spData").getEditor()).getTextField().setText("12");
            Gui.<JComboBox>field(d, "cbDateType").setSelectedIndex(1);
            Gui.<AbstractButton>field(d, "ckWorkType").setSelected(true);
        });
        Gui.click(d, "确定");
        Gui.idle();
        // The amount "12" with cbDateType index 1 gives "h12": the letter for that index, then the
        // amount.
        assertEquals("h12", uo(activity).getProperty("duration"));
        assertTrue(studio.bModified);
    }

    @Test
    public void departmentDialog() throws Exception {
        DepartmentDlg d = open(studio.tabFlow, "deptname", DepartmentDlg.class);
        JTree tree = Gui.all(d, JTree.class).get(0);
        Gui.edt(() -> {
            // Row 3, after row 1 is expanded, is the department stored as 财务部 with code 01.02.
            tree.expandRow(1);
            tree.setSelectionRow(3);
        });
        Gui.click(d, "确定");
        Gui.idle();
        assertEquals("财务部", studio.graph.mapFlowProps.get("deptname"));
        assertEquals("01.02", studio.graph.mapFlowProps.get("deptid"));
        d = open(studio.tabFlow, "deptname", DepartmentDlg.class); // OK with nothing selected
        Gui.click(d, "确定");
        Gui.idle();
        // Editing must end, and deptid must keep 01.02.
        assertTrue(!studio.tabFlow.isEditing());
        assertEquals("01.02", studio.graph.mapFlowProps.get("deptid"));
    }

    @Test
    public void subflowDialog() throws Exception {
        // A flow node is placed at (400, 20) to carry the subflow row.
        ImageCell sub = Gui.node(Utilities.OBJ_FLOW, 400, 20);
        select(sub);
        FlowSelectDlg d = open(studio.tabNode, "subflow", FlowSelectDlg.class);
        JComboBox flows = Gui.all(d, JComboBox.class).get(0);
        // Three flows are offered for the flow's system. One is picked by its shown name and
        // stored by its id, "archive".
        assertEquals(3, flows.getItemCount());
        Gui.edt(() -> flows.setSelectedItem("归档流程"));
        Gui.click(d, "确定");
        Gui.idle();
        assertEquals("archive", uo(sub).getProperty("subflow"));
        studio.graph.mapFlowProps.put("sysid", "hr"); // no other flow to choose
        d = open(studio.tabNode, "subflow", FlowSelectDlg.class);
        Gui.click(d, "确定");
        Gui.idle();
        assertTrue(!studio.tabNode.isEditing());
        // OK then clears subflow to "" and ends editing.
        assertEquals("", uo(sub).getProperty("subflow"));
    }

    /** Presses on the form-grant tree's row of the key, as a user does, and gives the item it puts there to edit. */
    private static java.awt.Container press(JTree tree, String key) {
        // Walks only the visible rows, so callers expand the tree first. Each ItemNode whose
        // getNodePK equals key gets a left-button press 5 pixels inside its bounds. If no row
        // matches, nothing is pressed and the editor's current value is returned.
        for (int i = 0; i < tree.getRowCount(); i++) {
            TreePath p = tree.getPathForRow(i);
            if (p.getLastPathComponent() instanceof ItemNode && ((ItemNode) p.getLastPathComponent()).getNodePK().equals(key)) {
                java.awt.Rectangle r = tree.getPathBounds(p);
                tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK,
                        r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
            }
        }
        return (java.awt.Container) tree.getCellEditor().getCellEditorValue();
    }

    @Test
    public void formGrantDialogEditsTheNodesFormRights() throws Exception {
        select(activity);
        FormGrantDlg d = open(studio.tabNode, "formright", FormGrantDlg.class);
        JTree tree = Gui.all(d, JTree.class).get(0);
        Gui.edt(() -> {
            // getRowCount is read again on each pass, so rows that appear as others expand are
            // expanded too, down to the deepest level.
            for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
            AbstractButton read = Gui.button(press(tree, "title"), "只读访问");
            // A raw mouse press is sent to the read-only button, as a click reaching a tree editor
            // delivers it, instead of doClick.
            read.dispatchEvent(new MouseEvent(read, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
        });
        HashMap form = (HashMap) ((HashMap) uo(activity).getProperty("FORMRIGHT")).get("oa-doc-f1");
        HashMap page = (HashMap) form.get("page1");
        // a page's box, toggled twice with the mouse or the keyboard, stores what it shows
        Gui.edt(() -> Gui.all(press(tree, "PAGE_page1"), javax.swing.JCheckBox.class).get(0).doClick());
        assertEquals("None", ((String[]) page.get("page1"))[2]);
        // The second toggle goes to the editor left open by the first press, without pressing the
        // row again.
        Gui.edt(() -> Gui.all((java.awt.Container) tree.getCellEditor().getCellEditorValue(), javax.swing.JCheckBox.class).get(0).doClick());
        assertEquals("Read", ((String[]) page.get("page1"))[2]);
        Gui.click(d, "设置");
        Gui.idle();
        // The title field's read-only choice is checked only after 设置, and the row then shows
        // 更改设置.
        assertEquals("Read", ((String[]) ((HashMap) page.get("page1_FIELD")).get("title"))[2]);
        assertEquals("更改设置", uo(activity).getProperty("formright"));
    }

    @Test
    public void flowPageDialog() throws Exception {
        select(activity);
        FlowPageDlg d = open(studio.tabNode, "flowpage", FlowPageDlg.class);
        // Index 2 of the page list stores the id "fp2".
        Gui.edt(() -> Gui.all(d, JComboBox.class).get(0).setSelectedIndex(2));
        Gui.click(d, "确定");
        Gui.idle();
        assertEquals("fp2", uo(activity).getProperty("flowpage"));
    }

    @Test
    public void virtualOrgDialog() throws Exception {
        VirtualOrgDlg d = open(studio.tabFlow, "vorgcode", VirtualOrgDlg.class);
        // Index 1 stores "v01".
        Gui.edt(() -> Gui.all(d, JComboBox.class).get(0).setSelectedIndex(1));
        Gui.click(d, "确定");
        Gui.idle();
        assertEquals("v01", studio.graph.mapFlowProps.get("vorgcode"));
        VirtualOrgDlg offline = openOffline(studio.tabFlow, "vorgcode", VirtualOrgDlg.class);
        Gui.click(offline, "确定");
        Gui.idle();
        // Confirming while the organisations could not be loaded must still end editing.
        assertTrue(!studio.tabFlow.isEditing());
    }

    @Test
    public void routePolicyDialog() throws Exception {
        select(activity);
        RoutePolicyDlg d = open(studio.tabNode, "routepolicy", RoutePolicyDlg.class);
        Gui.edt(() -> {
            Gui.<JComboBox>field(d, "cbField").setSelectedIndex(3);
            Gui.<JComboBox>field(d, "cbOperand").setSelectedIndex(1);
            Gui.<JTextField>field(d, "txtValue").setText("急件");
            Gui.<AbstractButton[]>field(d, "nodes")[0].setSelected(true);
        });
        Gui.click(d, "设置>");
        Gui.click(d, "确定");
        Gui.idle();
        String[] ids = Gui.field(d, "cbNodes");
        String field = ((String[]) Gui.<java.util.List>field(d, "lstField").get(2))[0];
        // The stored text begins with the field id, "=", the value and a bracketed list of node
        // ids, each in its own brackets.
        assertTrue(((String) uo(activity).getProperty("routepolicy")).startsWith("[" + field + "][=][急件][[" + ids[0] + "]"));
        RoutePolicyDlg again = open(studio.tabNode, "routepolicy", RoutePolicyDlg.class);
        JList policies = Gui.field(again, "lsPolicy");
        JTextField value = Gui.field(again, "txtValue");
        Gui.edt(() -> {
            policies.setValueIsAdjusting(true); // a mouse press selects
            policies.setSelectedIndex(0);
            policies.setValueIsAdjusting(false); // and its release settles the choice
        });
        assertEquals("急件", value.getText());
        Gui.edt(() -> {
            // The value is cleared first, so the assertion proves that the selection loaded it
            // again.
            value.setText("");
            policies.clearSelection();
            policies.setSelectedIndex(0); // a key settles it at once
        });
        assertEquals("急件", value.getText());
        Gui.click(again, "取消");
        Gui.idle();

        String stored = (String) uo(activity).getProperty("routepolicy");
        uo(activity).putProperty("routepolicy", "\n" + stored); // as stored with a leading newline
        again = open(studio.tabNode, "routepolicy", RoutePolicyDlg.class);
        // The leading newline must not produce an extra empty policy: one entry is listed, and OK
        // stores the text without the newline.
        assertEquals(1, Gui.<JList>field(again, "lsPolicy").getModel().getSize());
        Gui.click(again, "确定");
        Gui.idle();
        assertEquals(stored, uo(activity).getProperty("routepolicy"));
        again = openOffline(studio.tabNode, "routepolicy", RoutePolicyDlg.class);
        Gui.click(again, "确定");
        Gui.idle();
        // When the dialog was opened while the server could not be reached, OK must leave the
        // stored policy unchanged.
        assertEquals(stored, uo(activity).getProperty("routepolicy"));
    }
}
