/*
 * A HashMap whose values are collections: add creates a key's collection through the subclass's
 * createCollection the first time that key is used, while removeValue ignores absent keys and
 * leaves an emptied collection mapped.
 */
package belmevo.app.fundamental.Tools.collection;

import java.util.Collection;
import java.util.HashMap;

/**
 * 以集合为值的Map
 */
public abstract class CollectionMap<K, VC extends Collection<V>, V> extends HashMap<K, VC> {
    protected abstract VC createCollection();

    public void add(K key, V value) {
        Collection<V> list = get(key);
        if (list == null) {
            list = createCollection();
            put(key, (VC) list);
        }
        list.add(value);
    }

    public void removeValue(K key, V value) {
        Collection<V> list = get(key);
        if (list == null) {
            return;
        }
        list.remove(value);
    }
}
