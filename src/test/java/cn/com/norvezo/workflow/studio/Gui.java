package cn.com.norvezo.workflow.studio;

import cn.com.norvezo.stub.EflowServer;
import cn.com.norvezo.workflow.studio.dialog.LoginDlg;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: the stand-in server on a free port, one studio logged in as the seeded workflow
 * user, and ways to reach the windows and components it shows.
 */
public class Gui {
    public static int port;
    private static Studio studio;

    public static synchronized int server() throws Exception {
        if (port == 0) port = EflowServer.start(0).getAddress().getPort();
        return port;
    }

    /** Starts a studio as its main method does; the returned thread ends once the login is done. */
    public static Thread startStudio() throws Exception {
        final String[] args = {"localhost", Integer.toString(server()), "eflow"};
        Thread t = new Thread(() -> Studio.main(args));
        t.start();
        return t;
    }

    public static synchronized Studio studio() throws Exception {
        if (studio == null) {
            Thread t = startStudio();
            LoginDlg dlg = window(LoginDlg.class);
            type(dlg, 0, "wf");
            type(dlg, 1, "wf123");
            click(dlg, "确定");
            t.join(30000);
            studio = Studio.mainFrame;
        }
        return studio;
    }

    /** The showing window of the class, waited for. */
    public static <T extends Window> T window(Class<T> cls) throws Exception {
        for (int i = 0; i < 200; i++) {
            Window[] ws = Window.getWindows();
            for (int k = 0; k < ws.length; k++)
                if (cls.isInstance(ws[k]) && ws[k].isShowing()) return cls.cast(ws[k]);
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + cls.getName());
    }

    /** The showing window that holds a component with the text, waited for. */
    public static Window window(String text) throws Exception {
        for (int i = 0; i < 200; i++) {
            Window[] ws = Window.getWindows();
            for (int k = 0; k < ws.length; k++)
                if (ws[k].isShowing() && ws[k] != studio && texts(ws[k]).contains(text)) return ws[k];
            Thread.sleep(50);
        }
        throw new AssertionError("no window showing " + text);
    }

