/*
 * Pairs a set of page ids with a map from key to TrackSyncRequest; nothing here keeps the two in
 * step.
 */
package belmevo.app.backend.cache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import belmevo.app.backend.sync.model.TrackSyncRequest;

public class PageCatalog {
    public final Set<String> pageIds = new HashSet<>();
    public final Map<String, TrackSyncRequest> pages = new HashMap<>();
}
