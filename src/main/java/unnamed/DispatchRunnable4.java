/*
 * Bundles a case selector and two untyped operands into one Runnable, so that many unrelated
 * deferred actions can be posted to handlers through a single class. run() switches on kind, casts
 * first and second to the types that case expects, and does the action: ad-state updates, image
 * forwarding from an ImageReader to an ImageWriter, serial task chaining, analytics and metrics
 * reporting, audio-route changes, grid focus restoration and result delivery. Some cases create or
 * run further instances: kind 9 posts kind 10, kind 11 posts kind 12, and kind 6 runs a nested
 * instance under a lock. If kind and operand types don't match, the cast in run() throws
 * ClassCastException when it runs.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.Image;
import android.media.ImageReader;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.media.session.MediaController;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.session.legacy.MediaSessionCompat;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;

import io.appmetrica.analytics.impl.Ag;
import io.appmetrica.analytics.impl.M9;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import ru.renritec.app.ui.view.feed.FeedGridView;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.common.util.Assertions;

public final class DispatchRunnable4 implements Runnable {
    /**
     * Selects the branch of run(); kinds 0 to 28 have their own case, and any other value takes
     * the default branch, which reports PlaybackMetrics.
     */
    public final byte kind;
    /**
     * First operand; its type is fixed by kind and only checked by the cast in run().
     */
    public final Object first;
    public final Object second;

    /**
     * The operands come before the kind byte, so callers pass (first, second, kind).
     */
    public DispatchRunnable4(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Used by kind 27 with a LegacyControllerImpl and a session token. It builds a
     * LegacyMediaController for the token, stores it on the controller impl, then registers the
     * impl's callback with the platform MediaController and with the session binder, or queues it
     * until the binder exists.
     */
    private final void registerCompatCallback() {
        final LegacyControllerImpl controllerImpl = (LegacyControllerImpl) this.first;
        final MediaSessionCompat.Token token = (MediaSessionCompat.Token) this.second;
        LegacyMediaController controllerCompat = new LegacyMediaController(controllerImpl.context, token);
        controllerImpl.controllerCompat = controllerCompat;
        ControllerCallback callback = controllerImpl.controllerCallback;
        Handler handler = controllerImpl.owner.applicationHandler;
        // Set.add returns false for a callback already present, so a second registration only logs
        // a warning and returns before any handler or binder work is done.
        if (!((Set) controllerCompat.registeredCallbacks).add(callback)) {
            Logger.warn("the callback has already been registered");
            return;
        }
        // With no application handler, new Handler() binds to the calling thread's Looper, so this
        // path needs a thread that has a Looper.
        if (handler == null) {
            handler = new Handler();
        }
        callback.setHandler(handler);
        androidx.media3.session.legacy.c impl = (androidx.media3.session.legacy.c) controllerCompat.impl;
        MediaController mediaController = impl.a;
        PlatformCallback platformCallback = callback.platformCallback;
        platformCallback.getClass();
        mediaController.registerCallback(platformCallback, handler);
        // impl.b is held while the binder is checked and the callback is either registered at once
        // or added to impl.c, so the two outcomes can't interleave with other holders of that
        // lock.
        synchronized (impl.b) {
            SessionBinder binder = impl.e.a();
            if (binder != null) {
                BinderCallback binderCallback = new BinderCallback(callback);
                // The BinderCallback is recorded in impl.d and on the callback before the remote
                // call, so the mapping exists even if the call then fails.
                impl.d.put(callback, binderCallback);
                callback.binderCallback = binderCallback;
                try {
                    binder.registerCallbackListener(binderCallback);
                    // The message is posted only after registerCallbackListener returned without
                    // throwing.
                    callback.postToHandler(13, null);
                } catch (RemoteException | SecurityException e) {
                    // Remote and security failures are logged and swallowed; the entries in impl.d
                    // and callback.binderCallback stay set.
                    Logger.error("Dead object in registerCallback.", e);
                }
            } else {
                // No session binder yet; the callback is registered once it becomes available.
                callback.binderCallback = null;
                impl.c.add(callback);
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = null;
        switch (this.kind) {
            // Reads the ad group and ad index from the period id and launches an AdIndexLookup on
            // the controller's scope with them; once the controller is released, nothing is
            // launched.
            case 0:
                final ComponentWrapper componentWrapper = (ComponentWrapper) this.first;
                final MediaPeriodId mediaPeriodId = (MediaPeriodId) this.second;
                final AdsOwner adsOwner = (AdsOwner) componentWrapper.secondary;
                final AdsPlaybackController adsPlaybackController = adsOwner.playbackController;
                int oAdGroupCount2 = mediaPeriodId.adGroupIndex;
                int i = mediaPeriodId.adIndexInAdGroup;
                if (!adsPlaybackController.released) {
                    CoroutineLauncher.launch(adsPlaybackController.scope, null, null, new AdIndexLookup(adsPlaybackController, adsOwner, oAdGroupCount2, i, null), 3);
                    return;
                }
                return;
            case 1:
                final AdsStateHolder adsStateHolder = (AdsStateHolder) this.first;
                final AdPlaybackState adPlaybackState = (AdPlaybackState) this.second;
                // Applies a new ad playback state to the owner, unless the holder has been
                // released.
                if (adsStateHolder.released) {
                    return;
                }
                final AdsOwner adsOwner2 = adsStateHolder.owner;
                AdPlaybackState adPlaybackState2 = adsOwner2.adPlaybackState;
                // First state: one placeholder row per ad group, leaving out the trailing live
                // placeholder group, e.g. 4 groups with a live placeholder give 3 rows.
                if (adPlaybackState2 == null) {
                    adsOwner2.adPlaceholders = new AdPlaceholder[adPlaybackState.adGroupCount - (adPlaybackState.hasLivePlaceholder() ? 1 : 0)][];
                    // Every row is set to the same zero-length array instance, which holds no
                    // entries.
                    Arrays.fill(adsOwner2.adPlaceholders, new AdPlaceholder[0]);
                } else {
                    int i2 = adPlaybackState2.adGroupCount;
                    // Whether a live placeholder exists must not change between the stored and the
                    // new state.
                    Assertions.checkState(adPlaybackState2.hasLivePlaceholder() == adPlaybackState.hasLivePlaceholder());
                    // The group count may only grow: stored 3 and new 5 give i3 = 2, and a
                    // negative difference fails the next check.
                    int i3 = adPlaybackState.adGroupCount - i2;
                    Assertions.checkState(i3 >= 0);
                    // Checks each stored group from the new state's removedAdGroupCount on; a live
                    // placeholder must be the last stored group and ends the checks.
                    for (int i4 = adPlaybackState.removedAdGroupCount; i4 < i2; i4++) {
                        AdGroupInfo b2 = adPlaybackState2.getAdGroup(i4);
                        boolean c2 = b2.isLivePlaceholder();
                        int i5 = b2.count;
                        if (c2) {
                            Assertions.checkState(i4 == i2 - 1);
                            break;
                        }
                        AdGroupInfo b3 = adPlaybackState.getAdGroup(i4);
                        // A stored group may gain ads but not lose them, and its time must stay
                        // the same.
                        Assertions.checkState(i5 <= b3.count);
                        Assertions.checkState(b2.timeUs == b3.timeUs);
                        // Each media item already set in the stored group must equal the item at
                        // the same index in the new group; null slots may be filled freely.
                        for (int i6 = 0; i6 < i5; i6++) {
                            PlayerState playerState4 = b2.mediaItems[i6];
                            if (playerState4 != null) {
                                Assertions.checkState(playerState4.equals(b3.mediaItems[i6]));
                            }
                        }
                    }
                    // Grows the placeholder table by i3 rows, copying the old rows and giving each
                    // new row an empty array, e.g. 3 rows plus 2 give 5.
                    if (i3 > 0) {
                        AdPlaceholder[][] adPlaceholderArr = adsOwner2.adPlaceholders;
                        int oAdGroupCount3 = adPlaceholderArr.length + i3;
                        AdPlaceholder[][] adPlaceholderArr2 = new AdPlaceholder[oAdGroupCount3][];
                        System.arraycopy(adPlaceholderArr, 0, adPlaceholderArr2, 0, adPlaceholderArr.length);
                        for (int length = adPlaceholderArr.length; length < oAdGroupCount3; length++) {
                            adPlaceholderArr2[length] = new AdPlaceholder[0];
                        }
                        adsOwner2.adPlaceholders = adPlaceholderArr2;
                    }
                }
                // The new state is stored first, then ad sources and source info are refreshed, in
                // that order.
                adsOwner2.adPlaybackState = adPlaybackState;
                adsOwner2.updateAdSources();
                adsOwner2.updateSourceInfo();
                return;
            case 2:
                TranslationResponseHelper.onTranslationResponses((ContentCaptureController) this.first, (LongSparseArray) this.second);
                return;
            // Moves the next image from the request's ImageReader to the surface's ImageWriter.
            case 3:
                final SelectionRequest selectionRequest = (SelectionRequest) this.first;
                final CaptureOutputSurface captureOutputSurface = (CaptureOutputSurface) ((TaggedCallback) this.second).target;
                CloseableImage closeableImage = null;
                // The surface lock is taken before the request lock; a closed surface returns
                // without reading an image.
                synchronized (captureOutputSurface.lock) {
                    if (captureOutputSurface.closed) {
                        return;
                    }
                    synchronized (selectionRequest.lock) {
                        Image image;
                        try {
                            image = ((ImageReader) selectionRequest.reader).acquireNextImage();
                        } catch (RuntimeException e) {
                            // Only a RuntimeException with exactly this message is treated as "no
                            // image"; any other RuntimeException is rethrown.
                            if ("ImageReaderContext is not initialized".equals(e.getMessage())) {
                                image = null;
                            } else {
                                throw e;
                            }
                        }
                        if (image != null) {
                            closeableImage = new CloseableImage(image);
                        }
                    }
                    if (closeableImage != null) {
                        Image image2 = (Image) closeableImage.image;
                        // The timestamp is replaced only when override is on and timestampNs is
                        // not -1; otherwise the reader's timestamp is kept. When no image was
                        // read, nothing is queued.
                        if (captureOutputSurface.overrideTimestamp) {
                            long j = captureOutputSurface.timestampNs;
                            if (j != -1) {
                                image2.setTimestamp(j);
                            }
                        }
                        captureOutputSurface.imageWriter.queueInputImage(image2);
                    }
                    return;
                }
            // Runs one queued task and then asks the queue for the next.
            case 4:
                final SerialTaskQueue serialTaskQueue = (SerialTaskQueue) this.first;
                final Runnable runnable = (Runnable) this.second;
                try {
                    runnable.run();
                    return;
                } finally {
                    // In a finally block, so the queue keeps draining even when the task throws;
                    // the exception still propagates after scheduleNext.
                    serialTaskQueue.scheduleNext();
                }
            case 5:
                final AppStartTrace appStartTrace = (AppStartTrace) this.first;
                final MessageBuilder builder = (TraceMetricBuilder) this.second;
                Timer timer = AppStartTrace.w;
                appStartTrace.b.c((TraceRecord) builder.build(), ProcessState.FOREGROUND_BACKGROUND);
                return;
            // Cancels the holder's timer before the work runs.
            case 6:
                final TimerHolder timerHolder = (TimerHolder) this.first;
                final DispatchRunnable4 dispatchRunnable4 = (DispatchRunnable4) this.second;
                timerHolder.timer.cancel();
                final LockHolder lockHolder = timerHolder.lockHolder;
                // onRun and the nested runnable both run while lockHolder.lock is held, so no
                // other holder of that lock sees one without the other.
                synchronized (lockHolder.lock) {
                    lockHolder.onRun();
                    dispatchRunnable4.run();
                }
                return;
            // Sends an analytics event with the event time of the period the tracker marks as
            // playing.
            case 7:
                final AnalyticsTransport analyticsTransport = (AnalyticsTransport) this.first;
                final DecoderStats decoderStats = (DecoderStats) this.second;
                synchronized (decoderStats) {
                }
                final SessionOwner sessionOwner = (SessionOwner) analyticsTransport.listener;
                String str = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
                PlaybackAnalytics analytics = sessionOwner.player.analyticsCollector;
                analytics.sendEvent(analytics.createEventTime((MediaPeriodId) analytics.periodTracker.playingPeriodId), 1013, new CollectorEvent((byte) 20));
                return;
            // Hands the payload to the player's event listener set.
            case 8:
                final AnalyticsTransport analyticsTransport2 = (AnalyticsTransport) this.first;
                final EventPayload eventPayload = (EventPayload) this.second;
                final SessionOwner sessionOwner2 = (SessionOwner) analyticsTransport2.listener;
                String str2 = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
                sessionOwner2.player.eventListeners.dispatch(eventPayload);
                return;
            // Reads the current routed device and posts kind 10 with it to the holder's handler,
            // so the change is handled on that handler's thread; a null device posts nothing.
            case 9:
                final MultiStateHolder multiStateHolder = (MultiStateHolder) this.first;
                final AudioDeviceInfo routedDevice = ((AudioRouting) this.second).getRoutedDevice();
                if (routedDevice == null) {
                    return;
                }
                ((Handler) multiStateHolder.handler).post(new DispatchRunnable4(multiStateHolder, routedDevice, (byte) 10));
                return;
            case 10:
                final MultiStateHolder multiStateHolder2 = (MultiStateHolder) this.first;
                final AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.second;
                // Acts only when an output is active and the sink has a capabilities receiver.
                if (((AudioOutput) multiStateHolder2.activeOutput) != null) {
                    AudioSinkImpl audioSink = (AudioSinkImpl) ((EventHolder) multiStateHolder2.sinkHolder).value;
                    androidx.media3.exoplayer.audio.a aVar = audioSink.capabilitiesReceiver;
                    // A device equal to the one already stored returns early, so repeated route
                    // callbacks for the same device don't resolve capabilities again.
                    if (aVar != null && !audioDeviceInfo.equals(aVar.i)) {
                        aVar.i = audioDeviceInfo;
                        Context context = aVar.a;
                        androidx.media3.common.AudioAttributes audioAttrs = aVar.j;
                        List deviceList = aVar.a();
                        CommandButtonList commandButtonList = AudioCapabilityResolver.defaults;
                        // registerReceiver with a null receiver only returns the last sticky HDMI
                        // audio plug intent and registers nothing; that intent, the attributes,
                        // the new device and the device list go to
                        // AudioCapabilityResolver.resolve.
                        aVar.b(AudioCapabilityResolver.resolve(context, context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")), audioAttrs, audioDeviceInfo, deviceList));
                        return;
                    }
                    return;
                }
                return;
            // Applies the operation to the background state, then sends the result to the
            // foreground handler as kind 12.
            case 11:
                final BackgroundStateHandler stateHandler = (BackgroundStateHandler) this.first;
                stateHandler.backgroundState = ((PlayerVolumeOp) this.second).apply(stateHandler.backgroundState);
                DispatchRunnable4 dispatchRunnable42 = new DispatchRunnable4((BackgroundStateHandler) this.first, stateHandler.backgroundState, (byte) 12);
                HandlerWrapper handlerWrapper = (HandlerWrapper) stateHandler.foregroundHandler;
                // If the foreground looper's thread has died, nothing is posted and the new state
                // never reaches the foreground.
                if (handlerWrapper.handler.getLooper().getThread().isAlive()) {
                    handlerWrapper.post(dispatchRunnable42);
                    return;
                }
                return;
            // Runs on the foreground handler for each posted result.
            case 12:
                final BackgroundStateHandler stateHandler2 = (BackgroundStateHandler) this.first;
                final Object state = this.second;
                int i8 = stateHandler2.pendingOperations - 1;
                stateHandler2.pendingOperations = i8;
                // Only the posting that brings pendingOperations to zero applies its state; with 3
                // pending, the counter goes 3, 2, 1, 0 and only the last state is applied.
                if (i8 == 0) {
                    stateHandler2.applyForegroundState(state);
                }
                return;
            case 13:
                final WorkManagerHolder workManagerHolder = (WorkManagerHolder) this.first;
                final String uuid = ((UUID) this.second).toString();
                CoroutineScopeFactory.cancel(workManagerHolder, uuid);
                return;
            // Each listener gets valueSource.value, read again for each one.
            case 14:
                final ValueSource valueSource = (ValueSource) this.second;
                for (ValueListener listener : (List<ValueListener>) this.first) {
                    listener.onValue(valueSource.value);
                }
                return;
            case 15:
                ((NodeSink) this.first).accept((NodeUpdate) this.second);
                return;
            case 16:
                final HandlerReleaser handlerReleaser = (HandlerReleaser) this.first;
                final androidx.media3.common.b bVar = (androidx.media3.common.b) this.second;
                SessionManager sessionManager = handlerReleaser.manager;
                // Nothing is acquired while the manager isn't prepared or after the releaser is
                // released.
                if (sessionManager.prepareCount == 0 || handlerReleaser.released) {
                    return;
                }
                Looper looper = sessionManager.playbackLooper;
                // Throws NullPointerException if the manager has no playback looper.
                looper.getClass();
                handlerReleaser.session = sessionManager.acquireSession(looper, handlerReleaser.eventDispatcher, bVar, false);
                sessionManager.preacquiredReferences.add(handlerReleaser);
                return;
            case 17:
                final PlaylistBundle playlistBundle = (PlaylistBundle) this.first;
                final Uri uri = (Uri) this.second;
                // loadPending is cleared before loading, so a later load can be scheduled again.
                playlistBundle.loadPending = false;
                playlistBundle.loadPlaylistImmediately(uri);
                return;
            case 18:
                final PositionRelay positionRelay = (PositionRelay) this.first;
                final MediaPosition mediaPosition = (MediaPosition) this.second;
                ((PositionConsumer) positionRelay.target).listener.onPosition(mediaPosition);
                return;
            // The callable's result or any Exception it throws is handed to the holder; an Error
            // is not caught.
            case 19:
                final Callable callable = (Callable) this.first;
                final TypedHolder2 typedHolder2 = (TypedHolder2) this.second;
                try {
                    typedHolder2.setResult(callable.call());
                    return;
                } catch (Exception e2) {
                    typedHolder2.setException(e2);
                    return;
                }
            case 20:
                final PlayerImpl playerImpl = (PlayerImpl) this.first;
                final PlaybackUpdate playbackUpdate = (PlaybackUpdate) this.second;
                // Subtracts this update's acknowledged operations; playback info is applied only
                // when none remain, e.g. 2 pending and an update acknowledging 1 leaves 1 and
                // applies nothing.
                final int i9 = playerImpl.pendingOperationAcks - playbackUpdate.operationAcks;
                playerImpl.pendingOperationAcks = i9;
                // A discontinuity is remembered on the player until a later update brings the
                // count to zero.
                if (playbackUpdate.hasDiscontinuity) {
                    playerImpl.pendingDiscontinuityReason = playbackUpdate.discontinuityReason;
                    playerImpl.pendingDiscontinuity = true;
                }
                if (i9 == 0) {
                    final Tracks tracks = ((PlaybackSnapshot) playbackUpdate.snapshot).tracks;
                    // When the tracks go from non-empty to empty, the masking window is reset to
                    // index -1 at 0 ms.
                    if (!playerImpl.playbackInfo.tracks.isEmpty() && tracks.isEmpty()) {
                        playerImpl.maskingWindowIndex = -1;
                        playerImpl.maskingWindowPositionMs = 0L;
                    }
                    // The children of the concatenated tracks are given to the source holders by
                    // index, and their counts must match.
                    if (!tracks.isEmpty()) {
                        List list = Arrays.asList(((ConcatenatedTracks) tracks).children);
                        Assertions.checkState(list.size() == playerImpl.sourceHolders.size());
                        for (int i10 = 0; i10 < list.size(); i10++) {
                            ((SourceHolder) playerImpl.sourceHolders.get(i10)).tracks = (Tracks) list.get(i10);
                        }
                    }
                    // These defaults are passed on unchanged when no position change is reported.
                    long j2 = -9223372036854775807L;
                    boolean positionChanged = true;
                    int oAdGroupCount = -1;
                    if (playerImpl.pendingDiscontinuity) {
                        final PlaybackSnapshot snapshot = (PlaybackSnapshot) playbackUpdate.snapshot;
                        boolean bothEmpty = snapshot.tracks.isEmpty() && playerImpl.playbackInfo.tracks.isEmpty();
                        boolean samePeriod = snapshot.periodId.equals(playerImpl.playbackInfo.periodId);
                        boolean samePosition = snapshot.discontinuityStartUs == playerImpl.playbackInfo.positionUs;
                        // No position change is reported when both the new and the current tracks
                        // are empty, or when the period and position are unchanged.
                        if (bothEmpty || samePeriod && samePosition) {
                            positionChanged = false;
                        }
                        if (positionChanged) {
                            oAdGroupCount = playerImpl.getCurrentWindowIndexInternal();
                            // For a content period, the window position is the discontinuity start
                            // plus the period's offset in its window, e.g. 2,000,000 us plus
                            // 500,000 us gives 2,500,000 us.
                            if (!tracks.isEmpty() && !snapshot.periodId.isAd()) {
                                MediaPeriodId periodId = snapshot.periodId;
                                long j3 = snapshot.discontinuityStartUs;
                                Object obj = periodId.periodUid;
                                PeriodInfo periodInfo = playerImpl.period;
                                tracks.getPeriodByUid(obj, periodInfo);
                                j2 = j3 + periodInfo.positionInWindowUs;
                            } else {
                                // Ad periods and empty tracks use the raw discontinuity start.
                                j2 = snapshot.discontinuityStartUs;
                            }
                        }
                    } else {
                        positionChanged = false;
                    }
                    // The pending flag is cleared before updatePlaybackInfo runs.
                    playerImpl.pendingDiscontinuity = false;
                    playerImpl.updatePlaybackInfo((PlaybackSnapshot) playbackUpdate.snapshot, 1, positionChanged, playerImpl.pendingDiscontinuityReason, j2, oAdGroupCount, false);
                    return;
                }
                return;
            case 21:
                final PendingFocus pendingFocus = (PendingFocus) this.first;
                final ViewGroup gridView = (FeedGridView) this.second;
                int i11 = pendingFocus.position;
                // Position 0 or -1 focuses the first focusable child; any other position asks the
                // layout manager for the view at it.
                if (i11 == 0 || i11 == -1) {
                    int defaultPosition = FeedGridView.defaultPosition;
                    for (int i12 = 0; i12 < gridView.getChildCount(); i12++) {
                        View childAt = gridView.getChildAt(i12);
                        // A null child stops the search after that call, and no focus is
                        // requested.
                        if (childAt == null) {
                            io.sentry.android.core.o.a();
                            return;
                        }
                        if (childAt.isFocusable()) {
                            view = childAt;
                            break;
                        }
                    }
                    if (view != null) {
                        view.requestFocus();
                        return;
                    }
                    return;
                }
                // Without a layout manager, or when no view is at that position, focus is left as
                // it is.
                PositionLayoutManager layoutManager = pendingFocus.layoutManager;
                if (layoutManager != null) {
                    View t = layoutManager.findViewAt(i11);
                    if (t != null) {
                        t.requestFocus();
                    }
                    return;
                }
                return;
            // Refreshes the playlist registered for the item's uri; an unregistered uri is
            // ignored.
            case 22:
                final PlaylistLoadCallback playlistLoadCallback = (PlaylistLoadCallback) this.first;
                final PlaylistItem playlistItem = (PlaylistItem) this.second;
                TrackerRef trackerRef = playlistLoadCallback.tracker;
                final Uri uri2 = playlistItem.uri;
                PlaylistEntry playlistEntry = (PlaylistEntry) ((PlaylistTracker) trackerRef.owner).registry.playlistBundles.get(uri2);
                if (playlistEntry != null) {
                    playlistEntry.refresh(true, uri2);
                    return;
                }
                return;
            // The producer's value or any Exception it throws completes the holder; an Error is
            // not caught.
            case 23:
                final ValueProducer valueProducer = (ValueProducer) this.first;
                final TaskCompletionHolder taskCompletionHolder = (TaskCompletionHolder) this.second;
                try {
                    taskCompletionHolder.setResult(valueProducer.produce());
                    return;
                } catch (Exception e3) {
                    taskCompletionHolder.setException(e3);
                    return;
                }
            case 24:
                M9.a((io.appmetrica.analytics.impl.sg) this.first, (Ag) this.second);
                return;
            case 25:
                M9.a((M9) this.first, (io.appmetrica.analytics.impl.sg) this.second);
                return;
            // Connects the legacy controller with the stored hints and stores the result in
            // connectionRef.
            case 26:
                final ControllerConnector connector = (ControllerConnector) this.first;
                final LegacyMediaController controller = (LegacyMediaController) this.second;
                connector.connectionRef.set(connector.connect(controller, connector.connectionHints, 0));
                return;
            case 27:
                registerCompatCallback();
                return;
            case 28:
                final MetricsReporter reporter = (MetricsReporter) this.first;
                final TrackChangeEvent trackChangeEvent = (TrackChangeEvent) this.second;
                reporter.session.reportTrackChangeEvent(trackChangeEvent);
                return;
            // Covers kind 29 and any other kind without its own case.
            default:
                final MetricsReporter reporter2 = (MetricsReporter) this.first;
                final PlaybackMetrics playbackMetrics = (PlaybackMetrics) this.second;
                reporter2.session.reportPlaybackMetrics(playbackMetrics);
                return;
        }
    }
}
