/*
 * Checks the messages GraphEx.SyntaxCheck returns for a flow drawn by FlowTest.drawCompleteFlow,
 * with one change per test. setUp asserts that the untouched flow gives the empty string, so any
 * message afterwards comes from the test's own change. check runs SyntaxCheck through Gui.edt and
 * carries the result out in a one-element array, because the lambda cannot assign to a plain
 * local. The messages are joined into one string, so tests use contains, startsWith or matches
 * when other messages may appear.
 */
package cn.com.norvezo.workflow.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.norvezo.workflow.studio.util.Utilities;

import java.util.HashMap;

import org.jgraph.graph.DefaultEdge;
import org.junit.Before;
import org.junit.Test;

/** The rules GraphEx.SyntaxCheck applies before a release. */
public class SyntaxCheckTest {
    private GraphEx graph;

    @Before
    public void setUp() throws Exception {
        graph = Gui.studio().graph;
        Gui.newFlow("检查");
        FlowTest.drawCompleteFlow();
        assertEquals("", check());
    }

    private String check() throws Exception {
        String[] r = new String[1];
        Gui.edt(() -> r[0] = graph.SyntaxCheck());
        return r[0];
    }

    /**
     * Returns the first node whose nodetype matches, or null. Callers assume the drawn flow has a
     * node of each type they ask for.
     */
    private UserObject node(String type) {
        for (ImageCell c : graph.getNodes())
            if (type.equals(((UserObject) c.getUserObject()).getProperty("nodetype"))) return (UserObject) c.getUserObject();
        return null;
    }

    @Test
    public void flowSettingsAreRequired() throws Exception {
        // The name is 35 characters long, and the test expects the length message for it. The
        // three messages come in one string, in an order other than that of the changes below.
        graph.mapFlowProps.put("flowname", "很长的流程名称很长的流程名称很长的流程名称很长的流程名称很长的流程名称");
        graph.mapFlowProps.remove("administrator");
        graph.mapFlowProps.put("deptname", "");
        assertEquals("流程的归属部门不可为空。流程名称长度不能大于64字符。流程属性中没有设置流程管理员。", check());
    }

    @Test
    public void startEndAndActivityNodesAreCounted() throws Exception {
        // Adds a second start node; its message must come first in the result.
        Gui.node(Utilities.OBJ_START, 20, 200);
        assertTrue(check().startsWith("流程中不能超过一个开始节点。"));
    }

    @Test
    public void nodesNeedANameAndTheFlowsFormRights() throws Exception {
        // A blank name counts as empty. In the expected messages the start's name shows as null,
        // and the activity's blank name appears as it is.
        node("A").putProperty("name", " ");
        node("S").putProperty("FORMRIGHT", new HashMap());
        HashMap other = new HashMap();
        other.put("oa-doc-f2", new HashMap());
        node("A").putProperty("FORMRIGHT", other);
        String msg = check();
        assertTrue(msg, msg.contains("存在节点名为空的节点。") && msg.contains("节点null没有设置表单访问权限，可能在事务处理时出现问题。")
                && msg.contains("节点 的授权表单与流程选择的表单不一致，请校对后继续。"));
        // Once mainformid matches the activity's form key, the mismatch message goes away, while
        // the start's empty rights are still reported. Removing mainformid brings the mismatch
        // back.
        graph.mapFlowProps.put("mainformid", "oa-doc-f2");
        assertTrue(check().contains("节点null没有设置表单访问权限"));
        assertTrue(!check().contains("不一致"));
        graph.mapFlowProps.remove("mainformid");
        assertTrue(check().contains("节点 的授权表单与流程选择的表单不一致"));
    }

    @Test
    public void subflowNeedsAFlowOrAnInitScript() throws Exception {
        ImageCell c = Gui.node(Utilities.OBJ_FLOW, 20, 200);
        UserObject sub = (UserObject) c.getUserObject();
        sub.putProperty("name", "子");
        // The start's rights are copied so that only the subflow rule can fail. A blank dynaclass
        // counts as unset.
        sub.putProperty("FORMRIGHT", node("S").getProperty("FORMRIGHT"));
        sub.putProperty("dynaclass", "  ");
        assertEquals("节点子必须设置运行的子流程、子流程初始化脚本中的一个选项。", check());
        sub.putProperty("subflow", "archive");
        assertEquals("", check());
    }

    @Test
    public void duplicateIdsAreRenumberedAndRoutesFollowTheirNodes() throws Exception {
        node("A").putProperty("id", "9");
        node("E").putProperty("id", "9");
        DefaultEdge[] routes = graph.getRoutes();
        ((UserObject) routes[1].getUserObject()).putProperty("id", ((UserObject) routes[0].getUserObject()).getProperty("id"));
        // Duplicate ids are not reported: the check renumbers them and returns "".
        assertEquals("", check());
        // With n nodes after renumbering, VertexID is n + 1 and LineID is 3.
        assertEquals(GraphEx.VertexID, graph.getNodes().length + 1);
        assertEquals(3, GraphEx.LineID);
        // Each route's from and nextnodeid must follow the new ids of the nodes it joins.
        for (DefaultEdge r : graph.getRoutes()) {
            UserObject o = (UserObject) r.getUserObject();
            MarqueeHandlerEx mh = (MarqueeHandlerEx) graph.getMarqueeHandler();
            assertEquals(mh.getFromNode(r).getProperty("id"), o.getProperty("from"));
            assertEquals(mh.getToNode(r).getProperty("id"), o.getProperty("nextnodeid"));
        }
    }

    @Test
    public void routesNeedBothEndsNoTwinAndNoEndNodeSource() throws Exception {
        // The expected messages mean that the first line repeats the ends of a route already
        // drawn, and the second starts on the end node at (300, 40).
        Gui.drag(Utilities.DRAW_LINE, 40, 40, 170, 40);
        Gui.drag(Utilities.DRAW_LINE, 300, 40, 170, 40);
        String msg = check();
        // Route ids vary, so they are matched with \d+.
        assertTrue(msg, msg.matches(".*路由\\d+与\\d+重复，源与目的节点一致。.*") && msg.matches(".*路由\\d+以结束节点为源节点。.*"));
        ImageCell end = null;
        for (ImageCell c : graph.getNodes())
            if ("E".equals(((UserObject) c.getUserObject()).getProperty("nodetype"))) end = c;
        Object[] gone = {end};
        // Removing the end node leaves routes with a missing end: the route drawn from it has no
        // source, and routes into it have no destination.
        Gui.edt(() -> graph.getModel().remove(gone));
        msg = check();
        assertTrue(msg, msg.contains("整个流程没有结束节点。") && msg.contains("没有目的节点。") && msg.contains("没有源节点。"));
    }
}
