/*
 * Drives the studio's file commands end to end. saveFlow draws a start node and an end node joined
 * by a line in a new flow, then saves it through the save-as chooser into the temporary folder.
 * Each test reads that file back: one opens it onto the canvas, the other imports it to the
 * server. All steps go through the one logged-in studio that Gui keeps for every test, so each
 * flow is started fresh to drop what earlier tests left.
 */
package cn.com.norvezo.workflow.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.com.norvezo.workflow.studio.util.Utilities;

import java.io.File;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTest {
    /**
     * JUnit creates a new folder for each test and removes it afterwards, so saved file names
     * never collide between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Studio studio;

    @Before
    public void setUp() throws Exception {
        studio = Gui.studio();
    }

    /** A flow of two joined nodes saved to a local file through 保存到本地. */
    private File saveFlow(String id) throws Exception {
        Gui.newFlow(id, "本地");
        Gui.node(Utilities.OBJ_START, 20, 20);
        Gui.node(Utilities.OBJ_END, 150, 20);
        Gui.drag(Utilities.DRAW_LINE, 40, 40, 170, 40);
        // The action shows a modal file chooser, so it is queued with later rather than run with
        // edt; invokeAndWait would block until the chooser closed, and chooseFile on this thread
        // could then never close it.
        Gui.later(() -> studio.jMenuItemSaveAs_actionPerformed(null));
        Gui.chooseFile(new File(tmp.getRoot(), id));
        // The test expects ".chx" to be appended to the chosen name.
        File f = new File(tmp.getRoot(), id + ".chx");
        assertTrue(f.isFile());
        return f;
    }

    @Test
    public void localFileOpensOntoTheCanvas() throws Exception {
        File f = saveFlow("localfile");
        Gui.newFlow("画板导入");
        Gui.later(() -> studio.jButtonOpen_actionPerformed(null));
        Gui.chooseFile(f);
        assertEquals(2, studio.graph.getNodes().length);
        assertEquals(1, studio.graph.getRoutes().length);
        // The flow name stays that of the current flow rather than the saved "本地", so opening
        // places the file's nodes and routes onto the open flow.
        assertEquals("画板导入", studio.graph.mapFlowProps.get("flowname"));
        // a file that holds other classes than a flow's is refused as it is read
        File other = tmp.newFile("other.chx");
        // A well-formed object stream holding a BigDecimal, so the error pane can only come from
        // the class read, not from a corrupt stream.
        try (java.io.ObjectOutputStream o = new java.io.ObjectOutputStream(new java.io.FileOutputStream(other))) {
            o.writeObject(new java.math.BigDecimal("1"));
        }
        Gui.later(() -> studio.jButtonOpen_actionPerformed(null));
        Gui.chooseFile(other);
        Gui.answer("无法打开文件，请检查文件格式是否正确！", JOptionPane.OK_OPTION);
    }

    @Test
    public void importedFlowIsCreatedOnTheServerOnce() throws Exception {
        File f = saveFlow("importfile");
        // Deletes the flow saveFlow put on the server, so the import finds its id free; the popup
        // acts on the tree selection, which newFlow left on that flow.
        Gui.popup("删除流程");
        Gui.answer("你真的要删除选定的流程吗？", JOptionPane.YES_OPTION);
        Gui.later(() -> studio.jMenuItemImport_actionPerformed(null));
        Gui.chooseFile(f);
        Gui.answer("流程导入成功！", JOptionPane.OK_OPTION);
        assertSame(Gui.node("importfile"), studio.jTree.getSelectionPath().getLastPathComponent());
        assertEquals(2, studio.graph.getNodes().length);
        // Unlike opening onto the canvas, import keeps the flow's own saved name.
        assertEquals("本地", studio.graph.mapFlowProps.get("flowname"));
        // A second import of the same file meets an id that now exists and must be refused.
        Gui.later(() -> studio.jMenuItemImport_actionPerformed(null));
        Gui.chooseFile(f);
        Gui.answer("该流程已经存在，无法导入！", JOptionPane.OK_OPTION);
    }
}
