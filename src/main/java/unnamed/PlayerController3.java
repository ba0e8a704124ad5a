/*
 * Coordinates one embedded player. It keeps its collaborators and owns a RetryStateHolder whose
 * state flow is exposed raw as playlistState, and as playerState through a FlowTransform collected
 * with stateIn in the given scope. Each query or command reads the current PlayerState from
 * playerState and finds the plugin it needs by scanning that state's plugin registry for the first
 * instance of a type. When the state exists but the plugin is missing,
 * ErrorThrower.throwIllegalState is called. load feeds actions into the holder, setScreenMode
 * reports mode changes to the screen state, and close tears the player down and ends in Hidden
 * mode.
 */
package unnamed;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;

import android.content.Context;

import java.util.Iterator;

import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistContent;
import ru.renritec.player.plugin.renritec.video.RenritecContent;
import ru.renritec.player.plugin.renritec.video.VideoContentPlugin;
import ru.renritec.common.navigation.routers.PlayerRouter;

public final class PlayerController3 {
    public final VideoAdContentProvider videoAdContentProvider;
    public final VideoPlayerPlugin playerPlugin;
    public final PlaylistPlayerPlugin playlistPlugin;
    public final PlaybackConfig playbackConfig;
    public final PlayerEventHandler eventHandler;
    public final PlaybackTracker playbackTracker;
    public final VideoProgressCache videoProgressCache;
    public final ContentSource contentSource;
    public final ComponentFactory3 componentFactory;
    public final PlayerListener playerListener;
    public final PlayerViewFactory viewFactory;
    public final MediaCache mediaCache;
    public final ConnectivityMonitor connectivityMonitor;
    public final EventReporter eventReporter;
    public final StateProvider stateProvider;
    public final PlaybackPolicy playbackPolicy;
    public final TimelineFactory timelineFactory;
    public final ResourceLoader resourceLoader;
    public final PreferenceStore preferenceStore;
    public final ServiceFactory4 serviceFactory;
    public final PlayerSettings playerSettings;
    public final PlayerRouter router;
    public final PlayerBridge bridge;
    public final ExtrasHolder extrasHolder;
    public final RetryStateHolder retryStateHolder;
    /**
     * Starts as null and stays null until the transformed flow emits, so every method here treats
     * a null value as no player and returns early or yields null.
     */
    public final StateFlow playerState;
    public final StateFlow playlistState;
    /**
     * The only mutable field. It starts as Fullscreen, changes only through setScreenMode, and is
     * Hidden after close, which makes currentVideoId return null.
     */
    public WindowMode screenMode;

    public PlayerController3(CoroutineScope coroutineScope, Context context, VideoAdContentProvider videoAdContentProvider, VideoPlayerPlugin playerPlugin, PlaylistPlayerPlugin playlistPlugin, PlaybackConfig playbackConfig, PlayerEventHandler eventHandler, PlaybackTracker playbackTracker, VideoProgressCache videoProgressCache, ContentSource contentSource, ComponentFactory3 componentFactory3, PlayerListener playerListener, PlayerViewFactory viewFactory, MediaCache mediaCache, ConnectivityMonitor connectivityMonitor, EventReporter eventReporter, StateProvider stateProvider, PlaybackPolicy playbackPolicy, TimelineFactory timelineFactory, ResourceLoader resourceLoader, PreferenceStore preferenceStore, ServiceFactory4 serviceFactory4, PlayerSettings playerSettings, PlayerRouter router, PlayerBridge bridge, ExtrasHolder extrasHolder) {
        this.videoAdContentProvider = videoAdContentProvider;
        this.playerPlugin = playerPlugin;
        this.playlistPlugin = playlistPlugin;
        this.playbackConfig = playbackConfig;
        this.eventHandler = eventHandler;
        this.playbackTracker = playbackTracker;
        this.videoProgressCache = videoProgressCache;
        this.contentSource = contentSource;
        this.componentFactory = componentFactory3;
        this.playerListener = playerListener;
        this.viewFactory = viewFactory;
        this.mediaCache = mediaCache;
        this.connectivityMonitor = connectivityMonitor;
        this.eventReporter = eventReporter;
        this.stateProvider = stateProvider;
        this.playbackPolicy = playbackPolicy;
        this.timelineFactory = timelineFactory;
        this.resourceLoader = resourceLoader;
        this.preferenceStore = preferenceStore;
        this.serviceFactory = serviceFactory4;
        this.playerSettings = playerSettings;
        this.router = router;
        this.bridge = bridge;
        this.extrasHolder = extrasHolder;
        // The holder receives a ContextConfigurator built around this controller before
        // playerState and screenMode are assigned.
        RetryStateHolder retryStateHolder = new RetryStateHolder(context, coroutineScope, new ContextConfigurator(this, (byte) 6));
        this.retryStateHolder = retryStateHolder;
        StateFlow stateFlow = retryStateHolder.stateFlow;
        // Both flows come from the same holder flow; stateIn uses AndroidHelper.defaultStart and
        // null as the initial value.
        this.playerState = FlowKt.stateIn(new FlowTransform(stateFlow, (byte) 18), coroutineScope, AndroidHelper.defaultStart, null);
        this.playlistState = stateFlow;
        this.screenMode = WindowMode.Fullscreen;
    }

