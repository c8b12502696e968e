/*
 * Hook that TrackQueryService.query applies to the incoming query set before anything is tracked
 * or started.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.query;

import java.util.Set;

public interface QueryFilter {
    Set<TrackQuery> filter(Set<TrackQuery> rawQueries);
}
