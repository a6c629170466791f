/*
 * Runs a flow through its life in the studio: creation through the new-flow dialog, saving and
 * reopening from the tree, syntax check, image export, release, modification and deletion.
 * drawCompleteFlow fills the open flow with the nodes, routes and properties the syntax check
 * requires; it is static and package-visible. Every test works on the single studio that Gui
 * shares, so each one starts its own flow with a distinct id from Gui.newFlow.
 */
package cn.com.norvezo.workflow.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.com.norvezo.eform.bo.FormBo;
import cn.com.norvezo.workflow.studio.dialog.CheckDlg;
import cn.com.norvezo.workflow.studio.util.Utilities;

import java.util.HashMap;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

public class FlowTest {
    private Studio studio;

    @Before
    public void setUp() throws Exception {
        studio = Gui.studio();
    }

    /** Start, activity and end nodes joined by routes, with every setting the syntax check asks for. */
    static void drawCompleteFlow() throws Exception {
        // Being static, it fetches the shared studio itself.
        Studio studio = Gui.studio();
        ImageCell s = Gui.node(Utilities.OBJ_START, 20, 20);
        ImageCell a = Gui.node(Utilities.OBJ_ACTIVITY, 150, 20);
        Gui.node(Utilities.OBJ_END, 280, 20);
        // Each line is dragged from 20 pixels inside one node to 20 pixels inside the next, with
        // nodes placed at x 20, 150 and 280.
        Gui.drag(Utilities.DRAW_LINE, 40, 40, 170, 40);
        Gui.drag(Utilities.DRAW_LINE, 170, 40, 300, 40);
        HashMap p = studio.graph.mapFlowProps;
        p.put("deptname", "办公室");
        p.put("sysid", "oa");
        p.put("subsysid", "doc");
        p.put("mainformid", "f1");
        p.put("mformname", "收文单");
        p.put("administrator", "U.wf");
        ((UserObject) a.getUserObject()).putProperty("name", "登记");
        // Start and activity both get rights for "oa-doc-f1", the key formed from the sysid,
        // subsysid and mainformid set above, using the form configuration FormBo returns.
        for (ImageCell c : new ImageCell[] {s, a}) {
            HashMap right = new HashMap();
            right.put("oa-doc-f1", new FormBo().getFormConfig("oa", "doc", "f1"));
            ((UserObject) c.getUserObject()).putProperty("FORMRIGHT", right);
        }
    }

    @Test
    public void newFlowIsCreatedAndSelectedAndATakenIdIsRefused() throws Exception {
        String id = Gui.newFlow("新流程");
        assertSame(Gui.node(id), studio.jTree.getSelectionPath().getLastPathComponent());
        assertSame(studio.nodeUnrelease, Gui.node(id).getParent());
        assertEquals("新流程", studio.graph.mapFlowProps.get("flowname"));
        assertEquals("新流程", studio.tabFlow.getValueAt(1, 1));
        // Cleared so the new-flow action opens its dialog without first asking to save.
        Studio.mainFrame.bModified = false;
        Gui.later(() -> studio.jButtonNew_actionPerformed(null));
        cn.com.norvezo.workflow.studio.dialog.NewDialog d = Gui.window(cn.com.norvezo.workflow.studio.dialog.NewDialog.class);
        // Text fields 0 and 1 are the dialog's id and name, in component order.
        Gui.type(d, 0, id);
        Gui.type(d, 1, "重复");
        Gui.click(d, "新增");
        Gui.answer("该流程已经存在，请输入不同的流程名。", JOptionPane.OK_OPTION);
    }

