/*
 * Exercises the shared studio's menu actions: printing, the screen colour toggle, accelerator
 * keys, the about dialog and exit. Exit runs through Gui.exitStatus, so System.exit is blocked and
 * its status is read while this thread answers the save prompt.
 */
package cn.com.norvezo.workflow.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cn.com.norvezo.workflow.studio.dialog.AboutDlg;
import cn.com.norvezo.workflow.studio.util.Utilities;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
    private Studio studio;

    @Before
    public void setUp() throws Exception {
        studio = Gui.studio();
    }

    @Test
    public void printDrawsTheGraphPageByPage() throws Exception {
        Gui.newFlow("打印");
        Gui.node(Utilities.OBJ_ACTIVITY, 20, 20);
        // The image is filled with magenta so any pixel print leaves untouched still reads
        // magenta; the centre of the imageable area must have been painted.
        BufferedImage img = new BufferedImage(700, 900, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.MAGENTA);
        g.fillRect(0, 0, 700, 900);
        PageFormat pf = new PageFormat();
        int[] pages = new int[2];
        Gui.edt(() -> {
            pages[0] = studio.print(g, pf, 0);
            // Page 100 lies beyond the single node's graph, so print must report no such page.
            pages[1] = studio.print(img.createGraphics(), pf, 100);
        });
        assertEquals(Printable.PAGE_EXISTS, pages[0]);
        assertEquals(Printable.NO_SUCH_PAGE, pages[1]);
        assertNotEquals(Color.MAGENTA.getRGB(), img.getRGB((int) pf.getImageableWidth() / 2, (int) pf.getImageableHeight() / 2));
    }

    @Test
    public void screenColourToggles() throws Exception {
        // Toggles once through the action and once through its accelerator pressed on the canvas;
        // the colours must differ, and the tree must follow the canvas.
        Gui.edt(() -> studio.jMenuItemConfig_actionPerformed(null));
        Color first = studio.graph.getBackground();
        javax.swing.KeyStroke k = studio.jMenuItemConfig.getAccelerator();
        Gui.key(k.getKeyCode(), k.getModifiers());
        assertNotEquals(first, studio.graph.getBackground());
        assertEquals(studio.graph.getBackground(), studio.jTree.getBackground());
    }

    @Test
    public void noTwoMenuItemsShareAKey() throws Exception {
        java.util.Set<javax.swing.KeyStroke> keys = new java.util.HashSet<>();
        for (int i = 0; i < studio.jMenuBar1.getMenuCount(); i++)
            for (int j = 0; j < studio.jMenuBar1.getMenu(i).getItemCount(); j++) {
                javax.swing.JMenuItem item = studio.jMenuBar1.getMenu(i).getItem(j); // null for a separator
                // Set.add returns false on a repeated key stroke, failing with that item's text.
                if (item != null && item.getAccelerator() != null) assertTrue(item.getText(), keys.add(item.getAccelerator()));
            }
    }

    @Test
    public void aboutShowsAndCloses() throws Exception {
        Gui.later(() -> studio.jMenuHelpAbout_actionPerformed(null));
        AboutDlg d = Gui.window(AboutDlg.class);
        Gui.click(d, "确定");
        // click waits on the event thread, so the dialog is already hidden here.
        assertEquals(false, d.isShowing());
    }

    @Test
    public void exitFromMenuAndWindowAsksToSaveFirst() throws Exception {
        Gui.newFlow("退出");
        Gui.node(Utilities.OBJ_START, 20, 20);
        // Answering no drops the unsaved start node, and both the menu and the window-closing path
        // are expected to exit with 0.
        assertEquals(0, Gui.exitStatus(() -> studio.jMenuItemExit_actionPerformed(null),
                () -> Gui.answer("流程没有保存，你要保存已经进行的工作吗？", JOptionPane.NO_OPTION)));
        assertEquals(0, Gui.exitStatus(() -> studio.this_windowClosing(new WindowEvent(studio, WindowEvent.WINDOW_CLOSING)),
                () -> Gui.answer("流程没有保存，你要保存已经进行的工作吗？", JOptionPane.NO_OPTION)));
        // Shown again, since every later test shares this frame.
        studio.setVisible(true);
    }
}
