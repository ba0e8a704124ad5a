/*
 * Tracks installed applications in batches and reports each step to a single result callback. An
 * InitAction registers the callback, onRefresh restores session state from preferences, and each
 * PacketEvent feeds onItemChanged, which collects changes until sendChanges queues a full or
 * forced batch. enqueueBatch sends a StartAction to workerScope; each PacketIdMessage then makes
 * sendQueuedBatch emit the oldest queued batch to eventBus under that packet id, and a later
 * ResultEvent carrying the id reports Success or a resend. sendChanges and checkSendInterval
 * follow their state changes with emitState, which pushes a snapshot to stateSink.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.InstalledApplicationHashesResult;
import com.misavel.prevention.mobile.kit.results.KfpResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.StringBuilders;
import kotlin.time.DurationUnit;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import unnamed.jh6;
import kotlin.time.DurationKt;
import kotlin.time.Duration;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;
import unnamed.lk0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import unnamed.t84;
import kotlin.Unit;

public final class InstalledAppHashesController extends ParameterizedSubscriber {
    public final Clock clock;
    public final EventSink eventSink;
    public final ResultSink initSink;
    public final ControllerBase eventBus;
    public String sessionId;
    /**
     * While true, UNCHANGED items are not queued; a forced send sets it true and a session reset
     * sets it false.
     */
    public boolean fullSnapshotPending;
    /**
     * Set by a forced send; checkSendInterval allows a session reset only while it is true and
     * clears it on every call.
     */
    public boolean sendDue;
    public long lastTimestamp;
    /**
     * Packet ids handed out by sendQueuedBatch that have not yet been reported delivered.
     */
    public final Set sentPacketIds = new LinkedHashSet();
    /**
     * Holds package names: onItemChanged adds each item's name, emitState joins them with ", " and
     * onRefresh splits the stored text on the same separator.
     */
    public Set installedHashes = new HashSet();
    /**
     * Index of the next batch in the session; incremented after each sent batch and reset to 0 by
     * a forced send or a session reset.
     */
    public int batchIndex = 0;
    public final ArrayList pendingChanges = new ArrayList();
    /**
     * Pairs of payload and AppsProvider waiting for a packet id, taken from the front by
     * sendQueuedBatch.
     */
    public final List queuedBatches = new ArrayList();
    /**
     * Each flag gates a one-time step through compareAndSet from 0 to 1: initialized for callback
     * registration, initStarted for the Init result, configStarted for the first
     * checkSendInterval.
     */
    public final lk0 initialized = new lk0(false);
    public final lk0 initStarted = new lk0(false);
    public final lk0 configStarted = new lk0(false);
    public final PreferencesController stateSink;
    public final CommonEventState workerScope;
    public Function1 callback;

    public InstalledAppHashesController(Clock clock, EventSink eventSink, PreferencesController stateSink, CommonEventState workerScope, ControllerBase eventBus, ActionHandler preferences, ResultSink initSink, DefaultScope config) {
        super(preferences, config, stateSink, null, 8, null);
        this.clock = clock;
        this.eventSink = eventSink;
        this.stateSink = stateSink;
        this.workerScope = workerScope;
        this.eventBus = eventBus;
        this.initSink = initSink;
        this.sessionId = "";
        Duration.Companion durationCompanion = Duration.Companion;
    }

    /**
     * Message carrying the callback for startInitialization; two actions are equal when their
     * callbacks compare equal, and a null callback hashes to 0.
     */
    public static final class InitAction extends Event {
        public final Function1 callback;

        public InitAction(Function1 callback) {
            this.callback = callback;
        }

        public final Function1 getCallback() {
            return this.callback;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InitAction)) {
                return false;
            }
            InitAction that = (InitAction) other;
            if (!jh6.g(this.callback, that.callback)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            if (this.callback == null) {
                return 0;
            }
            return this.callback.hashCode();
        }

        public String toString() {
            return StringBuilders.appendClosing(new StringBuilder("Init(resultCallback="), this.callback, ')');
        }
    }

    /**
     * Works only when installed-app hashes are enabled in config; bad region and deactivation stop
     * before any state is restored, and a disabled config reports DisabledInConfig.
     */
    @Override
    public Object onRefresh(Continuation continuation) {
        boolean enabled = getConfig().isInstalledAppHashesEnabled();
        if (enabled) {
            if (this.initStarted.a.compareAndSet(0, 1)) {
                // Sent with completeAfter false, so the callback stays registered for the results
                // that follow.
                notifyResult(InstalledApplicationHashesResult.Init.INSTANCE, false);
            }
            Boolean badRegion = getPreferences().isBadRegion();
            if (jh6.g(badRegion, Boolean.TRUE)) {
                notifyResultWithDefaults(this, InstalledApplicationHashesResult.BadRegion.INSTANCE, false, 2, null);
                return Unit.INSTANCE;
            }
            if (getPreferences().isDeactivated()) {
                notifyResultWithDefaults(this, InstalledApplicationHashesResult.KfpNotActivated.INSTANCE, false, 2, null);
                return Unit.INSTANCE;
            }
            this.sessionId = getPreferences().getAppScanUuid();
            this.batchIndex = getPreferences().getAppScanPart();
            List parts = StringsKt.split(getPreferences().getReportedAppPackageList(), new String[]{", "}, false, 0);
            this.installedHashes = CollectionsKt.toMutableSet(parts);
            this.fullSnapshotPending = getPreferences().isFullAppScanCompleted();
            this.sendDue = getPreferences().getLastAppScanCompleted();
            Duration.Companion durationCompanion = Duration.Companion;
            this.lastTimestamp = DurationKt.toDuration(getPreferences().getLastAppScanningTimestamp(), DurationUnit.MILLISECONDS);
            // Only the first refresh that reaches this point runs checkSendInterval; later
            // refreshes just reload state.
            if (this.configStarted.a.compareAndSet(0, 1)) {
                checkSendInterval();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        notifyResultWithDefaults(this, InstalledApplicationHashesResult.DisabledInConfig.INSTANCE, false, 2, null);
        return Unit.INSTANCE;
    }

    // Sends the collected changes once a full batch is reached or when forced
    public final void sendChanges(boolean forcePipeline) {
        // A non-forced call sends only when the count equals getHashesBatchSize() exactly: with a
        // batch size of 50, the 49th item reports SendNotRequired, and the 50th sends under the
        // current batchIndex, which then goes up by one.
        if (this.pendingChanges.size() != getConfig().getHashesBatchSize().intValue() && !forcePipeline) {
            notifyResultWithDefaults(this, InstalledApplicationHashesResult.SendNotRequired.INSTANCE, false, 2, null);
        } else {
            // An empty list returns here even when forced, so the forced reset below does not run
            // in that case.
            if (this.pendingChanges.isEmpty()) {
                notifyResultWithDefaults(this, InstalledApplicationHashesResult.NoChanges.INSTANCE, false, 2, null);
                return;
            }
            ArrayList data = new ArrayList();
            Iterator iterator = this.pendingChanges.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                ApplicationScanInfo it = (ApplicationScanInfo) element;
                String hash;
                String secondaryHash;
                // Missing MD5 or SHA-256 values are sent as empty strings.
                data.add(new InstalledAppHashes(it.getPackageName(), (hash = it.getMd5()) == null ? "" : hash, (secondaryHash = it.getSha256()) == null ? "" : secondaryHash));
            }
            if (!data.isEmpty()) {
                notifyResultWithDefaults(this, InstalledApplicationHashesResult.Sent.INSTANCE, false, 2, null);
                enqueueBatch(data, new AppsProvider(this.batchIndex, forcePipeline, this.sessionId));
            } else {
                notifyResultWithDefaults(this, InstalledApplicationHashesResult.NoChanges.INSTANCE, false, 2, null);
            }
            this.pendingChanges.clear();
            this.batchIndex++;
            emitState();
        }
        // A forced send closes the session: sessionId is emptied, the next checkSendInterval sees
        // sendDue true and may start a new session, and later UNCHANGED items are skipped.
        if (forcePipeline) {
            this.batchIndex = 0;
            this.sessionId = "";
            this.installedHashes = new HashSet();
            this.fullSnapshotPending = true;
            this.sendDue = true;
            emitState();
        }
    }

    // Starts a new session when a due send is older than the configured interval
    public final void checkSendInterval() {
        // shouldReset needs both sendDue and a positive comparison of elapsed against
        // getHashesResetInterval(); while sendDue is false no elapsed time causes a reset.
        long now = t84.now(this.clock);
        long elapsed = t84.h(now, t84.m(this.lastTimestamp));
        boolean shouldReset = false;
        if (this.sendDue) {
            if (t84.c(elapsed, getConfig().getHashesResetInterval()) > 0) {
                shouldReset = true;
            }
        }
        // The timestamp and sendDue are updated whether or not a reset happens, so the interval
        // restarts from this call.
        this.lastTimestamp = now;
        this.sendDue = false;
        if (shouldReset) {
            this.fullSnapshotPending = false;
            this.batchIndex = 0;
            this.sessionId = AppUtils.getDeviceId();
            this.installedHashes = new HashSet();
        } else if (this.sessionId.length() == 0) {
            this.sessionId = AppUtils.getDeviceId();
        }
        emitState();
        send(new BooleanEvent(shouldReset), this.eventSink);
    }

    /**
     * Sends stateSink a PacketConfig holding the snapshot flag, batch index, session id, joined
     * package names, sendDue and last timestamp; the join has no limit, so every name is included.
     */
    public final void emitState() {
        send(new PacketConfig(this.fullSnapshotPending, this.batchIndex, this.sessionId, CollectionsKt.joinToString(this.installedHashes, ", ", "", "", -1, "...", null), this.sendDue, t84.e(this.lastTimestamp)), this.stateSink);
    }

    /**
     * When AppUtils.isEnabled() is false the callback gets only NotSupported. The first enabled
     * call stores the callback, signals initSink and dispatches callbacks; later calls answer
     * AlreadyInit to their own callback and leave the stored one in place.
     */
    private final void startInitialization(Function1 callback) {
        if (AppUtils.isEnabled()) {
            if (this.initialized.a.compareAndSet(0, 1)) {
                this.callback = callback;
                send(ReadySignal.INSTANCE, this.initSink);
                dispatchCallbacks();
                return;
            } else if (callback != null) {
                callback.invoke(InstalledApplicationHashesResult.AlreadyInit.INSTANCE);
                return;
            } else {
                return;
            }
        }
        if (callback != null) {
            callback.invoke(InstalledApplicationHashesResult.NotSupported.INSTANCE);
        }
    }

    /**
     * Matches results by packet counter against sentPacketIds: a delivered known packet is removed
     * and reports Success; an undelivered known packet stays tracked and reports
     * ResendAfterNetworkError without clearing the callback; unknown counters are ignored.
     */
    private final void handleKfpResult(KfpResult result) {
        if (result instanceof KfpResult.PacketDelivered) {
            if (this.sentPacketIds.remove(((KfpResult.PacketDelivered) result).getPacket().getHeaders().getCounter())) {
                notifyResultWithDefaults(this, InstalledApplicationHashesResult.Success.INSTANCE, false, 2, null);
            }
        } else if ((result instanceof KfpResult.PacketNotDelivered) && this.sentPacketIds.contains(((KfpResult.PacketNotDelivered) result).getPacket().getHeaders().getCounter())) {
            notifyResult(InstalledApplicationHashesResult.ResendAfterNetworkError.INSTANCE, false);
        }
    }

    /**
     * Bit 2 of mask forces completeAfter to true; every call in this class passes false with mask
     * 2, so each of them clears the callback after delivering its result.
     */
    public static void notifyResultWithDefaults(InstalledAppHashesController installedAppHashesController, InstalledApplicationHashesResult installedApplicationHashesResult, boolean completeAfter, int mask, Object marker) {
        boolean complete = (mask & 2) != 0 ? true : completeAfter;
        installedAppHashesController.notifyResult(installedApplicationHashesResult, complete);
    }

    /**
     * After completeAfter clears the callback, later results are not delivered unless callback is
     * set again.
     */
    public final void notifyResult(InstalledApplicationHashesResult result, boolean completeAfter) {
        Function1 currentCallback = this.callback;
        if (currentCallback != null) {
            currentCallback.invoke(result);
        }
        if (completeAfter) {
            this.callback = null;
        }
    }

    /**
     * Handles the four message types this controller owns and returns Unit; anything else goes to
     * the superclass, whose suspension marker is passed back unchanged.
     */
    @Override
    public Object handleMessage(Event message, Actor my, Continuation continuation) {
        if (message instanceof InitAction) {
            startInitialization(((InitAction) message).getCallback());
        } else if (message instanceof PacketIdMessage) {
            sendQueuedBatch(((PacketIdMessage) message).getPacketId());
        } else if (message instanceof PacketEvent) {
            PacketEvent packetEvent = (PacketEvent) message;
            onItemChanged(packetEvent.getPacket(), packetEvent.getSource(), packetEvent.getRetryable());
        } else if (message instanceof ResultEvent) {
            handleKfpResult(((ResultEvent) message).getResult());
        } else {
            Object result = super.handleMessage(message, my, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * ArrayList.add always returns true, so every queued batch also sends a StartAction.
     */
    public final void enqueueBatch(ArrayList payload, AppsProvider metadata) {
        if (this.queuedBatches.add(new Pair(payload, metadata))) {
            scheduleStart();
        }
    }

    private final void scheduleStart() {
        send(StartAction.instance, this.workerScope);
    }

    /**
     * Gives the oldest queued batch this packet id, records the id for handleKfpResult, sends the
     * event to eventBus and drops the batch; with an empty queue the id is neither used nor
     * recorded.
     */
    public final void sendQueuedBatch(int packetId) {
        Iterator it = this.queuedBatches.iterator();
        if (it.hasNext()) {
            Object item = it.next();
            Pair params = (Pair) item;
            this.sentPacketIds.add(packetId);
            ResultEvent2 resultEvent2 = new ResultEvent2(new InstalledApplicationHashesEvent((List) params.getFirst(), (AppsProvider) params.getSecond(), packetId, getCommonParameters()));
            send(resultEvent2, this.eventBus);
            it.remove();
        }
    }

    /**
     * The item is queued unless it is UNCHANGED while fullSnapshotPending is true, so after a
     * forced send an unchanged app is recorded in the name set but not resent. sendChanges runs
     * for every message, a null item included, with retryable as the force flag.
     */
    public final void onItemChanged(ApplicationScanInfo appInfo, EventSink.ChangeType source, boolean retryable) {
        if (appInfo != null) {
            this.installedHashes.add(appInfo.getPackageName());
            EventSink.ChangeType unchanged = EventSink.ChangeType.UNCHANGED;
            if (source != unchanged || !this.fullSnapshotPending) {
                this.pendingChanges.add(appInfo);
            }
        }
        sendChanges(retryable);
    }
}
