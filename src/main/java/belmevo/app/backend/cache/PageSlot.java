/*
 * Pairs an index with a CacheGroup in private final fields.
 */
package belmevo.app.backend.cache;

public class PageSlot {
    private final int index;
    private final CacheGroup cache;

    public PageSlot(int index, CacheGroup cache) {
        this.index = index;
        this.cache = cache;
    }
}
