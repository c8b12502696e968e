/*
 * Mutable holder of track-record sets for added, removed and updated records, and string sets of
 * urls, tokens and ids; only the string sets are final.
 */
package belmevo.app.backend.cache;

import java.util.HashSet;
import java.util.Set;

import belmevo.app.trackrecorddal.TrackRecord;

public class CacheGroup {
    public Set<TrackRecord> added = new HashSet<>();
    public Set<TrackRecord> removed = new HashSet<>();
    public Set<TrackRecord> updated = new HashSet<>();
    public final Set<String> urls = new HashSet<>();
    public final Set<String> tokens = new HashSet<>();
    public final Set<String> ids = new HashSet<>();

}
