/*
 * Plugin that supplies a playlist content loader and a media holder. Both factory methods build a
 * new object on each call, and both objects share the same VideoProgressCache.
 */
package unnamed;

public final class PlaylistPlayerPlugin implements s98, p98 {
    public final SearchViewModel playerHolder;
    public final cx9 contentSource;
    public final VideoProgressCache factory;
    public final ScreenState3 config;

    public PlaylistPlayerPlugin(SearchViewModel searchViewModel, cx9 contentSource, VideoProgressCache videoProgressCache, ScreenState3 screenState3) {
        this.playerHolder = searchViewModel;
        this.contentSource = contentSource;
        this.factory = videoProgressCache;
        this.config = screenState3;
    }

    @Override
    public final String getName() {
        // A fixed name string, the same for every instance.
        return "RenritecPlaylistPlayerContentPlugin";
    }

    @Override
    public final PlaybackComponent createContent() {
        return new PlaylistContentLoader(this.contentSource, this.factory, this.config);
    }

    @Override
    public final PlayerAwareComponent createMedia() {
        return new PlaylistContentHolder(this.playerHolder, this.factory);
    }
}
