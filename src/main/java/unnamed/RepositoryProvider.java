package unnamed;

/**
 * Exposes config, error and playback state, plus the remote source stream.
 */
public interface RepositoryProvider {
    PlayerControls2 getConfig();

    ScreenState2 getErrors();

    ScreenState2 getPlayback();

    RemoteSourceStream getRemoteSource();
}
