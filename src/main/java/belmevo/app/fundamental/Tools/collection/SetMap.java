/*
 * A CollectionMap backed by HashSets, so a value added twice under one key is kept once; first
 * yields an arbitrary member, or null for an absent key or an empty set.
 */
package belmevo.app.fundamental.Tools.collection;

import java.util.HashSet;
import java.util.Set;

/**
 * 以Set为值的Map
 */
public class SetMap<K, V> extends CollectionMap<K, Set<V>, V> {
    @Override
    protected Set<V> createCollection() {
        return createSet();
    }

    protected HashSet<V> createSet() {
        return new HashSet<>();
    }

    public V first(K key) {
        final Set<V> set = get(key);
        if (set == null) {
            return null;
        }
        if (set.iterator().hasNext()) {
            return set.iterator().next();
        }
        return null;
    }
}
