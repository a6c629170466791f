/*
 * Drives the studio canvas through the Gui test helper to check node insertion, route drawing
 * between nodes, and zooming.
 */
package cn.com.norvezo.workflow.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.com.norvezo.workflow.studio.util.Utilities;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.GraphConstants;
import org.junit.Before;
import org.junit.Test;

public class CanvasTest {
    private Studio studio;
    private GraphEx graph;

    @Before
    public void setUp() throws Exception {
        studio = Gui.studio();
        graph = studio.graph;
        Gui.newFlow("画板");
    }

    private UserObject uo(Object cell) {
        return (UserObject) ((org.jgraph.graph.DefaultGraphCell) cell).getUserObject();
    }

    @Test
    public void toolsInsertNodesOfEachKind() throws Exception {
        // Reads the shared VertexID first, so the two ids expected are that value and the next.
        int id = GraphEx.VertexID;
        ImageCell start = Gui.node(Utilities.OBJ_START, 20, 20);
        ImageCell sub = Gui.node(Utilities.OBJ_FLOW, 120, 20);
        assertEquals("S", uo(start).getProperty("nodetype"));
        assertEquals("C", uo(sub).getProperty("nodetype"));
        assertEquals(Integer.toString(id), uo(start).getProperty("id"));
        assertEquals(Integer.toString(id + 1), uo(sub).getProperty("id"));
        assertEquals(2, graph.getNodes().length);
        // The sub-flow tool uses the control icon.
        assertSame(Studio.nodeControl, GraphConstants.getIcon(graph.getGraphLayoutCache().getMapping(sub, false).getAllAttributes()));
        assertTrue(studio.bModified);
    }

    @Test
    public void routeToolsConnectTwoNodes() throws Exception {
        ImageCell a = Gui.node(Utilities.OBJ_START, 20, 20);
        ImageCell b = Gui.node(Utilities.OBJ_ACTIVITY, 200, 20);
        // Nodes are 64 by 52 from their corner, so 40,40 lies on a and 220,40 on b; the first drag
        // draws a straight route from a to b, the second an orthogonal route from b to a.
        Gui.drag(Utilities.DRAW_LINE, 40, 40, 220, 40);
        Gui.drag(Utilities.DRAW_EDGE, 220, 40, 40, 40);
        Gui.drag(Utilities.DRAW_LINE, 40, 40, 400, 300); // ends on no node: nothing is drawn
        DefaultEdge[] routes = graph.getRoutes();
        assertEquals(2, routes.length);
        MarqueeHandlerEx mh = (MarqueeHandlerEx) graph.getMarqueeHandler();
        // Picks the route whose source is a rather than relying on the order of getRoutes.
        DefaultEdge ab = mh.getFromNode(routes[0]) == uo(a) ? routes[0] : routes[1];
        DefaultEdge ba = ab == routes[0] ? routes[1] : routes[0];
        assertSame(uo(a), mh.getFromNode(ab));
        assertSame(uo(b), mh.getToNode(ab));
        assertSame(uo(b), mh.getFromNode(ba));
        // Only the route drawn with the edge tool has orthogonal style.
        assertEquals(GraphConstants.STYLE_ORTHOGONAL, GraphConstants.getLineStyle(graph.getGraphLayoutCache().getMapping(ba, false).getAllAttributes()));
        Gui.edt(() -> graph.getModel().remove(new Object[] {b}));
        // With b removed, the route's target no longer leads to a node.
        assertNull(mh.getToNode(ab));
    }

    @Test
    public void zoomToolFillsTheViewWithTheRectangle() throws Exception {
        // At scale 1, screen and graph coordinates agree, so the dragged rectangle is 100 by 50.
        graph.setScale(1);
        double w = graph.getVisibleRect().getWidth(), h = graph.getVisibleRect().getHeight();
        Gui.drag(Utilities.DRAW_ZOOM, 10, 10, 110, 60);
        assertEquals(Math.min(w / 100, h / 50), graph.getScale(), 0.01);
        Gui.edt(() -> studio.jButtonActSize_actionPerformed(null));
        assertEquals(1, graph.getScale(), 0);
        Gui.edt(() -> studio.jButtonZoomIn_actionPerformed(null));
        // Zoom in doubles the scale from actual size; the two zoom outs then give 1 and 0.5.
        assertEquals(2, graph.getScale(), 0);
        Gui.edt(() -> studio.jButtonZoomOut_actionPerformed(null));
        Gui.edt(() -> studio.jButtonZoomOut_actionPerformed(null));
        assertEquals(0.5, graph.getScale(), 0);
        // Restores scale 1 before the next test.
        Gui.edt(() -> studio.jButtonActSize_actionPerformed(null));
    }
}
