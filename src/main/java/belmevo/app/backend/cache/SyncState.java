/*
 * Public-field holder for a page catalog, three page indexes, a cache group and a tag set.
 */
package belmevo.app.backend.cache;

import java.util.HashSet;
import java.util.Set;

public class SyncState {
    public PageCatalog session;
    public PageIndex pending;
    public PageIndex synced;
    public PageIndex failed;
    public CacheGroup cache;
    public final Set<String> tags = new HashSet<>();
}
