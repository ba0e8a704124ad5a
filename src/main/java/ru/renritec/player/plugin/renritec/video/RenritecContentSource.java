/*
 * Connects RenritecContent items to the media session player. play$default either replaces the
 * player content with a single new item, restarts the current item, or queues a new item right
 * after the current one, working out the start position from explicit seconds or the cached
 * progress. setSource cancels coroutine work in the shared IO scope and launches ContentListLoader
 * when more content should follow. The lazily created events holder receives a ContentSelected
 * event on every play call.
 */
package ru.renritec.player.plugin.renritec.video;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import ru.renritec.adsdk.AdSdk;
import ru.renritec.multiplatform.shared.video.entity.ContentTypeParams;
import ru.renritec.player.plugin.renritec.playerevents.PlayerEvent;
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder;
import ru.renritec.player.plugin.renritec.playerevents.UtilsKt;
import ru.renritec.player.mediasession.MediaSessionPlayer;
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource;

import unnamed.ContentPluginType;
import unnamed.CoroutineLauncher;
import unnamed.ListRepository;
import unnamed.MediaSessionSourceBridge;
import unnamed.NormalizeMsKt;
import unnamed.VideoProgressCache;
import unnamed.jh6;

public final class RenritecContentSource extends MediaSessionSourceBridge {
    public final ListRepository dataSource;
    /**
     * Supplies the saved position for a video id when no explicit start time is given to
     * play$default.
     */
    public final VideoProgressCache urlResolver;
    /**
     * Runs on the IO dispatcher with a supervisor job; its context is cancelled at the start of
     * each setSource call.
     */
    public final CoroutineScope scope;
    /**
     * Created on first getValue from the current player, and may yield null, which play$default
     * checks before emitting.
     */
    public final Lazy stateHolder;

    public RenritecContentSource(ListRepository listRepository, VideoProgressCache videoProgressCache) {
        super(ContentPluginType.INSTANCE, RenritecContent.class);
        this.dataSource = listRepository;
        this.urlResolver = videoProgressCache;
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(CoroutineLauncher.supervisorJob()));
        // case 10 of the left-out unnamed/SwitchedSupplier.java (VideoPlugin.getPlayer() = PlayerAwareComponent.getPlayer3())
        this.stateHolder = LazyKt.lazy((kotlin.jvm.functions.Function0<Object>) () -> UtilsKt.playerEventsHolder(this.getPlayer3()));
    }

    /**
     * Mask bit 2 drops extra and bit 128 drops startSeconds, so mask 130 clears both; other bits
     * change nothing here.
     */
    public static void play$default(RenritecContentSource renritecContentSource, String videoId, String extra, ContentTypeParams playbackOptions, boolean withinPlaylist, Long startSeconds, int mask) {
        if ((mask & 2) != 0) {
            extra = null;
        }
        if ((mask & 128) != 0) {
            startSeconds = null;
        }
        videoId.getClass();
        renritecContentSource.getPlayer3().setRepeatMode(0);
        RenritecPlayerEventsHolder screenState = (RenritecPlayerEventsHolder) renritecContentSource.stateHolder.getValue();
        if (screenState != null) {
            screenState.emitEvent(new PlayerEvent.ContentSelected(videoId, false, playbackOptions, false));
        }
        RenritecContent renritecContent = (RenritecContent) renritecContentSource.getSourceAtCurrentIndex();
        // Example: startSeconds 90 gives 90000 ms; with null, the cached position for videoId goes
        // through normalizeMs instead.
        long parseMillis = startSeconds != null ? TimeUnit.SECONDS.toMillis(startSeconds.longValue()) : NormalizeMsKt.normalizeMs(renritecContentSource.urlResolver.getPosition(videoId));
        // Read before any stop or insert, so both ad callbacks use the index of the item playing
        // at call time.
        int currentIndex = renritecContentSource.getPlayer3().getCurrentMediaItemIndex();
        if (!withinPlaylist) {
            renritecContentSource.getPlayer3().stop();
            RenritecContent newContent = new RenritecContent(videoId, extra, false, true, false, new RenritecContent.RenritecContentMetadata());
            MediaSessionPlayer player = renritecContentSource.getPlayer3();
            // A new session id is issued only while the session manager is enabled, before the item
            // is set.
            player.getPlayingSessionManager$app().resetPlayingSession(player);
            player.setMediaItem(renritecContentSource.toMediaItem(newContent), parseMillis);
            player.setPlayWhenReady(true);
            player.prepare();
            return;
        }
        if (jh6.g(renritecContent != null ? renritecContent.getVideoId() : null, videoId)) {
            // With no current index (-1), neither branch does anything beyond the ContentSelected
            // event sent earlier.
            if (currentIndex != -1) {
                AdSdk.INSTANCE.getControl().closeAdsThenExecute(renritecContentSource.getPlayer3(), () -> {
                    // moved from unnamed/PlayerSeekRunnable.java (left out): seeks first, then sets
                    // play-when-ready and prepares, so playback starts from the given position.
                    renritecContentSource.getPlayer3().seekTo(currentIndex, parseMillis);
                    renritecContentSource.getPlayer3().setPlayWhenReady(true);
                    renritecContentSource.getPlayer3().prepare();
                    return Unit.INSTANCE;
                });
                return;
            }
        } else if (currentIndex != -1) {
            RenritecContent newContent = new RenritecContent(videoId, extra, false, true, false, new RenritecContent.RenritecContentMetadata());
            AdSdk.INSTANCE.getControl().closeAdsThenExecute(renritecContentSource.getPlayer3(), () -> {
                // The new item is queued right after the current one, then played from the start
                // position.
                renritecContentSource.addMediaItem2(newContent, currentIndex + 1);
                renritecContentSource.getPlayer3().seekTo(currentIndex + 1, parseMillis);
                renritecContentSource.getPlayer3().setPlayWhenReady(true);
                renritecContentSource.getPlayer3().prepare();
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public final void setSource(MediaSessionPlayerContentSource mediaSessionPlayerContentSource) {
        RenritecContent renritecContent = (RenritecContent) mediaSessionPlayerContentSource;
        CoroutineLauncher.cancel(this.scope.getCoroutineContext());
        boolean shouldLoad = false;
        // Load more content only when the queue has nothing after the current item.
        if (renritecContent != null && (!renritecContent.isDownloadedVideo() && renritecContent.getEnableNextVideoPreloading() ? !getPlayer3().hasNextMediaItem() : false)) {
            shouldLoad = true;
        }
        if (shouldLoad) {
            CoroutineLauncher.launch(this.scope, null, null, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> new ContentListLoader(this, renritecContent).load((kotlin.coroutines.Continuation<? super kotlin.Unit>) continuation), 3);
        }
    }
}
