/*
 * Routes canvas mouse events by the graph's drawCommand: the image tool inserts a node at the
 * press, the line and edge tools join the pressed and released nodes by a route, and the zoom tool
 * scales the view to the dragged rectangle, while select keeps JGraph's default marquee. A line
 * drag keeps its source node and screen points in fields shared by press, drag, paint and release,
 * and release always clears them.
 */
package cn.com.norvezo.workflow.studio;

import cn.com.norvezo.workflow.studio.util.Utilities;

import org.jgraph.graph.BasicMarqueeHandler;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;
import org.jgraph.JGraph;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * 画板的鼠标处理：按 drawCommand 选择、插入节点、连接路由或放大选定区域
 */
public class MarqueeHandlerEx extends BasicMarqueeHandler {
    /**
     * Node type codes indexed by graph.drawObject, in the same order as the icon array in
     * insertNode: start, end, activity, control.
     */
    private static final String[] NODE_TYPES = {"S", "E", "A", "C"};

    private GraphEx graph;
    private DefaultGraphCell fromCell; //连线的源节点
    private Point2D lineStart, lineEnd; //连线时屏幕上的起止点

    public MarqueeHandlerEx(GraphEx graph) {
        this.graph = graph;
    }

    //除选择外的命令都由本类处理鼠标事件
    public boolean isForceMarqueeEvent(MouseEvent e) {
        // Every tool but select claims non-right-button events here, so JGraph does not move or
        // select cells while drawing.
        if (graph.drawCommand != Utilities.DRAW_SELECT && !SwingUtilities.isRightMouseButton(e))
            return true;
        return super.isForceMarqueeEvent(e);
    }

    public void mousePressed(MouseEvent e) {
        switch (graph.drawCommand) {
            case Utilities.DRAW_IMAGE:
                // Converts a copy of the screen point into graph coordinates and snaps it to the
                // grid; the result becomes the node's top-left corner.
                insertNode(graph.snap(graph.fromScreen((Point2D) e.getPoint().clone())));
                e.consume();
                return;
            case Utilities.DRAW_LINE:
            case Utilities.DRAW_EDGE:
                fromCell = getNodeAt(e.getPoint());
                // A press on empty space or an edge leaves lineStart null, so dragging draws no
                // line and the release connects nothing.
                lineStart = fromCell == null ? null : e.getPoint();
                e.consume();
                return;
        }
        super.mousePressed(e);
    }

    public void mouseDragged(MouseEvent e) {
        if (lineStart != null) {
            lineEnd = e.getPoint();
            graph.repaint();
            e.consume();
            return;
        }
        super.mouseDragged(e);
    }

    public void mouseReleased(MouseEvent e) {
        if (graph.drawCommand == Utilities.DRAW_LINE || graph.drawCommand == Utilities.DRAW_EDGE) {
            DefaultGraphCell toCell = getNodeAt(e.getPoint());
            // Both ends must be distinct nodes; releasing on the start node, an edge or empty
            // space drops the route.
            if (fromCell != null && toCell != null && toCell != fromCell)
                connect(fromCell, toCell, graph.drawCommand == Utilities.DRAW_EDGE);
            fromCell = null;
            lineStart = lineEnd = null;
            graph.repaint();
            e.consume();
            return;
        }
        if (graph.drawCommand == Utilities.DRAW_ZOOM) {
            // A click without a drag gives no or empty bounds; the width and height checks keep
            // zoom from dividing by zero.
            if (marqueeBounds != null && marqueeBounds.getWidth() > 0 && marqueeBounds.getHeight() > 0)
                zoom(graph.fromScreen((Rectangle2D) marqueeBounds.clone()));
            marqueeBounds = null;
            startPoint = currentPoint = null;
            graph.repaint();
            e.consume();
            return;
        }
        super.mouseReleased(e);
    }

    public void paint(JGraph g, Graphics gr) {
        if (lineStart != null && lineEnd != null) {
            gr.setColor(Color.BLACK);
            gr.drawLine((int) lineStart.getX(), (int) lineStart.getY(), (int) lineEnd.getX(), (int) lineEnd.getY());
        }
        super.paint(g, gr);
    }

