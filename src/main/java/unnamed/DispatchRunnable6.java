/*
 * Carries one deferred action as a byte tag plus an owner object and a payload object. run() casts
 * both objects to the types its tag expects before acting, so many unrelated callbacks can be
 * posted to executors, handlers or threads through this one Runnable. The actions cover crash
 * reporting, component provisioning, media session wiring, playback metrics, job and upload
 * completion, and wake-lock release. State lives only in the owner and payload objects, and
 * several branches synchronize on the owner before touching its fields. The tag-28 branch creates
 * a tag-29 instance of this class and runs it on a new thread.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackStateEvent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.StrictMode;

import androidx.activity.ComponentActivity;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.session.MediaSessionService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicMarkableReference;

import vigo.sdk.VigoLifecycleObserver;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.Priority;
import com.google.firebase.components.ComponentContainer;
import androidx.media3.session.PlayerInfo;
import androidx.media3.common.Player;

public final class DispatchRunnable6 implements Runnable {
    /**
     * Selects the branch of run(). Tag 29, and any other tag with no case of its own, falls to the
     * default wake-lock branch.
     */
    public final byte tag;
    /**
     * Receiver of the action for most tags. For tag 27 it is the host string, and for tag 10 it is
     * the Context.
     */
    public final Object owner;
    /**
     * Argument of the action. run() casts it to the type the tag expects, so a mismatched pair
     * fails with ClassCastException only when the runnable runs.
     */
    public final Object payload;

    /**
     * Fixes tag 7, which records the throwable as a non-fatal error through the crash core's
     * controller.
     */
    public DispatchRunnable6(CrashCore owner, Throwable payload) {
        this.tag = 7;
        Map map = Collections.EMPTY_MAP;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Fixes tag 10. The arguments come payload first, then owner, the reverse of the general
     * constructor.
     */
    public DispatchRunnable6(PerfConfigCache payload, Context owner) {
        this.tag = 10;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte tag = this.tag;
        ComponentHolder holder = null;
        int flag = 0;
        switch (tag) {
            case 0:
                AudioManagerCompat.a((Context) this.owner, (AudioFocusHandle) payload);
                return;
            case 1: {
                ValueRelay target = (ValueRelay) this.owner;
                Object value = payload;
                // The value is delivered only while the relay's state is still 0; if the state has
                // changed since posting, the value is dropped.
                if (target.state == 0) {
                    target.deliver(value);
                }
                return;
            }
            case 2:
                ComponentActivity._access$addObserverForBackInvoker((ComponentActivity) this.owner, (BackDispatcher) payload);
                return;
            case 3: {
                DeferredProvider target = (DeferredProvider) this.owner;
                ComponentContainer value = (ComponentContainer) payload;
                // Provide-once rule: the delegate is swapped in only while it still holds
                // EMPTY_PROVIDER. The pending handler is taken and cleared under the lock, and it
                // is notified after the lock is released, so the callback never runs while the
                // monitor is held. A second provide reaches the else branch.
                if (target.delegate == DeferredProvider.EMPTY_PROVIDER) {
                    TaskListener listener;
                    synchronized (target) {
                        listener = target.pendingHandler;
                        target.pendingHandler = null;
                        target.delegate = value;
                    }
                    listener.onProvided(value);
                } else {
                    MultiAdapter.throwIllegalStateMessage("provide() can be called only once.");
                }
                return;
            }
            case 4: {
                LazyCollection target = (LazyCollection) this.owner;
                ComponentContainer value = (ComponentContainer) payload;
                // While values is still null, the container is queued in pending to be resolved
                // later. Once values exists, the container is resolved at once with get() and its
                // result is added. Both paths hold the collection's lock, so nothing can slip in
                // between the check and the add.
                synchronized (target) {
                    if (target.values == null) {
                        target.pending.add(value);
                    } else {
                        target.values.add(value.get());
                    }
                }
                return;
            }
            // Records the payload string as a flag with the value FALSE on the crash controller.
            case 5:
                ((CrashController) this.owner).recordFlag((String) payload, Boolean.FALSE);
                return;
            // Initializes the crash core with the payload settings controller.
            case 6:
                ((CrashCore) this.owner).initialize((SettingsController) payload);
                return;
            case 7: {
                CrashCore target = (CrashCore) this.owner;
                Throwable value = (Throwable) payload;
                Map map = Collections.EMPTY_MAP;
                CrashController crashReporter = target.controller;
                Thread thread = Thread.currentThread();
                crashReporter.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                UncaughtHandler currentSession = crashReporter.uncaughtHandler;
                // No event is written while the uncaught-exception handler is already handling an
                // exception, so a non-fatal is not recorded during a crash in progress.
                if (currentSession == null || !currentSession.handlingException.get()) {
                    // Event time is kept in whole seconds, so 12345 ms becomes 12 s.
                    long seconds = currentTimeMillis / 1000L;
                    String sessionId = crashReporter.getCurrentSessionId();
                    // Without a current session id the error is dropped. Otherwise it is persisted
                    // as an "error" event with an empty metadata map.
                    if (sessionId != null) {
                        EventMetadata event = new EventMetadata(sessionId, seconds, map);
                        crashReporter.sessionWriter.persistEvent(value, thread, "error", event, false);
                    }
                }
                return;
            }
            case 8: {
                CrashCore target = (CrashCore) this.owner;
                String value = (String) payload;
                UserMetadata state = target.controller.userMetadata;
                // The user id is cut to at most 1024 characters before it is compared and stored.
                String truncated = MetadataStrings.truncate(1024, value);
                AtomicMarkableReference ref;
                ref = (AtomicMarkableReference) state.userIdRef;
                synchronized (ref) {
                    String current = (String) ((AtomicMarkableReference) state.userIdRef).getReference();
                    // flag becomes 1 when the new id equals the stored one, and two nulls count as
                    // equal. In that case nothing is stored or scheduled.
                    if (truncated == null) {
                        if (current == null) {
                            flag = 1;
                        }
                    } else {
                        flag = truncated.equals(current) ? 1 : 0;
                    }
                    // On a change, the reference is set with its mark true while the lock is still
                    // held. A tag-12 ActionRunnable3 is then submitted to the serial worker
                    // outside the lock.
                    if (flag != 0) {
                        return;
                    }
                    ((AtomicMarkableReference) state.userIdRef).set(truncated, true);
                }
                ((SerialWorker) ((AttributeResolver) state.resolver).worker).submit(new ActionRunnable3(state, (byte) 12));
                return;
            }
            case 9: {
                PriorityThreadFactory target = (PriorityThreadFactory) this.owner;
                Runnable value = (Runnable) payload;
                // The thread priority and, when one is configured, the StrictMode policy are
                // applied to the current thread before the wrapped runnable runs, so it runs under
                // the factory's settings.
                android.os.Process.setThreadPriority(target.threadPriority);
                StrictMode.ThreadPolicy policy = target.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                value.run();
                return;
            }
            case 10: {
                PerfConfigCache value = (PerfConfigCache) payload;
                Context context = (Context) this.owner;
                // Opens the "FirebasePerfSharedPrefs" preferences in mode 0 (Context.MODE_PRIVATE)
                // only once. An existing instance or a null context leaves the cache unchanged.
                if (value.sharedPreferences == null && context != null) {
                    value.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                return;
            }
            case 11:
                ((IntentHandler) this.owner).handle((Intent) payload);
                return;
            // Resumes the continuation with Unit on the given dispatcher.
            case 12:
                ((CancellableContinuation) this.owner).resumeOn((MainDispatcher) payload, Unit.INSTANCE);
                return;
            case 13: {
                JobService service = (JobInfoSchedulerService) this.owner;
                JobParameters params = (JobParameters) payload;
                int serviceId = JobInfoSchedulerService.a;
                // Passing false tells JobScheduler that the job does not need to be rescheduled.
                service.jobFinished(params, false);
                return;
            }
            case 14: {
                ClientConnection target = (ClientConnection) this.owner;
                ClientReadyListener value = (ClientReadyListener) payload;
                // The listener is told the connection is ready only if the connection has not been
                // closed since this task was posted.
                if (!target.closed) {
                    value.onReady(target);
                }
                return;
            }
            // Tags 15 to 17 forward a network, playback-error or playback-state metrics event to
            // the listener's playback session.
            case 15: {
                PlaybackMetricsListener target = (PlaybackMetricsListener) this.owner;
                NetworkEvent event = (NetworkEvent) payload;
                target.playbackSession.reportNetworkEvent(event);
                return;
            }
            case 16: {
                PlaybackMetricsListener target = (PlaybackMetricsListener) this.owner;
                PlaybackErrorEvent event = (PlaybackErrorEvent) payload;
                target.playbackSession.reportPlaybackErrorEvent(event);
                return;
            }
            case 17: {
                PlaybackMetricsListener target = (PlaybackMetricsListener) this.owner;
                PlaybackStateEvent event = (PlaybackStateEvent) payload;
                target.playbackSession.reportPlaybackStateEvent(event);
                return;
            }
            case 18: {
                androidx.media3.session.c controller = (androidx.media3.session.c) this.owner;
                Player player = (Player) payload;
                androidx.media3.session.d stub = controller.h;
                // The player is stored and a SessionPlayerListener is registered on it before the
                // state snapshot below is built.
                controller.t = player;
                SessionPlayerListener playerListener = new SessionPlayerListener(controller, player);
                player.addListener(playerListener);
                controller.v = playerListener;
                // A RemoteException while handing the player on is logged as a warning and does
                // not stop the activation that follows.
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    stub.i.o(0, player);
                } catch (RemoteException e) {
                    LogUtil.warn("Exception in using media1 API", e);
                }
                ((LegacySessionHolder) stub.m.a).session.setActive(true);
                // Snapshots the player into a PlayerInfo. Each field guarded by isCommandAvailable
                // falls back to a default when its command is unavailable, such as
                // MediaMetadata.EMPTY, a volume of 1.0F or an empty track list. Device volume
                // falls back to flag, which is still 0 in this branch.
                controller.s = new PlayerInfo(
                        player.getPlayerError(), 0, player.getSessionPositionInfo(), player.getPositionInfo(), player.getPositionInfo(),
                        0, player.getPlaybackParameters(), player.getRepeatMode(), player.getShuffleModeEnabled(), player.getVideoSize(),
                        player.getCurrentTimeline(), 0,
                        player.isCommandAvailable(18) ? player.getPlaylistMetadata() : androidx.media3.common.MediaMetadata.EMPTY,
                        player.isCommandAvailable(22) ? player.getVolume() : 1.0F,
                        1.0F,
                        player.isCommandAvailable(21) ? player.getAudioAttributes() : AudioAttributesInfo.DEFAULT,
                        0,
                        player.isCommandAvailable(28) ? player.getCurrentCues() : CueGroupInfo.EMPTY,
                        player.getDeviceInfo(),
                        player.isCommandAvailable(23) ? player.getDeviceVolume() : flag,
                        player.isDeviceMuted(), player.getPlayWhenReady(), 1, player.getPlaybackSuppressionReason(),
                        player.getPlaybackState(),
                        player.isPlaying(), player.isLoading(), player.getMediaMetadata(), player.getSeekBackIncrement(), player.getSeekForwardIncrement(), player.getMaxSeekToPreviousPosition(),
                        player.isCommandAvailable(30) ? player.getCurrentTracks() : TrackGroupList.EMPTY,
                        player.getTrackSelectionParameters()
                );
                controller.f(player.getAvailableCommands());
                return;
            }
            case 19: {
                androidx.media3.session.d stub = (androidx.media3.session.d) this.owner;
                Player player = (Player) payload;
                stub.m.L(stub.D(player));
                return;
            }
            case 20: {
                MediaSessionService service = (MediaSessionService) this.owner;
                androidx.media3.session.MediaSession request = (androidx.media3.session.MediaSession) payload;
                androidx.media3.session.c controller = request.impl;
                int notificationId = MediaSessionService.i;
                SessionNotificationManager manager = service.c();
                MediaSessionService sessionService = manager.service;
                HashMap notifications = manager.controllers;
                // A session is registered with the notification manager only once. A session
                // already in the controllers map skips straight to setting the service callback.
                if (!notifications.containsKey(request)) {
                    ControllerListener callback = new ControllerListener(manager, sessionService, request);
                    Bundle bundle = new Bundle();
                    // The connection hints carry this boolean key set to true.
                    bundle.putBoolean("androidx.media3.session.MediaNotificationManager", true);
                    SessionToken config = controller.j;
                    config.getClass();
                    Bundle emptyBundle = Bundle.EMPTY;
                    Util.verifyMainThread();
                    Bundle copy = new Bundle(bundle);
                    Looper mainLooper = Looper.getMainLooper();
                    mainLooper.getClass();
                    LooperHandler looperHandler = new LooperHandler(mainLooper);
                    // Only a legacy session token gets a ComponentHolder; for any other token,
                    // holder stays null.
                    if (config.impl.isLegacySession()) {
                        DataSourceFactory wrapper = new DataSourceFactory(sessionService);
                        CachedMediaSource source = new CachedMediaSource(wrapper);
                        holder = new ComponentHolder(source);
                    }
                    ConnectionHolder connectionHolder = new ConnectionHolder(sessionService, config, copy, callback, mainLooper, looperHandler, holder);
                    // The connection holder is started on the main looper, either posted or run
                    // directly through Util.postOrRun.
                    Util.postOrRun(new Handler(mainLooper), new DeferredAction2(looperHandler, connectionHolder, (byte) 0));
                    // The entry is recorded before the listener is added, so a later call for the
                    // same session skips this block.
                    notifications.put(request, new ControllerEntry(looperHandler));
                    // The DispatchTask listener runs on the manager's main executor.
                    looperHandler.addListener(new DispatchTask(manager, looperHandler, callback, request, (byte) 1), manager.mainExecutor);
                }
                // The service callback is set on every call, whether or not the session was newly
                // registered.
                controller.w = new ServiceCallback(service);
                return;
            }
            case 21:
                ((PendingOwner) this.owner).dispatchResume((TaskDispatcher) payload, Unit.INSTANCE);
                return;
            case 22: {
                UploadScheduler target = (UploadScheduler) this.owner;
                CountDownLatch latch = (CountDownLatch) payload;
                // Requests an upload for the transport context at HIGHEST priority. Any exception
                // is swallowed.
                try {
                    TransportHolder provider = target.transportHolder;
                    Priority priority = Priority.HIGHEST;
                    TransportContext transport = ((TransportContext) provider.context).withPriority(priority);
                    TransportRuntime.getInstance().uploader.upload(transport, 1);
                } catch (Exception e) {
                }
                // The latch is always counted down, even after a failure, so a thread waiting on
                // it is released.
                latch.countDown();
                return;
            }
            case 23:
                ((ContextFactory) this.owner).applyTypeface((Typeface) payload);
                return;
            case 24:
                ((SelectableItemAdapter) this.owner).setSelectedId((Long) payload);
                return;
            case 25: {
                PairConsumer target = (PairConsumer) this.owner;
                ValuePair pair = (ValuePair) payload;
                // Unpacks the pair and passes both parts to the consumer.
                target.accept(pair.first, pair.second);
                return;
            }
            case 26: {
                VigoLifecycleObserver observer = (VigoLifecycleObserver) this.owner;
                StateHolder4 stateHolder = (StateHolder4) payload;
                boolean launched = VigoLifecycleObserver.b;
                // Adds the lifecycle observer to the state holder.
                stateHolder.addObserver(observer);
                boolean debug = DebugFlags.enabled;
                return;
            }
            case 27: {
                String host = (String) this.owner;
                TransportTestConfig config = (TransportTestConfig) payload;
                DnsProbe2 probe = ThreadPools.probe;
                TestMode testMode = TestMode.API_TEST;
                TestType probeKind = TestType.PING_TEST_OF_SERVICE_HOST;
                int count = config.limits.count;
                probe.getClass();
                // Launches a ping test of the service host in API_TEST mode, using the count from
                // the config's limits.
                DnsProbe2.launchProbe(testMode, probeKind, host, count);
                return;
            }
            case 28: {
                FeedOverlayHolder overlayHolder = (FeedOverlayHolder) this.owner;
                AtomicBoolean active = (AtomicBoolean) payload;
                SessionManager3 manager = (SessionManager3) overlayHolder.context;
                // Only while the flag is set, the release is handed to a new thread named
                // "ExoPlayer:WakeLockManager". That thread runs this class with tag 29, which
                // lands in the default branch.
                if (active.get()) {
                    DispatchRunnable6 runnable = new DispatchRunnable6(manager, active, (byte) 29);
                    new Thread(runnable, "ExoPlayer:WakeLockManager").start();
                }
                return;
            }
            default: {
                SessionManager3 manager = (SessionManager3) this.owner;
                AtomicBoolean active = (AtomicBoolean) payload;
                // The flag is checked again under the manager's lock, so a flag cleared after the
                // thread started skips the release. A null wake lock is skipped as well.
                synchronized (manager) {
                    if (active.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) manager.value;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Takes any tag; the tag-28 branch uses it to build the tag-29 runnable.
     */
    public DispatchRunnable6(Object owner, Object payload, byte tag) {
        this.tag = tag;
        this.owner = owner;
        this.payload = payload;
    }
}
