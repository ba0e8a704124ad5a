/*
 * Connects a TV player screen to an activity. The constructor creates lazies for the player model,
 * a shared object, the screen state and the player fragment, and takes the player container from
 * the activity's views. It then enables the controls and screen plugins on the model's plugin
 * manager and collects a mapped player-state stream in the activity's lifecycle scope. When a
 * media item whose extras carry a video id becomes current, a load coroutine starts and its job is
 * kept. showFullscreen switches the screen state, the container and the model to fullscreen.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlinx.coroutines.flow.FlowKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Iterator;

import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode;
import ru.renritec.player.tv.TvPlayerFragment;

public final class TvPlayerController implements KoinComponent, PlayerListener {
    public final AppCompatActivity activity;
    /**
     * Holds the latest load job; each qualifying media transition overwrites it.
     */
    public ErrorLoggingHandler playbackJob;
    public final Lazy playerModelLazy;
    public final Lazy sharedLazy;
    public final Lazy screenStateLazy;
    public final ViewGroup container;
    public final Lazy fragmentLazy;

    public final PlayerController3 getPlayerModel() {
        return (PlayerController3)this.playerModelLazy.getValue();
    }

    public final TvPlayerFragment getPlayerFragment() {
        return (TvPlayerFragment)this.fragmentLazy.getValue();
    }

    /**
     * Order: the UI mode goes to fullscreen first, then the container's focus handling and
     * visibility change, and finally the model's window mode.
     */
    public final void showFullscreen() {
        ((ScreenState3)this.screenStateLazy.getValue()).setVisibility(PlayerUiMode.Fullscreen);
        this.container.setDescendantFocusability(131072);
        this.container.setVisibility(0);
        this.getPlayerModel().setScreenMode(WindowMode.Fullscreen);
    }

    @Override
    public final void onMediaItemTransition(int reason, MediaItem mediaItem) {
        // A null media item, metadata, extras or video id ends the method without launching
        // anything; reason is never read.
        if (mediaItem != null) {
            MediaMetadata metadata = mediaItem.mediaMetadata;
            if (metadata != null) {
                BaseBundle extras = metadata.extras;
                if (extras != null) {
                    String videoId = extras.getString("VIDEO_ID_METADATA_KEY");
                    if (videoId != null) {
                        // isStream is true whenever a stream-type string is present, whatever its
                        // value.
                        boolean isStream = (extras != null ? extras.getString("STREAM_TYPE_METADATA_KEY") : null) != null;
                        // Launched in the activity's lifecycle scope, so the job ends with that
                        // scope.
                        this.playbackJob = CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, new VideoLoadContinuation2(this, videoId, isStream, null), 3);
                    }
                }
            }
        }
    }

    public TvPlayerController(AppCompatActivity activity) {
        this.activity = activity;
        PlayerLazyInit playerModelInit = new PlayerLazyInit(this, (byte) 0);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // The three model-side lazies use SYNCHRONIZED, so concurrent first reads build the value
        // once.
        this.playerModelLazy = LazyKt.lazy(mode, playerModelInit);
        this.sharedLazy = LazyKt.lazy(mode, new PlayerLazyInit(this, (byte) 1));
        this.screenStateLazy = LazyKt.lazy(mode, new PlayerLazyInit(this, (byte) 2));
        DispatchLambda3 fragmentInit = new DispatchLambda3(this, (byte) 4);
        // NONE means the fragment lazy has no locking and should be read from a single thread
        // only.
        this.fragmentLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, fragmentInit);
        // The cast throws ClassCastException if this view is not a ViewGroup; a missing view
        // leaves container null.
        View view = activity.findViewById(2131427714);
        this.container = (ViewGroup)view;

        // Enable the plugin right away when the player exists, otherwise once it is attached.
        RetryStateHolder holder = this.getPlayerModel().pluginManager;
        HashMap cache = holder.cache;
        // Any pending deferred enable for ControlsPlugin is cancelled first, so an earlier request
        // cannot finish after this one.
        kotlinx.coroutines.Job pending = (kotlinx.coroutines.Job)cache.get(ControlsPlugin.class);
        if (pending != null) {
            pending.cancel(null);
        }
        // A null result means the player does not exist yet, and the deferred branch below is
        // taken.
        PlayerControls2 controls = ((PlayerStateSnapshot)holder.stateFlow.state.getValue()).currentControls();
        if (controls != null) {
            Iterator iterator = controls.pluginRegistry.plugins.iterator();
            Object found;
            // Scans for the first ControlsPlugin. The cast inside the loop condition needs every
            // plugin to be a PlayerAwareComponent, or it throws ClassCastException.
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!((PlayerAwareComponent)found instanceof ControlsPlugin));
            ControlsPlugin controlsPlugin = found instanceof ControlsPlugin ? (ControlsPlugin)found : null;
            if (controlsPlugin == null) {
                // If the helper ever returned, throw null would raise a NullPointerException, so
                // this branch never continues.
                MultiAdapter.throwIllegalStateMessage(ClassNames.concatClassName(ControlsPlugin.class, " plugin not attached to the player"));
                throw null;
            }
            // onEnabledChanged fires only on a real change from disabled to enabled; the flag is
            // set true in both cases.
            if (true != controlsPlugin.enabled) {
                controlsPlugin.onEnabledChanged(true);
            }
            controlsPlugin.enabled = true;
        } else {
            kotlinx.coroutines.Job previous = (kotlinx.coroutines.Job)cache.get(ControlsPlugin.class);
            if (previous != null) {
                previous.cancel(null);
            }
            // The deferred enable job is stored under the plugin class, so the next enable request
            // for it can cancel it.
            cache.put(ControlsPlugin.class, CoroutineLauncher.launch(holder.scope, null, null, new VideoLoadContinuation3(holder, ControlsPlugin.class, null, true), 3));
        }

        // Repeats the same steps for ScreenPlugin; its deferred path uses PluginEnableTask.
        RetryStateHolder holder1 = this.getPlayerModel().pluginManager;
        HashMap cache1 = holder1.cache;
        kotlinx.coroutines.Job pending1 = (kotlinx.coroutines.Job)cache1.get(ScreenPlugin.class);
        if (pending1 != null) {
            pending1.cancel(null);
        }
        PlayerControls2 controls1 = ((PlayerStateSnapshot)holder1.stateFlow.state.getValue()).currentControls();
        if (controls1 != null) {
            Iterator iterator = controls1.pluginRegistry.plugins.iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!((PlayerAwareComponent)found instanceof ScreenPlugin));
            ScreenPlugin screenPlugin = found instanceof ScreenPlugin ? (ScreenPlugin)found : null;
            if (screenPlugin == null) {
                MultiAdapter.throwIllegalStateMessage(ClassNames.concatClassName(ScreenPlugin.class, " plugin not attached to the player"));
                throw null;
            }
            if (true != screenPlugin.enabled) {
                screenPlugin.onEnabledChanged(true);
            }
            screenPlugin.enabled = true;
        } else {
            kotlinx.coroutines.Job previous = (kotlinx.coroutines.Job)cache1.get(ScreenPlugin.class);
            if (previous != null) {
                previous.cancel(null);
            }
            cache1.put(ScreenPlugin.class, CoroutineLauncher.launch(holder1.scope, null, null, new PluginEnableTask(holder1, ScreenPlugin.class, null, true), 3));
        }

        // The state stream is mapped by a FlowMapper with selector 7, and each mapped value goes
        // to FullscreenCollector. Collection runs in the activity's lifecycle scope, so it stops
        // with that scope.
        PlayerStateStream stateStream = this.getPlayerModel().stateStream;
        FlowMapper mappedStream = new FlowMapper(stateStream, (byte) 7);
        FullscreenCollector collector = new FullscreenCollector(this, null);
        FlowKt.launchIn(
                FlowKt.onEach(mappedStream, collector),
                LifecycleOwnerKt.getLifecycleScope(this.activity));
    }

    @Override
    public final Koin getKoin() {
        // Returns the globally registered Koin instance on each call, which requires Koin to have
        // been started beforehand.
        return GlobalContext.INSTANCE.get();
    }
}
