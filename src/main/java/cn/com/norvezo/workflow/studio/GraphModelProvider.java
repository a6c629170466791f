/*
 * Declares the single call that hands out a fresh graph model.
 */
package cn.com.norvezo.workflow.studio;

import org.jgraph.graph.GraphModel;

/**
 * 图例模型的提供者
 */
public interface GraphModelProvider {
    public GraphModel createCleanGraphModel();
}
