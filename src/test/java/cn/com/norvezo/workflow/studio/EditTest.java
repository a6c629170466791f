/*
 * Checks the studio's editing commands through the Gui helper: undo and redo from menu, toolbar
 * and Ctrl keys, undo history after opening a flow, delete, cut, copy and paste, and renaming a
 * node by editing its canvas label.
 */
package cn.com.norvezo.workflow.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import cn.com.norvezo.workflow.studio.util.Utilities;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.Before;
import org.junit.Test;

public class EditTest {
    private Studio studio;
    private GraphEx graph;

    @Before
    public void setUp() throws Exception {
        studio = Gui.studio();
        graph = studio.graph;
        Gui.newFlow("编辑");
    }

    @Test
    public void undoAndRedoFromMenuToolbarAndKeys() throws Exception {
        Gui.node(Utilities.OBJ_START, 20, 20);
        Gui.edt(() -> studio.jMenuItemUndo_actionPerformed(null));
        assertEquals(0, graph.getNodes().length);
        Gui.edt(() -> studio.jButtonRedo_actionPerformed(null));
        assertEquals(1, graph.getNodes().length);
        Gui.edt(() -> studio.jButtonUndo_actionPerformed(null));
        assertEquals(0, graph.getNodes().length);
        Gui.edt(() -> studio.jMenuItemRedo_actionPerformed(null));
        assertEquals(1, graph.getNodes().length);
        // Ctrl+Z undoes and Ctrl+R redoes, the same as the menu and toolbar.
        Gui.key(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK);
        assertEquals(0, graph.getNodes().length);
        Gui.key(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK);
        assertEquals(1, graph.getNodes().length);
        Gui.node(Utilities.OBJ_END, 150, 20);
        // From two nodes, two undos remove both; one redo must bring back only one.
        Gui.key(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK);
        Gui.key(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK);
        Gui.key(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK); // one press, one step
        assertEquals(1, graph.getNodes().length);
    }

    @Test
    public void anOpenedFlowHasNoUndoOfTheFlowBefore() throws Exception {
        Gui.node(Utilities.OBJ_START, 20, 20);
        Gui.open("archive");
        // Answers no to the unsaved-work prompt, so the other flow opens without saving.
        Gui.answer("流程没有保存，你要保存已经进行的工作吗？", javax.swing.JOptionPane.NO_OPTION);
        int n = graph.getNodes().length;
        Gui.edt(() -> studio.jMenuItemUndo_actionPerformed(null));
        // Undo right after opening must not bring back the earlier flow's node or change the
        // opened one.
        assertEquals(n, graph.getNodes().length);
    }

    @Test
    public void deleteFromMenuAndKey() throws Exception {
        ImageCell a = Gui.node(Utilities.OBJ_START, 20, 20);
        ImageCell b = Gui.node(Utilities.OBJ_END, 150, 20);
        // Deleting a while it has a route must still leave b as the only node.
        Gui.drag(Utilities.DRAW_LINE, 40, 40, 170, 40);
        Gui.edt(() -> graph.setSelectionCell(a));
        Gui.edt(() -> studio.jMenuItemDelete_actionPerformed(null));
        assertEquals(1, graph.getNodes().length);
        Gui.edt(() -> graph.setSelectionCell(b));
        // The Delete key removes the selected node too.
        Gui.key(KeyEvent.VK_DELETE, 0);
        assertEquals(0, graph.getNodes().length);
    }

    @Test
    public void cutCopyAndPaste() throws Exception {
        ImageCell a = Gui.node(Utilities.OBJ_ACTIVITY, 20, 20);
        java.awt.event.ActionEvent e = new java.awt.event.ActionEvent(graph, 0, "");
        Gui.edt(() -> graph.setSelectionCell(a));
        Gui.edt(() -> studio.jMenuItemCopy_actionPerformed(e));
        Gui.edt(() -> studio.jMenuItemPaste_actionPerformed(e));
        assertEquals(2, graph.getNodes().length);
        // Takes whichever node is not a as the pasted copy.
        ImageCell copy = graph.getNodes()[0] == a ? graph.getNodes()[1] : graph.getNodes()[0];
        // The copy must own its own user object, not share a's.
        assertNotSame(a.getUserObject(), copy.getUserObject());
        Gui.edt(() -> graph.setSelectionCell(copy));
        Gui.edt(() -> studio.jMenuItemCut_actionPerformed(e));
        assertEquals(1, graph.getNodes().length);
        // Paste after cut brings the cut node back, so the count returns to two.
        Gui.edt(() -> studio.jMenuItemPaste_actionPerformed(e));
        assertEquals(2, graph.getNodes().length);
    }

    @Test
    public void editingALabelOnTheCanvasRenamesTheNode() throws Exception {
        ImageCell a = Gui.node(Utilities.OBJ_ACTIVITY, 20, 20);
        // Sets the label the way a finished in-place edit does; the text must land in the name
        // property.
        Gui.edt(() -> graph.getGraphLayoutCache().valueForCellChanged(a, "审核"));
        assertEquals("审核", ((UserObject) a.getUserObject()).getProperty("name"));
        Gui.edt(() -> studio.jMenuItemUndo_actionPerformed(null));
        // Undo puts the name back to the empty string, not null.
        assertEquals("", ((UserObject) a.getUserObject()).getProperty("name"));
    }
}
