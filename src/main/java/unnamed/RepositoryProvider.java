/*
 * Exposes config, error and playback state flows, plus a remote source stream.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlow;

public interface RepositoryProvider {
    PlayerControls2 getConfig();

    StateFlow getErrors();

    StateFlow getPlayback();

    RemoteSourceStream getRemoteSource();
}
