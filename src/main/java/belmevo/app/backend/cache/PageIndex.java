/*
 * Holds a map from key to TrackSyncOrderModel and two separate key sets, all final references to
 * mutable collections.
 */
package belmevo.app.backend.cache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import belmevo.app.backend.sync.model.TrackSyncOrderModel;

public class PageIndex {
    public final Map<String, TrackSyncOrderModel> entries = new HashMap<>();
    public final Set<String> keys = new HashSet<>();
    public final Set<String> tagKeys = new HashSet<>();
}