    public final void setScreenMode(WindowMode windowMode) {
        // The old name is captured before it is overwritten, so the event carries both the new and
        // the previous mode, for example Hidden and Fullscreen when close runs after start.
        String previous = this.screenMode.name();
        this.screenMode = windowMode;
        // With no player state, or no screen state found for it, the mode still changes but no
        // ChangeUiMode event is sent.
        PlayerState value = (PlayerState) this.playerState.getValue();
        if (value != null) {
            ScreenState3 screenState = HeadersUtils.findScreenState(value);
            if (screenState != null) {
                ChangeUiMode event = new ChangeUiMode(this.screenMode.name(), previous);
                screenState.events.send(event);
            }
        }
    }

    public final String currentVideoId() {
        Object obj;
        // Hidden mode returns null at once without reading the player state.
        if ((this.screenMode != WindowMode.Hidden ? this : null) != null) {
            StateFlow playerState = this.playerState;
            PlayerState value = (PlayerState) playerState.getValue();
            ContentPlugin videoPlugin;
            if (value != null) {
                // A linear scan for the first VideoContentPlugin; the do-while leaves next null
                // when the list runs out.
                Iterator iterator = value.pluginRegistry.plugins.iterator();
                Object next;
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                } while (!(next instanceof VideoContentPlugin));
                videoPlugin = next instanceof VideoContentPlugin ? (VideoContentPlugin) next : null;
                if (videoPlugin == null) {
                    // A present state without a video plugin counts as an illegal state; the null
                    // return below is reached only if the thrower returns.
                    ErrorThrower.throwIllegalState(HashUtils.concatClassName(VideoContentPlugin.class, " plugin not attached to the player"));
                    return null;
                }
            } else {
                videoPlugin = null;
            }
            // Falls back to the playlist holder when there is no state or the video plugin has no
            // content.
            if (videoPlugin == null || (obj = (RenritecContent) videoPlugin.content()) == null) {
                PlayerState value2 = (PlayerState) playerState.getValue();
                ContentPlugin holder;
                if (value2 != null) {
                    Iterator iterator = value2.pluginRegistry.plugins.iterator();
                    Object next;
                    do {
                        if (!iterator.hasNext()) {
                            next = null;
                            break;
                        }
                        next = iterator.next();
                    } while (!(next instanceof PlaylistContentHolder));
                    holder = next instanceof PlaylistContentHolder ? (PlaylistContentHolder) next : null;
                    if (holder == null) {
                        ErrorThrower.throwIllegalState(HashUtils.concatClassName(PlaylistContentHolder.class, " plugin not attached to the player"));
                        return null;
                    }
                } else {
                    holder = null;
                }
                if (holder != null) {
                    obj = (RenritecPlaylistContent) holder.content();
                } else {
                    obj = null;
                }
            }
        } else {
            obj = null;
        }
        // Single-video content yields its video id and playlist content yields its started video;
        // anything else, including null, yields null.
        if (obj instanceof RenritecContent) {
            return ((RenritecContent) obj).getVideoId();
        }
        if (obj instanceof RenritecPlaylistContent) {
            return ((RenritecPlaylistContent) obj).getStartedVideo();
        }
        return null;
    }

    /**
     * Returns null when there is no player state and the first PlaybackLockController plugin when
     * one is present; otherwise it goes through throwIllegalState.
     */
    public final PlaybackLockController lockController() {
        PlayerState value = (PlayerState) this.playerState.getValue();
        if (value != null) {
            Iterator iterator = value.pluginRegistry.plugins.iterator();
            Object next;
            do {
                if (!iterator.hasNext()) {
                    next = null;
                    break;
                }
                next = iterator.next();
            } while (!(next instanceof PlaybackLockController));
            PlaybackLockController controller = next instanceof PlaybackLockController ? (PlaybackLockController) next : null;
            if (controller != null) {
                return controller;
            }
            ErrorThrower.throwIllegalState(HashUtils.concatClassName(PlaybackLockController.class, " plugin not attached to the player"));
            return null;
        }
        return null;
    }

    /**
     * Packs the arguments into a LoadVideoAction and hands it to the retry holder; the loading
     * itself happens there, not in this call.
     */
    public final void load(String str, String str2, PlaybackOptions options, boolean z, Long l) {
        LoadVideoAction action = new LoadVideoAction(str, str2, options, z, l, (byte) 3);
        this.retryStateHolder.observe(action);
    }

    public final void close() {
        // The holder's callback is cleared before teardown, so it is already detached while the
        // player is stopped and released.
        this.retryStateHolder.callback = null;
        StateFlow playerState = this.playerState;
        PlayerState value = (PlayerState) playerState.getValue();
        // With no player state there is nothing to release, and the screen mode is left unchanged.
        if (value == null) {
            return;
        }
        // Teardown runs in this order: stop and release the state, reset the init plugin's
        // initializer, then switch to Hidden.
        value.stop();
        value.stop();
        value.release();
        PlayerState value2 = (PlayerState) playerState.getValue();
        PlayerInitPlugin initPlugin;
        if (value2 != null) {
            Iterator iterator = value2.pluginRegistry.plugins.iterator();
            Object next;
            do {
                if (!iterator.hasNext()) {
                    next = null;
                    break;
                }
                next = iterator.next();
            } while (!(next instanceof PlayerInitPlugin));
            initPlugin = next instanceof PlayerInitPlugin ? (PlayerInitPlugin) next : null;
            if (initPlugin == null) {
                ErrorThrower.throwIllegalState(HashUtils.concatClassName(PlayerInitPlugin.class, " plugin not attached to the player"));
                return;
            }
        } else {
            initPlugin = null;
        }
        if (initPlugin != null) {
            PlayerInitializer playerInitializer = initPlugin.initializer;
            if (playerInitializer != null) {
                // Any running session job is cancelled before ResetStateJob is launched in the
                // initializer's scope; a null initializer skips the whole step and a null job
                // skips only the cancel.
                Job sessionHandle = playerInitializer.sessionHandle;
                if (sessionHandle != null) {
                    sessionHandle.cancel(null);
                }
                CoroutineLauncher.launch(playerInitializer.scope, DefaultValues.defaultOptions, null, new ResetStateJob(playerInitializer, null), 2);
            }
        }
        // Hidden is set last, so the ChangeUiMode event goes out only after the reset job has been
        // launched.
        setScreenMode(WindowMode.Hidden);
    }

    /**
     * Sends the given string and a playing flag to the lock controller; nothing happens when there
     * is no player state.
     */
    public final void updateLock(String str) {
        PlaybackLockController controller = lockController();
        if (controller != null) {
            StateFlow playerState = this.playerState;
            PlayerState value = (PlayerState) playerState.getValue();
            VideoAdPresenter videoAdPresenter = null;
            if (value != null) {
                Iterator iterator = value.pluginRegistry.plugins.iterator();
                Object next;
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                } while (!(next instanceof VideoAdPresenter));
                videoAdPresenter = next instanceof VideoAdPresenter ? (VideoAdPresenter) next : null;
                if (videoAdPresenter == null) {
                    ErrorThrower.throwIllegalState(HashUtils.concatClassName(VideoAdPresenter.class, " plugin not attached to the player"));
                    return;
                }
            }
            // The flag starts true and stays true only when an ad presenter's adPlayingFlow
            // reports that no ad is playing; otherwise it becomes whether the player is playing.
            // For example, no ad playing with the player paused gives true, while an ad playing
            // with the player paused gives false.
            boolean z = true;
            StateFlow adPlayingFlow;
            if (videoAdPresenter == null || (adPlayingFlow = videoAdPresenter.adPlayingFlow) == null || ((Boolean) adPlayingFlow.getValue()).booleanValue()) {
                PlayerState value2 = (PlayerState) playerState.getValue();
                if (value2 == null || !value2.player.isPlaying()) {
                    z = false;
                }
            }
            controller.sendUnlock(str, z);
        }
    }
}
