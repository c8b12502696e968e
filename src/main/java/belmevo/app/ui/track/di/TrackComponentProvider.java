package belmevo.app.ui.track.di;

/**
 * Must be implemented by the application component kept in ComponentHolder, since
 * TrackDependencies casts to it when loaded.
 */
public interface TrackComponentProvider {

    TrackDependencies trackDependencies();

}
