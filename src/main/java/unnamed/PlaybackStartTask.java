/*
 * A Runnable that reloads content into the source's player and positions it, in a fixed order. It
 * first checks the source scope's context, then updates the video surface size only while loading.
 * After that it adds the content, seeks to the stored index and position, pauses, and finally
 * clears the media items.
 */
package unnamed;

import ru.renritec.player.plugin.renritec.video.RenritecContent;
import ru.renritec.player.plugin.renritec.video.RenritecContentSource;

public final class PlaybackStartTask
implements Runnable {
    public final RenritecContentSource source;
    public final RenritecContent content;
    public final int index;
    public final long positionMs;

    public PlaybackStartTask(RenritecContentSource renritecContentSource, RenritecContent renritecContent, int index, long positionMs) {
        this.source = renritecContentSource;
        this.content = renritecContent;
        this.index = index;
        this.positionMs = positionMs;
    }

    @Override
    public final void run() {
        // This check precedes every player call, so if it throws, the player is left untouched.
        CoroutineLauncher.ensureActive(this.source.scope.coroutineContext);
        // The surface call runs only while the player is loading. It receives the current window
        // index plus one and the current media item index.
        if (this.source.getPlayer().player.isLoading()) {
            this.source.getPlayer().setVideoSurfaceDimensions(this.source.getPlayer().player.getCurrentWindowIndex() + 1, this.source.getPlayer().player.getCurrentMediaItemIndex());
        }
        this.source.addMediaItem(this.content, -1);
        this.source.getPlayer().seekTo(this.index, this.positionMs);
        this.source.getPlayer().setPlaybackPaused(true);
        this.source.getPlayer().clearMediaItems();
    }
}
