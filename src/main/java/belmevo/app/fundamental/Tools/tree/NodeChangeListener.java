/*
 * Told a node's name when its count or a descendant's count changes.
 */
package belmevo.app.fundamental.Tools.tree;

public interface NodeChangeListener {
    void onNodeChanged(String nodeName);
}
