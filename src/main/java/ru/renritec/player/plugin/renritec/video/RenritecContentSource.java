package ru.renritec.player.plugin.renritec.video;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource;

import unnamed.AdComponents;
import unnamed.AdPlaybackController;
import unnamed.BackgroundDispatcher;
import unnamed.ContentPluginType;
import unnamed.CoroutineLauncher;
import unnamed.DeferredPlay;
import unnamed.DispatcherHolder;
import unnamed.DispatcherProvider;
import unnamed.HeadersUtils;
import unnamed.ListRepository;
import unnamed.MediaSessionSourceBridge;
import unnamed.PendingPlay;
import unnamed.PlayAction;
import unnamed.PlaybackOptions;
import unnamed.PlaybackSession;
import unnamed.PlaybackSessionTracker;
import unnamed.PlayingSessionSuspend;
import unnamed.Policy;
import unnamed.ScopeFactory;
import unnamed.ScopeHandle;
import unnamed.ScreenState3;
import unnamed.Util;
import unnamed.VideoProgressCache;
import unnamed.VideoTab;
import unnamed.VideoTabs;
import unnamed.jh6;

public final class RenritecContentSource extends MediaSessionSourceBridge {
    public final ListRepository dataSource;
    public final VideoProgressCache urlResolver;
    public final ScopeHandle scope;
    public final DispatcherProvider stateHolder;

    /**
     * The scope cancelled in setSource is created here, once per source.
     */
    public RenritecContentSource(ListRepository listRepository, VideoProgressCache videoProgressCache) {
        super(ContentPluginType.INSTANCE, RenritecContent.class);
        this.dataSource = listRepository;
        this.urlResolver = videoProgressCache;
        BackgroundDispatcher backgroundDispatcher = DispatcherHolder.background;
        this.scope = ScopeFactory.create(Policy.DEFAULT.plus(CoroutineLauncher.createContext()));
        // case 10 of the left-out unnamed/SwitchedSupplier.java (VideoPlugin.getPlayer() = PlayerAwareComponent.getPlayer3())
        this.stateHolder = new DispatcherProvider((kotlin.jvm.functions.Function0<Object>) () -> HeadersUtils.requireValue(this.getPlayer3()));
    }

    /**
     * Mask bit 2 resets extra to null and bit 128 resets startSeconds; other bits change nothing
     * here.
     */
    public static void play$default(RenritecContentSource renritecContentSource, String videoId, String extra, PlaybackOptions playbackOptions, boolean withinPlaylist, Long startSeconds, int mask) {
        if ((mask & 2) != 0) {
            extra = null;
        }
        if ((mask & 128) != 0) {
            startSeconds = null;
        }
        videoId.getClass();
        // Repeat mode is turned off before any new item is queued.
        renritecContentSource.getPlayer3().setRepeatMode(0);
        ScreenState3 screenState = (ScreenState3) renritecContentSource.stateHolder.getValue();
        if (screenState != null) {
            screenState.actionsA.send(new PlayAction(videoId, false, playbackOptions, false));
        }
        RenritecContent renritecContent = (RenritecContent) renritecContentSource.getSourceAtCurrentIndex();
        // An explicit start wins, e.g. 90 seconds becomes 90000 ms; otherwise the cached position
        // for videoId is used.
        long parseMillis = startSeconds != null ? TimeUnit.SECONDS.toMillis(startSeconds.longValue()) : Util.parseMillis(renritecContentSource.urlResolver.getPosition(videoId));
        int currentIndex = renritecContentSource.getPlayer3().playlist.getCurrentIndex();
        // Outside a playlist the queue is replaced by a single item and playback begins at once.
        if (!withinPlaylist) {
            renritecContentSource.getPlayer3().stop();
            RenritecContent newContent = new RenritecContent(videoId, extra, null, 48);
            PlaybackSession player = renritecContentSource.getPlayer3();
            PlaybackSessionTracker playbackSessionTracker = player.tracker;
            playbackSessionTracker.getClass();
            // A new session id is issued only while the tracker is active, before the item is set.
            if (playbackSessionTracker.active) {
                String uuid = UUID.randomUUID().toString();
                playbackSessionTracker.stateFlow.setSessionId(uuid);
                CoroutineLauncher.launch$default(playbackSessionTracker.scope, null, null, new PlayingSessionSuspend(uuid, player, null), 3);
            }
            // The start position applies to this item only; prepare comes after play-when-ready is
            // set.
            player.playlist.setMediaItem(renritecContentSource.toMediaItem(newContent), parseMillis);
            player.setPlayWhenReady(true);
            player.prepare();
            return;
        }
        // Inside a playlist the branch depends on jh6.g applied to the current item's id and
        // videoId.
        if (jh6.g(renritecContent != null ? renritecContent.getVideoId() : null, videoId)) {
            // With no current index (-1), neither branch does anything beyond the PlayAction sent
            // earlier.
            if (currentIndex != -1) {
                VideoTab videoTab = VideoTabs.current;
                ((AdPlaybackController) AdComponents.INSTANCE.adController.getValue()).handleAdState(renritecContentSource.getPlayer3(), new DeferredPlay(renritecContentSource, currentIndex, parseMillis, (byte) 1));
                return;
            }
        } else if (currentIndex != -1) {
            RenritecContent newContent = new RenritecContent(videoId, extra, null, 48);
            VideoTab videoTab = VideoTabs.current;
            ((AdPlaybackController) AdComponents.INSTANCE.adController.getValue()).handleAdState(renritecContentSource.getPlayer3(), new PendingPlay(renritecContentSource, newContent, currentIndex, parseMillis));
        }
    }

    @Override
    public final void setSource(MediaSessionPlayerContentSource mediaSessionPlayerContentSource) {
        RenritecContent renritecContent = (RenritecContent) mediaSessionPlayerContentSource;
        // Any earlier load is cancelled first, so at most one ContentListLoader runs from this
        // scope.
        CoroutineLauncher.cancel(this.scope.coroutineContext);
        boolean shouldLoad = false;
        // Load more content only when the queue has nothing after the current item.
        if (renritecContent != null && (!renritecContent.isStandalone() && renritecContent.getLoadNext() ? !getPlayer3().playlist.hasNext() : false)) {
            shouldLoad = true;
        }
        if (shouldLoad) {
            // The launch only happens for non-standalone content with loadNext set and nothing
            // queued after it.
            CoroutineLauncher.launch$default(this.scope, null, null, new ContentListLoader(this, renritecContent, null), 3);
        }
    }
}
