/*
 * Runs one ad-backed streaming session. The constructor builds a name from the session id and the
 * plugin id, and tags the loader with it. It sets mode 1 when plugin.format is 16, otherwise 0,
 * and reports an expanded AdPlaybackState through onReady right away. start either launches
 * observers in the watcher scope, starts the loader and opens an AdStateDataSource, or, when
 * loader is null, reports a reset state and a SessionFailure. close cancels the loader's work
 * once, stops the ticker, releases the stream and cancels the watcher scope.
 */
package unnamed;
import androidx.media3.common.AdPlaybackState;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import androidx.media3.datasource.BaseDataSource;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class StreamingSession implements SessionController {
    public final PlayerControls2 clientConfig;
    public final CoroutineContext ioContext;
    public final ProgressTicker listener;
    public VastSequentialLoader loader;
    public final CoroutineContext mainContext;
    public final int mode;
    public final StreamConfig plugin;
    public final AdPlaybackState callback;
    public final Function1 onError;
    public final Function1 onReady;
    public final EventChannel galleryEvents;
    public final SessionRequest request;
    public final String sessionName;
    public AdStateDataSource stream;
    public SessionHandle handle;
    public final CoroutineScope watcher;

    public StreamingSession(String sessionId, PlayerControls2 clientConfig, VastSequentialLoader loader, StreamConfig plugin, AdPlaybackState adsLoader, Function1 callback, Function1 onError) {
        GalleryEvents galleryEvents = AppConstants.GALLERY_EVENTS;
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain().getImmediate();
        SessionRequest sessionRequest = AppConstants.DEFAULT_REQUEST;
        // Null checks on the arguments; callback and onError are stored without one.
        sessionId.getClass();
        clientConfig.getClass();
        loader.getClass();
        plugin.getClass();
        adsLoader.getClass();
        galleryEvents.getClass();
        mainDispatcher.getClass();
        mainDispatcher.getClass();
        sessionRequest.getClass();
        this.clientConfig = clientConfig;
        this.plugin = plugin;
        this.callback = adsLoader;
        this.onReady = callback;
        this.onError = onError;
        this.galleryEvents = galleryEvents;
        // ioContext and mainContext are both the immediate main dispatcher, so both observers
        // launched in start run on the main thread.
        this.ioContext = mainDispatcher;
        this.mainContext = this.ioContext;
        this.request = sessionRequest;
        // The name joins sessionId, the formatted plugin id and a closing "])". It is also the
        // loader's group id and the stream's name.
        this.sessionName = StringBuildersKt.concat(sessionId, "", Timeout.format(plugin.id), "])");
        // watcher has its own job, so close can cancel every observer from start in one call.
        this.watcher = CoroutineScopeKt.CoroutineScope(CoroutineLauncher.newJob());
        this.mode = plugin.format == 16 ? 1 : 0;
        this.listener = new ProgressTicker(this);
        loader.setGroupId(this.sessionName);
        this.loader = loader;
        Object lock = AdPlaybackStates.LOCK;
        // Reports the first state before start runs: the ads state expanded for this mode, sized
        // by the number of plugin entries.
        callback.invoke(AdPlaybackStates.expandAdGroup(adsLoader, this.mode, plugin.entries.length));
    }

    @Override
    public final void close() {
        SynchronizedLazy reporterState = ErrorReporter.DEFAULT;
        ErrorReporter.current().getClass();
        VastSequentialLoader vastSequentialLoader = this.loader;
        if (vastSequentialLoader != null) {
            // pending serves as a once-only guard. The first close sets it, cancels the playlist
            // and ad break scopes and the manager's current job, and marks callbacks cancelled;
            // later closes skip all of this.
            if (!vastSequentialLoader.pending) {
                vastSequentialLoader.pending = true;
                VastAdGroupLoader vastAdGroupLoader = vastSequentialLoader.playlist;
                ErrorReporter.current().getClass();
                CoroutineLauncher.cancel(vastAdGroupLoader.scope.coroutineContext);
                AdBreakState adBreakState = vastSequentialLoader.state;
                ErrorReporter.current().getClass();
                CoroutineLauncher.cancel(adBreakState.scope.coroutineContext);
                AdBreakManager adBreakManager = vastSequentialLoader.loader;
                Job activeJob = adBreakManager.currentJob;
                if (activeJob != null) {
                    activeJob.cancel(null);
                }
                // Cleared after cancelling so a later close cannot cancel a stale job.
                adBreakManager.currentJob = null;
                vastSequentialLoader.callbacks.cancelled = true;
            }
        }
        this.listener.stop();
        BaseDataSource baseDataSource = this.stream;
        // stream stays null until start creates it, so closing a session that was never started
        // skips release.
        if (baseDataSource != null) {
            baseDataSource.release();
        }
        CoroutineLauncher.cancel(this.watcher.getCoroutineContext());
    }

    @Override
    public final void start() {
        SynchronizedLazy reporterState = ErrorReporter.DEFAULT;
        ErrorReporter.current().getClass();
        VastSequentialLoader vastSequentialLoader = this.loader;
        // With no loader there is nothing to observe, so the session reports reset and failure
        // straight away.
        if (vastSequentialLoader == null) {
            ErrorReporter.current().getClass();
            sendInitialRequest();
            return;
        }
        LoaderObserver loaderObserver = new LoaderObserver(vastSequentialLoader, this, null);
        CoroutineScope coroutineScopeHolder = this.watcher;
        // Both observers run in watcher, so one cancel in close stops them both.
        CoroutineLauncher.launch(coroutineScopeHolder, this.ioContext, null, loaderObserver, 2);
        SessionObserver sessionObserver = new SessionObserver(this, null);
        CoroutineLauncher.launch(coroutineScopeHolder, this.mainContext, null, sessionObserver, 2);
        vastSequentialLoader.start();
        // The data source shares the loader's callbacks, whose cancelled flag close sets.
        AdStateDataSource adStateDataSource = new AdStateDataSource(this.sessionName, this.clientConfig, vastSequentialLoader.callbacks, null);
        adStateDataSource.requestAd();
        // Kept so close can release it.
        this.stream = adStateDataSource;
        this.listener.start();
    }

    /**
     * Reports the ads state reset for this mode through onReady, then a SessionFailure for the
     * plugin through onError, in that order.
     */
    public final void sendInitialRequest() {
        SynchronizedLazy reporterState = ErrorReporter.DEFAULT;
        ErrorReporter.current().getClass();
        Object lock = AdPlaybackStates.LOCK;
        AdPlaybackState adPlaybackStateWithAdGroupReset = AdPlaybackStates.withAdGroupReset(this.callback, this.mode);
        this.onReady.invoke(adPlaybackStateWithAdGroupReset);
        this.onError.invoke(new SessionFailure(this.plugin));
    }
}