    @Test
    public void savedFlowReopensAndSwitchingAsksToSave() throws Exception {
        String id = Gui.newFlow("保存");
        Gui.node(Utilities.OBJ_START, 20, 20);
        String url = studio.m_strURL;
        // Nothing answers on port 1, so the save is expected to fail with the communication error;
        // the real URL is restored right after.
        studio.m_strURL = "http://localhost:1/eflow/EflowService";
        Gui.later(() -> studio.jButtonSave_actionPerformed(null));
        Gui.answer("与服务器通讯时出现错误，请检查服务器的状态！", JOptionPane.OK_OPTION);
        studio.m_strURL = url;
        assertTrue(studio.bModified); // not saved: still to be saved
        // A successful save is expected to show no pane, so invokeAndWait returns and bModified
        // can be checked at once.
        Gui.edt(() -> studio.jButtonSave_actionPerformed(null));
        assertTrue(!studio.bModified);
        Gui.node(Utilities.OBJ_END, 150, 20);
        // The end node added since the save leaves the flow modified; answering yes saves it, so
        // reopening it below shows two nodes: the saved start plus this end.
        Gui.open("receive");
        Gui.answer("流程没有保存，你要保存已经进行的工作吗？", JOptionPane.YES_OPTION);
        // The seeded "receive" flow is expected to have no nodes and the name 收文流程.
        assertEquals(0, studio.graph.getNodes().length);
        assertEquals("收文流程", studio.graph.mapFlowProps.get("flowname"));
        Gui.open(id);
        assertEquals(2, studio.graph.getNodes().length);
        for (ImageCell c : studio.graph.getNodes()) {
            // Icons are compared by identity with the studio's shared images, which shows each
            // node's kind survived the save and reload.
            javax.swing.Icon icon = org.jgraph.graph.GraphConstants.getIcon(studio.graph.getGraphLayoutCache().getMapping(c, false).getAllAttributes());
            assertTrue(icon == Studio.nodeStart || icon == Studio.nodeEnd);
        }
        // Row 0 of the property table shows the flow id, as row 1 shows its name.
        assertEquals(id, studio.tabFlow.getValueAt(0, 1));
    }

    @Test
    public void syntaxCheckReleaseModifyAndDelete() throws Exception {
        String id = Gui.newFlow("发布");
        Gui.popup("语法检查");
        CheckDlg dlg = Gui.window(CheckDlg.class);
        // An empty flow is expected to give six errors; the dialog's texts are the failure
        // message.
        assertTrue(Gui.texts(dlg).toString(), Gui.texts(dlg).contains("语法检查时发现了6个错误，请检查！"));
        Gui.click(dlg, "确定");
        drawCompleteFlow();
        Gui.later(() -> studio.jMenuItemSyntaxCheck_actionPerformed(null));
        dlg = Gui.window(CheckDlg.class);
        assertTrue(Gui.texts(dlg).contains("语法检查没有发现错误。"));
        Gui.click(dlg, "确定");

        // the released image shows the flow at actual size, whatever the zoom
        int[][] drawn = new int[2][];
        // Scale 2 is drawn first, then scale 1, each on the event thread, since the graph is Swing
        // state.
        for (int i = 0; i < 2; i++) {
            int k = i;
            Gui.edt(() -> {
                studio.graph.setScale(2 - k); // zoomed in, then back to actual size
                java.awt.image.BufferedImage img = new cn.com.norvezo.workflow.studio.gif.ExportGif(studio.graph).toImage();
                drawn[k] = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
            });
        }
        int differ = 0;
        for (int i = 0; i < drawn[0].length; i++) if (drawn[0][i] != drawn[1][i]) differ++;
        // Fewer than one pixel in twenty may differ. The per-index comparison needs both images to
        // be the same size, which holds only if export ignores the zoom.
        assertTrue(differ + " of " + drawn[0].length, differ < drawn[0].length / 20);

        Gui.popup("发布流程");
        Gui.answer("流程发布成功！", JOptionPane.OK_OPTION);
        // Release moves the tree node under nodeRelease and keeps it visible.
        assertSame(studio.nodeRelease, Gui.node(id).getParent());
        assertTrue(studio.jTree.isVisible(new javax.swing.tree.TreePath(Gui.node(id).getPath())));
        Gui.popup("修改流程");
        // Modify shows no pane, so idle waits for the queued menu click to finish before the
        // parent is checked.
        Gui.idle();
        assertSame(studio.nodeUnrelease, Gui.node(id).getParent());
        Gui.popup("删除流程");
        // Closing the pane counts as no, so the flow stays.
        Gui.answer("你真的要删除选定的流程吗？", JOptionPane.CLOSED_OPTION);
        assertSame(studio.nodeUnrelease, Gui.node(id).getParent());
        Gui.popup("删除流程");
        Gui.answer("你真的要删除选定的流程吗？", JOptionPane.YES_OPTION);
        assertNull(Gui.node(id));
    }
}
