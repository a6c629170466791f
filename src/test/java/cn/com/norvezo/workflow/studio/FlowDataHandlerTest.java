/*
 * Checks FlowDataHandler with neither GUI nor server. Nodes and routes are built directly from
 * UserObject property maps wrapped in ImageCell and DefaultEdge, and getFlowContent returns a map
 * from each node's id to its NodeModel. The system, subsystem and form ids passed in decide which
 * FORMRIGHT entry becomes a node's forms. saveFlowProp is checked on a plain flow property map
 * against PropertyTable.mapTab.
 */
package cn.com.norvezo.workflow.studio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.norvezo.workflow.model.FormModel;
import cn.com.norvezo.workflow.model.NodeModel;
import cn.com.norvezo.workflow.model.PageModel;
import cn.com.norvezo.workflow.model.RouteModel;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.jgraph.graph.DefaultEdge;
import org.junit.Test;

/** How release turns node, route and form-right properties into the server's models. */
public class FlowDataHandlerTest {
    /**
     * Takes alternating keys and values, so uo("id", "2") sets id to "2"; an odd count fails at
     * kv[i + 1].
     */
    private static UserObject uo(String... kv) {
        UserObject o = new UserObject();
        for (int i = 0; i < kv.length; i += 2) o.putProperty(kv[i], kv[i + 1]);
        return o;
    }

    /**
     * Nests, under the given key, a form holding page "page1" as id, name and right, its fields
     * under "page1_FIELD", an ATTACH triple and a TABLE of column triples. A LinkedHashMap keeps
     * title before memo, so fields 0 and 1 are asserted in that order.
     */
    private static HashMap formRight(String key) {
        HashMap page = new HashMap();
        page.put("page1", new String[] {"page1", "登记", "Write"});
        LinkedHashMap fields = new LinkedHashMap();
        fields.put("title", new String[] {"title", "标题", "Read"});
        fields.put("memo", new String[] {"memo", "备注", "None"});
        page.put("page1_FIELD", fields);
        HashMap form = new HashMap();
        form.put("page1", page);
        form.put("ATTACH", new String[] {"ATTACH", "附件", "Write"});
        HashMap table = new HashMap();
        // Ordinary columns are mixed with the ADD and DELETE entries, which the other test expects
        // to come out as booleans rather than as read or hidden.
        table.put("items", new String[][] {{"qty", "数量", "Read"}, {"ADD", "增加", "None"}, {"DELETE", "删除", "Write"}, {"name", "名称", "None"}});
        form.put("TABLE", table);
        HashMap right = new HashMap();
        right.put(key, form);
        return right;
    }

