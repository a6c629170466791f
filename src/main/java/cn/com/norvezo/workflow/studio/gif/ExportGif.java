/*
 * Renders the graph's root cells into an RGB image with a 5-pixel margin on every side, and fills
 * the public canvas model with each node's id, name, type and bounds relative to that image.
 * toImage finds the roots' bounding box and stores its top-left corner in topX/topY before calling
 * exportCanvas, which subtracts those values from every cell position, so that order must be kept.
 * Selection and grid are hidden while painting and then restored, so neither appears in the
 * picture. convertToGif turns a finished image into GIF bytes.
 */
package cn.com.norvezo.workflow.studio.gif;

import cn.com.norvezo.workflow.model.CanvasModel;
import cn.com.norvezo.workflow.model.CellModel;
import cn.com.norvezo.workflow.studio.GraphEx;
import cn.com.norvezo.workflow.studio.ImageCell;
import cn.com.norvezo.workflow.studio.UserObject;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ExportGif {
  private GraphEx graph;

  /**
   * Holds the result of the last toImage call. It stays an empty model until a graph with at least
   * one root is exported.
   */
  public CanvasModel canvas;

  /**
   * Top-left corner of the roots' bounds from the last export. Both are zero until then.
   */
  private int topX, topY;

  public ExportGif(GraphEx graph) {
    super();
    this.graph = graph;
    canvas = new CanvasModel();
    topX = topY = 0;
  }

  public BufferedImage toImage() {
    BufferedImage img;
    Object cells[] = graph.getRoots();

    // An empty graph returns null and leaves canvas untouched.
    if (cells.length>0) {
      Rectangle bounds = graph.getCellBounds(cells).getBounds();
      Dimension d = bounds.getSize();
      topX = bounds.x;
      topY = bounds.y;
      exportCanvas();

      // Adding 10 gives a 5-pixel margin on each side. For example, roots 200x100 at (40,30) give
      // a 210x110 image, and the cell at (40,30) lands at (5,5).
      canvas.setWidth(d.width + 10);
      canvas.setHeight(d.height + 10);

      img = new BufferedImage(d.width + 10, d.height + 10,
          BufferedImage.TYPE_INT_RGB);

      Graphics2D graphics = img.createGraphics();
      graphics.setColor(graph.getBackground());
      graphics.fillRect(0, 0, img.getWidth(), img.getHeight());
      // Shifts the drawing so the bounds' corner paints at (5,5), matching the +5 offsets applied
      // in exportCanvas.
      graphics.translate(-bounds.x + 5, -bounds.y + 5);
      // The graph paints at its zoom scale; this undoes it, so the flow is drawn at actual size,
      // the size of the image and of the canvas cells, whatever the zoom.
      graphics.scale(1 / graph.getScale(), 1 / graph.getScale());

      // Saves the selection and grid state first so they can be put back after painting the clean
      // image.
      Object selection[] = graph.getSelectionCells();
      boolean gridVisible = graph.isGridVisible();
      graph.setGridVisible(false);
      graph.clearSelection();
      graph.paint(graphics);
      graph.setSelectionCells(selection);
      graph.setGridVisible(gridVisible);

      return img;
    }
    return null;
  }

  /**
   * Encodes the whole image into an in-memory buffer and returns its bytes.
   */
  public byte[] convertToGif(Image oImgBuffer) throws IOException {
      ByteArrayOutputStream oOut = new ByteArrayOutputStream();
      GifEncoder oGifEncoder = new GifEncoder(oImgBuffer, oOut);
      oGifEncoder.encode();
      return oOut.toByteArray();
  }

  private void exportCanvas() {
    ImageCell ces[] = graph.getNodes();
    CellModel cells[] = new CellModel[ces.length];
    canvas.setCells(cells);
    Rectangle bound;
    UserObject uo;
    for (int i = 0; i < ces.length; i++) {
      uo = (UserObject) ces[i].getUserObject();
      cells[i] = new CellModel();
      cells[i].setNodeId((String) uo.getProperty("id"));
      cells[i].setNodeName((String) uo.getProperty("name"));
      cells[i].setType((String) uo.getProperty("nodetype"));
      bound = graph.getCellBounds(ces[i]).getBounds();
      cells[i].setX(bound.x + 5 - topX);
      cells[i].setY(bound.y + 5 - topY);
      cells[i].setWidth(bound.width);
      cells[i].setHeight(bound.height - 2);
    }
    // Flow id and name come from the graph's flow property map. A missing key leaves the field
    // null.
    HashMap map = graph.mapFlowProps;
    canvas.setFlowId((String) map.get("flowid"));
    canvas.setFlowName((String) map.get("flowname"));
  }
}
