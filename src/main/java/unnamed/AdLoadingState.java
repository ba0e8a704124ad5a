/*
 * Drives one ad group through its loading phase. The constructor builds a sequential loader out of
 * a group loader, a per-ad loader and an ad-break manager, all sharing one action handler on the
 * main dispatcher. For a group whose typeFlags equal 1, it also clears the group's ad counts and
 * publishes that playback state at once. load() launches a collector in this state's own scope and
 * then starts the loader, and release() cancels that scope and each sub-loader's scope or job.
 * When loading cannot begin, onLoadFailed() resets the group for typeFlags 1 or 16 and hands a
 * FailedAdGroupState to onStateChange.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.functions.Function1;
import androidx.media3.common.AdPlaybackState;
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class AdLoadingState implements AdGroupState {
    public final Action2 action;
    public final long timestamp;
    public final AdGroup adGroup;
    public final Function1 onStateChange;
    public final Function1 onPlaybackStateChange;
    public final int adGroupIndex;
    public final CoroutineScope scope;
    /**
     * Not final: release() and load() both check it for null, and load() sends a null loader to
     * onLoadFailed().
     */
    public VastSequentialLoader loader;
    /**
     * Replaced in the constructor when typeFlags is 1; onLoadFailed() builds its reset state from
     * whatever value is held here.
     */
    public AdPlaybackState adPlaybackState;

    public AdLoadingState(String str, String str2, Integer num, String str3, Action2 action, long timestamp, AdGroup adGroup, Function1 onStateChange, AdPlaybackState adPlaybackState, Function1 onPlaybackStateChange) {
        this.action = action;
        this.timestamp = timestamp;
        this.adGroup = adGroup;
        this.onStateChange = onStateChange;
        this.onPlaybackStateChange = onPlaybackStateChange;
        String groupId = StringConcat.concat4(str, "", Timeout.format(adGroup.id), "])");
        int type = adGroup.typeFlags;
        // typeFlags 16 maps to index 1 and every other value maps to 0; e.g. typeFlags 1 gives 0,
        // 16 gives 1 and 4 also gives 0.
        this.adGroupIndex = type == 16 ? 1 : 0;
        this.adPlaybackState = adPlaybackState;
        DispatcherSet dispatchers = MainDispatcherLoader.dispatchers;
        // The state's scope and the action handler both run on the main dispatcher; release()
        // cancels this scope before touching the sub-loaders.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatchers.main);
        ActionHandler2 actionHandler2 = new ActionHandler2(dispatchers.main);
        Object[] ads = adGroup.ads;
        EventChannel events = actionHandler2.events;
        // The per-ad loader and the ad-break manager each get a LoaderCallback built on the same
        // events channel of the handler, differing only in the byte tag 0 or 1.
        VastSequentialLoader vastSequentialLoader = new VastSequentialLoader(adGroup, actionHandler2,
                new VastAdGroupLoader(str2, num, adGroup, actionHandler2, DefaultValues.DEFAULT),
                new VastAdLoader(adGroup, ads.length, new LoaderCallback(events, (byte) 0), actionHandler2, dispatchers.main),
                new AdBreakManager(str2, num, str3, adGroup, new LoaderCallback(events, (byte) 1)));
        vastSequentialLoader.setGroupId(groupId);
        this.loader = vastSequentialLoader;
        if (type == 1) {
            // The cleared state is stored before it is published, so a later onLoadFailed() resets
            // from it rather than from the caller's state; e.g. a group of 3 ads is cleared with
            // count 3 at index 0.
            AdPlaybackState withAdCountsCleared = AdPlaybackStates.withAdCountsCleared(adPlaybackState, this.adGroupIndex, ads.length);
            this.adPlaybackState = withAdCountsCleared;
            ErrorReporter logger = ErrorReporter.logger();
            "init adPlaybackState = ".concat(AdPlaybackStates.adPlaybackStateToString(withAdCountsCleared));
            logger.getClass();
            onPlaybackStateChange.invoke(withAdCountsCleared);
        }
    }

    @Override // unnamed.AdGroupState
    public final void release() {
        ErrorReporter.logger().getClass();
        ErrorReporter logger = ErrorReporter.logger();
        Objects.toString(this.loader);
        logger.getClass();
        // Cancelling the own scope first stops the collector started by load(). The playlist
        // scope, the per-ad loader scope and the ad-break job are then cancelled, and the
        // callbacks are flagged cancelled.
        CoroutineLauncher.cancel(this.scope.getCoroutineContext());
        VastSequentialLoader vastSequentialLoader = this.loader;
        if (vastSequentialLoader != null) {
            VastAdGroupLoader playlist = vastSequentialLoader.playlist;
            ErrorReporter.logger().getClass();
            CoroutineLauncher.cancel(playlist.scope.context);
            VastAdLoader state = vastSequentialLoader.state;
            ErrorReporter.logger().getClass();
            CoroutineLauncher.cancel(state.scope.context);
            AdBreakManager adBreakManager = vastSequentialLoader.loader;
            kotlinx.coroutines.Job job = adBreakManager.job;
            if (job != null) {
                job.cancel(null);
            }
            // The job reference is cleared even when it was already null, so the manager is left
            // with no job either way.
            adBreakManager.job = null;
            vastSequentialLoader.callbacks.cancelled = true;
        }
    }

    @Override // unnamed.AdGroupState
    public final void load() {
        VastSequentialLoader vastSequentialLoader = this.loader;
        ErrorReporter logger = ErrorReporter.logger();
        Objects.toString(vastSequentialLoader);
        logger.getClass();
        if (vastSequentialLoader == null) {
            ErrorReporter.logger().getClass();
            onLoadFailed();
        } else {
            // The collector is launched in the scope before start() is called, so it is already
            // scheduled when the loader begins.
            FlowCollectionStarter flowCollectionStarter = new FlowCollectionStarter(vastSequentialLoader, this, null);
            CoroutineLauncher.launch(this.scope, null, null, flowCollectionStarter, 3);
            vastSequentialLoader.start();
        }
    }

    public final void onLoadFailed() {
        AdGroup adGroup = this.adGroup;
        int i = adGroup.typeFlags;
        ErrorReporter logger = ErrorReporter.logger();
        kotlin.text.CharsKt.checkRadix(2);
        // Lowest six type bits as a zero-padded binary string
        String typeBits = Integer.toString(i & 63, 2);
        // e.g. typeFlags 16 becomes "10000" and is padded to "010000".
        StringUtils.padStart(typeBits, 6, '0');
        logger.getClass();
        Function1 callback = this.onPlaybackStateChange;
        int i2 = this.adGroupIndex;
        AdPlaybackState adPlaybackState = this.adPlaybackState;
        // Only typeFlags 1 and 16 reset the group in the playback state; any other value skips
        // straight to the FailedAdGroupState transition.
        if (i == 1) {
            AdPlaybackState withAdGroupReset = AdPlaybackStates.withAdGroupReset(adPlaybackState, i2);
            ErrorReporter prerollLogger = ErrorReporter.logger();
            "fail load preroll adPlaybackState = ".concat(AdPlaybackStates.adPlaybackStateToString(withAdGroupReset));
            prerollLogger.getClass();
            callback.invoke(withAdGroupReset);
        } else if (i == 16) {
            AdPlaybackState withAdGroupReset2 = AdPlaybackStates.withAdGroupReset(adPlaybackState, i2);
            ErrorReporter postrollLogger = ErrorReporter.logger();
            "fail load postroll adPlaybackState = ".concat(AdPlaybackStates.adPlaybackStateToString(withAdGroupReset2));
            postrollLogger.getClass();
            callback.invoke(withAdGroupReset2);
        }
        // Runs for every group type and after any playback-state callback, so observers receive
        // the reset state before the state change.
        this.onStateChange.invoke(new FailedAdGroupState(adGroup));
    }

    @Override
    public final String toString() {
        return StringConcat.concat3("(LoadingAdGroupState[", Timeout.format(this.adGroup.id), "])");
    }
}
