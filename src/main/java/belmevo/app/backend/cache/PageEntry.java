/*
 * Immutable pairing of an int index with a CacheGroup, whose public sets stay mutable.
 */
package belmevo.app.backend.cache;

public class PageEntry {
    private final int index;
    private final CacheGroup cache;

    public PageEntry(int index, CacheGroup cache) {
        this.index = index;
        this.cache = cache;
    }

    public int getIndex() {
        return index;
    }

    public CacheGroup getCache() {
        return cache;
    }
}
