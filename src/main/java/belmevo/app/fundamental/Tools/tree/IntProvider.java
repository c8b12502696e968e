/*
 * Supplies a current count that TreeManager.refresh re-reads and registers under its tag.
 */
package belmevo.app.fundamental.Tools.tree;

public interface IntProvider {
    int getValue();
}