    public static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    public static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    public static <T extends Component> List<T> all(Container c, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component k = c.getComponent(i);
            if (cls.isInstance(k)) list.add(cls.cast(k));
            if (k instanceof Container) list.addAll(all((Container) k, cls));
        }
        return list;
    }

    public static List<String> texts(Container c) {
        List<String> list = new ArrayList<String>();
        for (Component k : all(c, Component.class)) {
            if (k instanceof AbstractButton) list.add(((AbstractButton) k).getText());
            if (k instanceof javax.swing.JLabel) list.add(((javax.swing.JLabel) k).getText());
            if (k instanceof javax.swing.JOptionPane) list.add(String.valueOf(((javax.swing.JOptionPane) k).getMessage()));
        }
        return list;
    }

    public static void type(Container c, int field, String text) throws Exception {
        edt(() -> all(c, JTextField.class).get(field).setText(text));
    }

    public static AbstractButton button(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class))
            if (text.equals(b.getText())) return b;
        throw new AssertionError("no button " + text + " in " + texts(c));
    }

    /** Clicks the button with the text, on the event thread, and waits for what it runs. */
    public static void click(Container c, String text) throws Exception {
        edt(button(c, text)::doClick);
    }

    public interface Step {
        void run() throws Exception;
    }

    /**
     * The status the action, run on the event thread, passes to System.exit, which is kept from
     * ending the tests; then runs on this thread, for what the action asks before it exits.
     */
    public static int exitStatus(Runnable action, Step then) throws Exception {
        final int[] status = {Integer.MIN_VALUE};
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission p) {}
            public void checkExit(int s) {
                if (status[0] == Integer.MIN_VALUE) status[0] = s;
                throw new SecurityException("exit " + s);
            }
        });
        try {
            later(() -> {
                try {
                    action.run();
                } catch (SecurityException e) {
                }
            });
            then.run();
            for (int i = 0; i < 200 && status[0] == Integer.MIN_VALUE; i++) Thread.sleep(50);
        } finally {
            System.setSecurityManager(null);
        }
        return status[0];
    }

    /** Waits until the event thread has run what is queued so far. */
    public static void idle() throws Exception {
        edt(() -> {});
    }

    private static int flows;

    /** A new flow, with an id of its own, through the 新建流程 dialog; unsaved work is dropped. */
    public static String newFlow(String name) throws Exception {
        String id = "test";
        for (int n = flows++; n > 0 || id.length() == 4; n /= 26) id += (char) ('a' + n % 26);
        newFlow(id, name);
        return id;
    }

    public static void newFlow(String id, String name) throws Exception {
        Studio s = studio();
        s.bModified = false;
        later(() -> s.jButtonNew_actionPerformed(null));
        cn.com.norvezo.workflow.studio.dialog.NewDialog d = window(cn.com.norvezo.workflow.studio.dialog.NewDialog.class);
        edt(() -> {
            d.jTextID.setText(id);
            d.jTextName.setText(name);
        });
        click(d, "新增");
        idle();
    }

    /** The tree node of the flow, or null. */
    public static cn.com.norvezo.workflow.studio.model.ItemNode node(String flowid) throws Exception {
        Studio s = studio();
        for (javax.swing.tree.DefaultMutableTreeNode parent : new javax.swing.tree.DefaultMutableTreeNode[] {s.nodeUnrelease, s.nodeRelease})
            for (int i = 0; i < parent.getChildCount(); i++) {
                cn.com.norvezo.workflow.studio.model.ItemNode n = (cn.com.norvezo.workflow.studio.model.ItemNode) parent.getChildAt(i);
                if (n.getNodePK().equals(flowid)) return n;
            }
        return null;
    }

    /** Clicks the flow in the tree, as a user does: the press goes to all the tree's mouse listeners. */
    public static void open(String flowid) throws Exception {
        Studio s = studio();
        javax.swing.tree.TreePath path = new javax.swing.tree.TreePath(node(flowid).getPath());
        later(() -> {
            java.awt.Rectangle r = s.jTree.getPathBounds(path);
            s.jTree.dispatchEvent(new java.awt.event.MouseEvent(s.jTree, java.awt.event.MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    java.awt.event.InputEvent.BUTTON1_DOWN_MASK, r.x + 2, r.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
        });
        idle();
    }

    /** A mouse event of the first button at x, y on the canvas. */
    public static void mouse(int id, int x, int y) throws Exception {
        GraphEx g = studio().graph;
        edt(() -> g.dispatchEvent(new java.awt.event.MouseEvent(g, id, System.currentTimeMillis(),
                java.awt.event.InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, java.awt.event.MouseEvent.BUTTON1)));
    }

    /** A key pressed on the canvas. */
    public static void key(int code, int modifiers) throws Exception {
        GraphEx g = studio().graph;
        edt(() -> g.dispatchEvent(new java.awt.event.KeyEvent(g, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                modifiers, code, java.awt.event.KeyEvent.CHAR_UNDEFINED)));
    }

    /** Presses at one point, drags to the other and releases there, with the tool of drawCommand. */
    public static void drag(int command, int x1, int y1, int x2, int y2) throws Exception {
        Studio s = studio();
        AbstractButton[] tools = {s.jButtonSelect, null, null, null, s.jButtonConnect, s.jButtonEdge, s.jButtonZoom};
        if (tools[command] != null) edt(tools[command]::doClick);
        assertEquals(command, s.graph.drawCommand);
        mouse(java.awt.event.MouseEvent.MOUSE_PRESSED, x1, y1);
        mouse(java.awt.event.MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2);
        mouse(java.awt.event.MouseEvent.MOUSE_DRAGGED, x2, y2);
        mouse(java.awt.event.MouseEvent.MOUSE_RELEASED, x2, y2);
    }

    /** Draws a node of the kind (Utilities.OBJ_...) with a click at x, y. */
    public static ImageCell node(int kind, int x, int y) throws Exception {
        Studio s = studio();
        edt(new AbstractButton[] {s.jButtonStart, s.jButtonEnd, s.jButtonActivity, s.jButtonControl}[kind]::doClick);
        assertEquals(kind, s.graph.drawObject);
        drag(3, x, y, x, y);
        drag(0, 0, 0, 0, 0);
        return (ImageCell) studio().graph.getFirstCellForLocation(x + 10, y + 10);
    }

    /** Answers the option pane that shows the text, as the button of the option would. */
    public static void answer(String text, int option) throws Exception {
        Window w = window(text);
        javax.swing.JOptionPane pane = all(w, javax.swing.JOptionPane.class).get(0);
        edt(() -> pane.setValue(option));
        idle();
    }

    /** Right-clicks the selected flow in the tree and picks the item of its popup menu, later. */
    public static void popup(String item) throws Exception {
        Studio s = studio();
        edt(() -> {
            java.awt.Rectangle r = s.jTree.getPathBounds(s.jTree.getSelectionPath());
            s.jTree_mouseReleased(new java.awt.event.MouseEvent(s.jTree, java.awt.event.MouseEvent.MOUSE_RELEASED,
                    System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK, r.x + 2, r.y + 2, 1, true,
                    java.awt.event.MouseEvent.BUTTON3));
        });
        for (Window w : Window.getWindows())
            for (javax.swing.JMenuItem m : all(w, javax.swing.JMenuItem.class))
                if (m.isShowing() && item.equals(m.getText())) {
                    later(m::doClick);
                    return;
                }
        throw new AssertionError("no popup item " + item);
    }

    /** A field of the object, private or not. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks the file in the file chooser that the studio shows, and approves it. */
    public static void chooseFile(java.io.File file) throws Exception {
        javax.swing.JDialog dlg = window(javax.swing.JDialog.class);
        javax.swing.JFileChooser fc = all(dlg, javax.swing.JFileChooser.class).get(0);
        edt(() -> {
            fc.setSelectedFile(file);
            fc.approveSelection();
        });
        idle();
    }
}
