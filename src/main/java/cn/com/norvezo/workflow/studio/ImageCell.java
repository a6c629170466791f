/*
 * Graph cell type that GraphEx counts as a node in getNodes, isExistObject and ImageRepaint.
 */
package cn.com.norvezo.workflow.studio;

import org.jgraph.graph.DefaultGraphCell;

public class ImageCell extends DefaultGraphCell {


    public ImageCell() {
        this(null);
    }

    public ImageCell(Object userObject) {
        super(userObject);
    }
}
