/*
 * A named tree node; parent is fixed at creation, while children may include nodes shared through
 * SubTree.
 */
package belmevo.app.fundamental.Tools.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 节点
 * </p>
 */
class TreeNode {
    final List<TreeNode> children = new ArrayList<>();
    final TreeNode parent;
    final String name;

    TreeNode(String name, TreeNode parent) {
        this.parent = parent;
        this.name = name;
    }
}
