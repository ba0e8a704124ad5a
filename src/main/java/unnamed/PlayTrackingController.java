/*
 * Starts and cancels a tracking coroutine for the playing item when the player reports play. Each
 * play or cancelPlayback call first cancels the previous job. A non-live item with a video id and
 * play options gets a new PlayTrackingJob launched in the controller's own scope. A live stream
 * instead resets loadingFlow to false. The player comes from a property delegate described by the
 * properties array.
 */
package unnamed;

import ru.renritec.player.playoptionsprovider.PlayOptions;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class PlayTrackingController implements PlayerListener {
    /**
     * Describes the player property for the delegate; getPlayer reads index 0.
     */
    public static final ActivityDelegate[] properties = {
            new PropertyRef(PlayTrackingController.class, "player", "getPlayer()Lru/renritec/player/mediasession/MediaSessionPlayer;", 0)
    };
    public static final byte DEFAULT_FLAGS = 8;
    public final PropertyDelegate playerHolder;
    public final ValueFlow loadingFlow;
    public final CoroutineScope coroutineScope;
    public ActiveJob job;
    public final RangedQueryHelper scope;
    public final PlayerRepository repository;

    public PlayTrackingController(RangedQueryHelper queryHelper, PlayerRepository playerRepository) {
        this.scope = queryHelper;
        this.repository = playerRepository;
        this.playerHolder = new PropertyDelegate((byte) 1);
        this.loadingFlow = LoadStates.wrapNullable(Boolean.FALSE);
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(ScopeContexts.base);
        // Starting with a completed job keeps job non-null, so the cancel at the top of play and
        // cancelPlayback always has a target.
        this.job = CoroutineLauncher.completedJob();
    }

    @Override
    public final void play(int index, PlaylistItem mediaItem) {
        this.job.cancel(null);
        // A null item falls back to the player's current item. If that is also null, nothing
        // happens after the cancel.
        if (mediaItem == null) {
            mediaItem = getPlayer().player.getCurrentItem();
        }
        if (mediaItem != null) {
            String videoId = PlayOptionsUtils.getVideoId(mediaItem);
            // Without a video id or play options, no new job starts and loadingFlow is left as it
            // was.
            if (videoId != null) {
                PlayOptions playOptions = PlayOptionsUtils.getPlayOptions(mediaItem);
                if (playOptions != null) {
                    if (PlayOptionsUtils.isLiveStream(playOptions)) {
                        ValueFlow state;
                        Object current;
                        // The compare-and-set loop retries until false is stored, even if another
                        // writer changes the value between the read and the write.
                        do {
                            state = this.loadingFlow;
                            current = state.getValue();
                        } while (!state.compareAndSet(current, Boolean.FALSE));
                    } else {
                        // The new job handle replaces the old one, so the next play or
                        // cancelPlayback can stop it.
                        this.job = CoroutineLauncher.launch(this.coroutineScope, null, null, new PlayTrackingJob(this, videoId, mediaItem, false, playOptions, null), 3);
                    }
                }
            }
        }
    }

    public final PlayerState getPlayer() {
        return (PlayerState) this.playerHolder.getValue(this, properties[0]);
    }

    public final void cancelPlayback() {
        this.job.cancel(null);
        ValueFlow state;
        Object current;
        do {
            state = this.loadingFlow;
            current = state.getValue();
        } while (!state.compareAndSet(current, Boolean.FALSE));
    }
}
