/*
 * Runs one of several unrelated actions, chosen by a byte type code fixed at construction, on a
 * target object that the chosen branch casts to the class it expects. A code that does not match
 * the target's runtime class ends in a ClassCastException. Branches cover registering a car
 * connection receiver, Compose semantics and content capture checks, menu invalidation and back
 * handling on activities, refreshing an audio session id, resetting bandwidth tracking after a
 * network change, dispatching process pause and stop events, writing session user id and key-value
 * metadata, a poll that reschedules itself, ping probes, and a hand-off to a component executor.
 * Apart from the polling branch, which schedules a new instance of itself, each run does its work
 * once and shares state only through the target.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.session.AndroidAutoConnectionStateObserver$AndroidAutoChangeReceiver;

import io.sentry.android.core.internal.modules.AssetsModulesLoader;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;

public final class ActionRunnable3 implements Runnable {
    
    /**
     * Receiver of the selected action; each branch casts it to a different class, so it must match
     * the type code.
     */
    public final Object target;
    /**
     * Selects the branch in run: codes 0 through 16 each have their own branch, and any other
     * value goes to default.
     */
    public final byte type;
    
    public ActionRunnable3(Object action, byte type) {
        this.type = type;
        this.target = action;
    }
    
    @Override
    public final void run() {
        byte type = this.type;
        switch (type) {
            case 0:
                ((x0) target).performUpdate();
                break;
            case 1: {
                androidx.media3.session.b observer = (androidx.media3.session.b) target;
                AndroidAutoConnectionStateObserver$AndroidAutoChangeReceiver receiver = observer.d;

                // The receiver is registered for this single broadcast action only.
                IntentFilter filter = new IntentFilter("androidx.car.app.connection.action.CAR_CONNECTION_UPDATED");

                int sdkInt = Build.VERSION.SDK_INT;
                Context context = observer.a;
                // From SDK 33 the registration goes through ReceiverCompat with the same three
                // arguments; older releases use the platform call without flags.
                if (sdkInt >= 33) {
                    ReceiverCompat.registerReceiver(context, receiver, filter);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                observer.a();
                break;
            }
            case 2: {
                SemanticsDelegate delegate = (SemanticsDelegate) target;
                // view.y(true) runs in a trace section labelled measureAndLayout before the
                // semantics check; each section is closed in finally, so tracing stays balanced
                // even when a step throws.
                Trace.beginSection("measureAndLayout");
                try {
                    delegate.view.y(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    delegate.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // The flag is cleared only after both steps return; an exception from either one
                // propagates and leaves it true.
                delegate.checkingForSemanticsChanges = false;
                break;
            }
            case 3: {
                ContentCaptureTracker container = ((ContentCaptureTracker) target);
                // When capture is disabled, the whole branch is skipped, including the flag reset
                // at its end.
                boolean isEnabled = container.isEnabled();

                AndroidComposeView view = container.view;
                if (isEnabled) {

                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        view.y(true);
                        PackedIntSet rememberedLayoutNodes = container.previousNodeIds;
                        int[] elements = rememberedLayoutNodes.elements;
                        long[] metadata = rememberedLayoutNodes.metadata;
                        // Walks the packed metadata words; each byte below 0x80 marks an occupied slot.
                        for (int k = 0, length1 = metadata.length - 2; k <= length1; k++) {
                            long slot = metadata[k];
                            // Words that fail this mask test are skipped without inspecting their
                            // individual bytes.
                            if (((~slot << 7) & slot & (-9187201950435737472L)) != -9187201950435737472L) {
                                // Gives 8 for every word before length1 and 7 for the word at
                                // length1: with metadata.length 4, length1 is 2, so words 0 and 1
                                // scan 8 bytes and word 2 scans 7.
                                int indexWithinSlot = 8 - ((~(k - length1)) >>> 31);
                                for (int j = 0; j < indexWithinSlot; j++) {
                                    if ((slot & 255) < 128) {
                                        // Eight slots per metadata word, so word k byte j maps to
                                        // element k*8+j; for example, k=2 and j=3 read
                                        // elements[19].
                                        int slotIndex = (k << 3) + j;
                                        int id = elements[slotIndex];
                                        // Each remembered id missing from the current nodes queues
                                        // one VIEW_DISAPPEAR event stamped with snapshotTimestamp
                                        // and offers a Unit to the channel.
                                        if (!container.currentNodes().contains(id)) {
                                            container.pendingEvents.add(new ContentCaptureEvent(id, container.snapshotTimestamp, ContentCaptureEventType.VIEW_DISAPPEAR, null));
                                            container.eventChannel.offer(Unit.INSTANCE);
                                        }
                                    }
                                    // Moves the next byte of the word into the low 8 bits for the
                                    // test above.
                                    slot >>= 8;
                                }
                                // A partial word can only be the last one scanned, so the scan
                                // ends after it.
                                if (indexWithinSlot != 8) {
                                    break;
                                }
                            }
                            // Stops once word length1 has been handled, whether or not it passed
                            // the mask test.
                            if (k == length1) {
                                break;
                            }
                        }


                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            // Appear events are computed against previousSnapshot, so
                            // updateSnapshot must run only after this call, or the comparison
                            // would see the new state.
                            container.sendAppearEvents(view.getSemanticsOwner().a(), container.previousSnapshot);
                        } finally {
                            Trace.endSection();
                        }

                        container.updateSnapshot(container.currentNodes());
                        container.notifyChanges();
                        container.checkingForChanges = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                break;
            }
            case 4: {
                ComponentActivity activity = (FragmentActivity) target;
                int ignored = ComponentActivity.a_3;
                activity.invalidateMenu();
                break;
            }
            case 5: {
                ComponentActivity componentActivity = (ComponentActivity) target;
                // Both exceptions are swallowed only when their message matches these exact
                // strings; any other message, or any other exception type, is rethrown.
                try {
                    ComponentActivity.access$onBackPressed$s1027565324(componentActivity);
                } catch (IllegalStateException e) {
                    if (!Objects2.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!Objects2.areEqual(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
                break;
            }
            case 6: {
                PlayerImpl player = (PlayerImpl) target;
                ValueHolder audioSessionIdState = player.audioSessionIdState;
                Context context = player.context;
                String deviceInfo = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;

                // A result of -1 is treated as 0 before it is compared with the stored id.
                int sessionId = AudioManagerCompat.getAudioManager(context).generateAudioSessionId();
                if (sessionId == -1) {
                    sessionId = 0;
                }

                // Only a changed id is stored and sent, once through sendRendererMessage with
                // arguments (1, 10) and once with (2, 10); running again with the same id does
                // nothing.
                if (((Integer) audioSessionIdState.get()).intValue() != sessionId) {
                    audioSessionIdState.set(sessionId);
                    player.sendRendererMessage(1, 10, sessionId);
                    player.sendRendererMessage(2, 10, sessionId);
                }
                break;
            }
            case 7: {
                androidx.fragment.app.b host = (androidx.fragment.app.b) target;
                // Passes host.d to restore and then sets it to null, so a later run passes null.
                host.Q.controller.restore(host.d);
                host.d = null;
                break;
            }
            case 8: {

                ((ConnectionHolder) target).runPending();
                break;
            }
            case 9: {
                androidx.media3.session.d session = (androidx.media3.session.d) target;
                // No work happens inline: a SessionRunnable with code 4 is given to Util.postOrRun
                // on session.g.l.
                androidx.media3.common.util.Util.postOrRun(session.g.l, new SessionRunnable(session, (byte) 4));
                break;
            }
            case 10: {
                NetworkListener networkListener = (NetworkListener) target;

                // If the holder has already been cleared, the network change is ignored.
                StateHolder7 stateHolder7 = (StateHolder7) networkListener.holderRef.get();
                if (stateHolder7 != null) {

                    int newNetwork = networkListener.networkTypeSource.getNetworkType();
                    BandwidthTracker state = stateHolder7.state;

                    // Every read and write of the tracker fields below happens under its monitor.
                    synchronized (state) {
                        int prevNetwork = state.networkType;
                        // Updates only if the previous type is 0 or reset is enabled, and the type
                        // changed or no country is known yet; for example, 0 to 5 updates, while 5
                        // to 5 with a known country is skipped.
                        if ((prevNetwork == 0 || state.resetOnNetworkChange) && (prevNetwork != newNetwork || state.countryCode == null)) {
                            state.networkType = newNetwork;
                            // For types 0, 1 and 8, only the new type is recorded; the estimate
                            // and counters are left as they were.
                            if (newNetwork != 1 && newNetwork != 0 && newNetwork != 8) {
                                if (state.countryCode == null) {
                                    Context context = state.context;
                                    String deviceInfo = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
                                    String country;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        // Prefers the network ISO country and falls back to the
                                        // default locale; Locale.ROOT keeps the upper-casing the
                                        // same on every device locale.
                                        country = networkCountryIso.toUpperCase(Locale.ROOT);
                                    } else {
                                        country = Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
                                    }

                                    state.countryCode = country;
                                }

                                // The estimate is reset for the new type and reported as a sample
                                // before every counter below is zeroed.
                                state.bitrateEstimate = state.getInitialBitrateEstimate(newNetwork);
                                // Throws NullPointerException if clock is null; the timestamp
                                // itself comes from SystemClock.elapsedRealtime.
                                state.clock.getClass();
                                long elapsedTime = SystemClock.elapsedRealtime();
                                // Elapsed time is reported only while streams are active,
                                // otherwise as 0, and it is narrowed to int.
                                int sampleElapsedTime = state.streamCount > 0 ? (int) (elapsedTime - state.sampleStartTimeMs) : 0;
                                state.maybeNotifyBandwidthSample(sampleElapsedTime, state.sampleBytesTransferred, state.bitrateEstimate);

                                state.sampleStartTimeMs = elapsedTime;
                                state.sampleBytesTransferred = 0L;
                                state.totalBytesTransferred = 0L;
                                state.totalElapsedTimeMs = 0L;
                                // Clears the percentile samples and their bookkeeping, so later
                                // percentiles start from no data.
                                PercentileTracker percentileTracker = state.percentileTracker;
                                percentileTracker.samples.clear();
                                percentileTracker.sortOrder = -1;
                                percentileTracker.nextId = 0;
                                percentileTracker.totalWeight = 0;
                            }
                        }

                    }


                }

                break;
            }
            case 11: {
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) target;
                gh7 lifecycleRegistry = processLifecycleOwner.f;
                // ON_PAUSE goes out when b is zero and sets c; ON_STOP needs a equal to zero and c
                // set, so it can follow the pause in the same run, and it sets d.
                if (processLifecycleOwner.b == 0) {
                    processLifecycleOwner.c = true;
                    lifecycleRegistry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (processLifecycleOwner.a == 0 && processLifecycleOwner.c) {
                    lifecycleRegistry.handleEvent(LifecycleEvent.ON_STOP);
                    processLifecycleOwner.d = true;
                }
                break;
            }
            case 12: {
                SessionMetadata metadata = (SessionMetadata) target;
                String userId = null;
                boolean shouldBuild = false;

                // Reading the mark, taking the id and clearing the mark happen as one step under
                // the reference's lock, so two runs cannot both write the same change.
                synchronized ((AtomicMarkableReference) metadata.userIdRef) {
                    if (((AtomicMarkableReference) metadata.userIdRef).isMarked()) {
                        userId = (String) ((AtomicMarkableReference) metadata.userIdRef).getReference();
                        ((AtomicMarkableReference) metadata.userIdRef).set(userId, false);
                        shouldBuild = true;
                    }
                }
                // The write happens outside the lock, and only if a marked id was taken; an
                // unmarked reference leads to no write.
                if (shouldBuild) {
                    ((MetadataWriter) metadata.writer).writeUserId((String) metadata.sessionId, userId);
                }
                break;
            }
            case 13: {
                RetryableTask task = (RetryableTask) target;
                ((AtomicReference<?>) task.pendingRef).set(null);
                Map map = null;
                // Locks are taken in the order task, then store, and the store is copied while
                // both are held.
                synchronized (task) {
                    if (((AtomicMarkableReference) task.keysRef).isMarked()) {
                        KeyValueStore store = (KeyValueStore) ((AtomicMarkableReference) task.keysRef).getReference();
                        synchronized (store) {
                            // The copy is unmodifiable and detached from store.values, so later
                            // changes to the store do not reach the writer.
                            map = Collections.unmodifiableMap(new HashMap(store.values));
                        }
                        ((AtomicMarkableReference) task.keysRef).set((KeyValueStore) ((AtomicMarkableReference) task.keysRef).getReference(), false);
                    }
                }
                // Keys are written outside the locks, together with task.internal, and only when
                // the mark was set.
                if (map != null) {
                    ((MetadataWriter) ((SessionMetadata) task.metadata).writer)
                            .writeKeys((String) ((SessionMetadata) task.metadata).sessionId, map, task.internal);
                }
                break;
            }
            case 14: {
                ScheduledPoller poller = (ScheduledPoller) target;
                // The poll is skipped when no instance is set, but rescheduling below still
                // happens.
                PollTarget pollTarget = ghg.instance;
                if (pollTarget != null) {
                    pollTarget.poll();
                }
                ScheduledThreadPoolExecutor executor = poller.executor;
                // Each run schedules a fresh runnable with the same code, so polling repeats as
                // long as the executor accepts tasks.
                ActionRunnable3 next = new ActionRunnable3(poller, (byte) 14);
                // Reschedules itself; keeps the 5 s default when no interval can be read.
                long delayMs = 5000L;
                try {
                    RegistryState state = ScreenRegistry.registry;
                    // Any exception while reading the interval keeps the 5000 ms default.
                    delayMs = ScreenRegistry.findFirstApi(null).timing.intervalMs;
                } catch (Exception ignored) {}
                executor.schedule(next, delayMs, TimeUnit.MILLISECONDS);
                break;
            }
            // Written before cases 15 and 16, but Java matches listed cases first, so only codes
            // outside 0 to 16 reach it.
            default: {
                AssetsModulesLoader.a((AssetsModulesLoader) target);
                break;
            }
            case 15:
                TestType pingTestType = TestType.PING_TEST_OF_REFERENCE_HOST;
                TransportTestConfig config = (TransportTestConfig) target;
                TestMode testMode = TestMode.API_TEST;
                ApiConfig apiConfig = config.ping;
                // Each host gets the same probe count taken from the ping config.
                int probesCount = apiConfig.probesCount;
                // Primary hosts are probed before secondary ones, in list order.
                for(String host : (List<String>) apiConfig.primaryHosts){
                    // Throws NullPointerException if the logger is null; no probe is launched in
                    // that case.
                    ThreadPools.logger.getClass();
                    DnsProbe2.launchProbe(testMode, pingTestType, host, probesCount);
                }
                for(String host : (List<String>) apiConfig.secondaryHosts){
                    ThreadPools.logger.getClass();
                    DnsProbe2.launchProbe(testMode, pingTestType, host, probesCount);
                }
                break;
            case 16:
                // The work is handed off as a ComponentTask with code 28 on the components'
                // executor; nothing runs inline.
                FirebaseComponents components = (FirebaseComponents) target;
                ((TaskExecutor) components.executor).execute(new ComponentTask(components, (byte) 28));
        }

    }

}
