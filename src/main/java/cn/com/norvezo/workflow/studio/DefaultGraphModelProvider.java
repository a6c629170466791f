/*
 * Answers each request for a graph model with a new, empty JGraph DefaultGraphModel, so no two
 * callers share cells.
 */
package cn.com.norvezo.workflow.studio;

import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphModel;

/**
 * 默认的图例模型提供者，每次给出一个新的空模型
 */
public class DefaultGraphModelProvider implements GraphModelProvider {
    public GraphModel createCleanGraphModel() {
        return new DefaultGraphModel();
    }
}