    //在pt处插入drawObject所指的节点
    private void insertNode(Point2D pt) {
        ImageIcon[] icons = {Studio.nodeStart, Studio.nodeEnd, Studio.nodeActivity, Studio.nodeControl};
        UserObject uo = new UserObject();
        // VertexID is a shared static counter: the node takes its current value and the counter
        // moves up by one, so two inserts in a row get n and n+1.
        uo.putProperty("id", Integer.toString(GraphEx.VertexID++));
        uo.putProperty("nodetype", NODE_TYPES[graph.drawObject]);
        ImageCell cell = new ImageCell(uo);
        // The single port becomes child 0, which connect looks up.
        cell.add(new DefaultPort());
        Map attr = new Hashtable();
        GraphConstants.setIcon(attr, icons[graph.drawObject]);
        GraphConstants.setVerticalTextPosition(attr, SwingConstants.BOTTOM);
        GraphConstants.setBounds(attr, new Rectangle2D.Double(pt.getX(), pt.getY(), 64, 52));
        Map nested = new Hashtable();
        nested.put(cell, attr);
        graph.getGraphLayoutCache().insert(new Object[] {cell}, nested, null, null, null);
    }

    //在两个节点之间插入路由，bRouted为真时画折线
    private void connect(DefaultGraphCell from, DefaultGraphCell to, boolean bRouted) {
        UserObject uo = new UserObject();
        // Routes number from LineID, a counter separate from VertexID, so a node and a route can
        // carry the same id.
        uo.putProperty("id", Integer.toString(GraphEx.LineID++));
        DefaultEdge edge = new DefaultEdge(uo);
        Map attr = new Hashtable();
        GraphConstants.setLineEnd(attr, GraphConstants.ARROW_CLASSIC);
        GraphConstants.setEndFill(attr, true);
        // The edge tool gets simple routing with orthogonal style, giving a right-angled path; the
        // line tool keeps a straight segment.
        if (bRouted) {
            GraphConstants.setRouting(attr, GraphConstants.ROUTING_SIMPLE);
            GraphConstants.setLineStyle(attr, GraphConstants.STYLE_ORTHOGONAL);
        }
        Map nested = new Hashtable();
        nested.put(edge, attr);
        ConnectionSet cs = new ConnectionSet(edge, from.getChildAt(0), to.getChildAt(0));
        graph.getGraphLayoutCache().insert(new Object[] {edge}, nested, cs, null, null);
    }

    //将rect（画板坐标）放大到充满可见区域
    private void zoom(Rectangle2D rect) {
        Rectangle2D view = graph.getVisibleRect();
        // Takes the smaller ratio so the whole rectangle fits: a 100 by 50 rectangle in an 800 by
        // 600 view gives min(8, 12) = 8.
        graph.setScale(Math.min(view.getWidth() / rect.getWidth(), view.getHeight() / rect.getHeight()));
        graph.scrollRectToVisible(graph.toScreen((Rectangle2D) rect.clone()).getBounds());
    }

    public UserObject getFromNode(DefaultEdge edge) {
        return getNodeObject(graph.getModel().getSource(edge));
    }

    public UserObject getToNode(DefaultEdge edge) {
        return getNodeObject(graph.getModel().getTarget(edge));
    }

    private UserObject getNodeObject(Object port) {
        // Edges attach to ports, so the node is the port's parent; a missing end or a parent that
        // is not an ImageCell yields null.
        Object node = port == null ? null : graph.getModel().getParent(port);
        if (node instanceof ImageCell)
            return (UserObject) ((ImageCell) node).getUserObject();
        return null;
    }

    private DefaultGraphCell getNodeAt(Point2D pt) {
        Object cell = graph.getFirstCellForLocation(pt.getX(), pt.getY());
        // Only ImageCell nodes count, so a point on an edge or on empty space returns null.
        return cell instanceof ImageCell ? (ImageCell) cell : null;
    }
}