    @Test
    public void nodePropertiesBecomeNodeModels() {
        // In the actor list each ";"-separated entry's letter picks its array: D gives depts, R
        // roles, U users, P posts and A others. So "U.wf;U.li" yields users {"wf", "li"}. List
        // values such as "1.是" carry their number before the dot.
        UserObject a = uo("id", "2", "nodetype", "A", "vorgcode", "v01", "actor", "D.01;R.r1;U.wf;U.li;P.p01;A.3",
                "agentflag", "1.是", "redoflag", "0.否", "routertype", "2.条件路由", "noticetimes", "5",
                "changeflag", "1.是", "undoflag", "2.任意退回", "supvalue", "1.5", "gather", "1.是", "mapping", "1");
        a.putProperty("FORMRIGHT", formRight("oa-doc-f1"));
        UserObject s = uo("id", "1", "nodetype", "S");
        DefaultEdge r1 = new DefaultEdge(uo("id", "1", "from", "1", "nextnodeid", "2", "condition", "x>1", "mapping", "1.映射"));
        DefaultEdge r2 = new DefaultEdge(uo("id", "2", "from", "1", "nextnodeid", "3", "runscriptflag", "0.否"));
        // The form key "oa-doc-f1" matches the sysid, subsysid and form id given here, joined by
        // hyphens.
        HashMap nodes = new FlowDataHandler(null).getFlowContent(new ImageCell[] {new ImageCell(a), new ImageCell(s)},
                new DefaultEdge[] {r1, r2}, "oa", "doc", "f1");

        NodeModel n = (NodeModel) nodes.get("2");
        // Neither node has a name property, so the expected names come from nodetype: A gives 活动
        // and S gives 开始.
        assertEquals("活动", n.getName());
        assertEquals("开始", ((NodeModel) nodes.get("1")).getName());
        assertArrayEquals(new String[] {"01"}, n.getActor().getDepts());
        assertArrayEquals(new String[] {"r1"}, n.getActor().getRoles());
        assertArrayEquals(new String[] {"wf", "li"}, n.getActor().getUsers());
        assertArrayEquals(new String[] {"p01"}, n.getActor().getPosts());
        assertArrayEquals(new String[] {"3"}, n.getActor().getOthers());
        assertEquals("v01", n.getActor().getVorgcode());
        assertNull(n.getNextActor());
        assertTrue(n.getAgentFlag());
        assertTrue(!n.getRedoFlag());
        // "2.条件路由" gives router type 2, and supvalue "1.5" is read as the number 1.5.
        assertEquals(2, n.getRouterType());
        assertEquals(5, n.getNoticeTimes());
        assertEquals("1", n.getChangeFlag());
        assertEquals("2", n.getReturnFlag());
        assertEquals(1.5, n.getSupValue(), 0);
        assertEquals("1", n.getGather());
        assertEquals("1", n.getMapping());
        // Routes hang on the node named by their "from" property; both routes leave node 1, so
        // node 2 has none.
        assertNull(n.getRoutes());

        // Routes keep the order of the edge array.
        RouteModel[] routes = ((NodeModel) nodes.get("1")).getRoutes();
        assertEquals(2, routes.length);
        assertEquals("x>1", routes[0].getCondition());
        // "1.映射" is cut to "1", while route 2 has no mapping and is expected to read "0".
        assertEquals("1", routes[0].getMapping());
        // Route 1 has no runscriptflag and is expected to read true; route 2's "0.否" gives false.
        assertTrue(routes[0].getRunScriptFlag());
        assertTrue(!routes[1].getRunScriptFlag());
        assertEquals("0", routes[1].getMapping());
    }

    @Test
    public void formRightsOfTheFlowsFormBecomeFormModels() {
        UserObject a = uo("id", "2", "nodetype", "A");
        a.putProperty("FORMRIGHT", formRight("oa-doc-f1"));
        UserObject other = uo("id", "3", "nodetype", "A");
        other.putProperty("FORMRIGHT", formRight("oa-doc-f2"));
        HashMap nodes = new FlowDataHandler(null).getFlowContent(new ImageCell[] {new ImageCell(a), new ImageCell(other)},
                new DefaultEdge[0], "oa", "doc", "f1");
        // Node 3's rights belong to form f2, not to the flow's f1, so it gets no forms at all.
        assertNull(((NodeModel) nodes.get("3")).getForms());
        FormModel form = ((NodeModel) nodes.get("2")).getForms()[0];
        assertEquals("f1", form.getFormId());
        // ATTACH "Write" becomes 2, and fields map Read to 1 and None to 0, while the page right
        // stays the string "Write".
        assertEquals(2, form.getAttach().getRight());
        PageModel page = form.getPages()[0];
        assertEquals("Write", page.getRight());
        assertEquals(1, page.getFields()[0].getRight());
        assertEquals(0, page.getFields()[1].getRight());
        assertNull(page.getActions());
        // Each table entry becomes an id and a value: a Read column gives "read" and a None column
        // "hidden", while ADD with None gives "false" and DELETE with Write gives "true".
        String[][] items = (String[][]) form.getTables().get("items");
        assertArrayEquals(new String[] {"qty", "read"}, items[0]);
        assertArrayEquals(new String[] {"ADD", "false"}, items[1]);
        assertArrayEquals(new String[] {"DELETE", "true"}, items[2]);
        assertArrayEquals(new String[] {"name", "hidden"}, items[3]);
    }

    @Test
    public void flowListValuesAreCutToTheirNumber() throws Exception {
        HashMap flow = new HashMap();
        flow.put("deadhandle", "2.通知管理员");
        flow.put("flowname", "a.b");
        flow.put("actiontype", "1.x");
        // Only deadhandle is cut; flowname "a.b" and actiontype "1.x" are kept. So cutting depends
        // on the key, not on whether the value holds a dot.
        new FlowDataHandler(null).saveFlowProp(PropertyTable.mapTab, flow);
        assertEquals("2", flow.get("deadhandle"));
        assertEquals("a.b", flow.get("flowname"));
        assertEquals("1.x", flow.get("actiontype"));
    }
}
