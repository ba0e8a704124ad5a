/*
 * Message-driven actor that pairs touch events with motion-sensor samples and queues them as
 * packets. onRefresh loads config and sizes the buffers. A touch whose event name matches the
 * regex starts the sensors, or once they run is buffered, and 100 ms later raw samples within 100
 * ms of it are copied into sensorEvents. A full touch buffer or the clear timer queues a
 * SensorSnapshot. Each PacketIdMessage sends one snapshot and tracks its delivery result, and
 * results go to the callback from init.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.BiometricsResult;
import com.misavel.prevention.mobile.kit.results.KfpResult;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.t84;
import unnamed.FailureResult;
import unnamed.Objects2;
import kotlin.jvm.functions.Function1;
import unnamed.OneArgFunction;
import kotlin.time.DurationUnit;
import kotlin.Unit;
import kotlin.time.DurationKt;

public final class TouchSensorCollector extends ReadyStateBase {

    public static final Companion Companion = new Companion(null);
    public static final int STABILITY_FLAGS;
    public static final int COLLECT_SENSOR_TYPE;
    public static final int CLEAR_TYPE;
    public static final int START_TYPE;
    public static final int STOP_TYPE;

    // Message type ids are taken from the shared registry in this order
    static {
        // Each message class passes its id to TaggedEvent, so the four message types are told
        // apart by these ids. The values depend on how many ids the registry handed out before
        // this class loaded.
        STABILITY_FLAGS = 8;
        IdRegistry.IdRegistryCompanion companion = IdRegistry.companion;
        COLLECT_SENSOR_TYPE = companion.nextId();
        CLEAR_TYPE = companion.nextId();
        START_TYPE = companion.nextId();
        STOP_TYPE = companion.nextId();
    }

    /**
     * Its encodeTimeline output is stored in each SensorSnapshot beside the sensor and touch
     * lists.
     */
    public final RlbeEncoder featureExtractor;
    /**
     * Started by startSensors with the sample interval and a listener, stopped with onReset.
     */
    public final ResultListener sensorSource;
    /**
     * Gets the touch listener added and removed, and receives the activity info from
     * applyCallInfo.
     */
    public final InputEventSource eventDispatcher;
    public final BaseEvent2 stateStore;
    public final CommonEventState eventSink;
    /**
     * Receives one ResultEvent2 for every packet sent in sendPacket.
     */
    public final ControllerBase resultSink;
    /**
     * Carries the delayed TimedEvent3 messages and the tagged ClearMessage copy; the Start, Stop,
     * Clear and CollectSensorEvents messages are handled in handleMessage.
     */
    public final IdRegistry messageBus;
    public final ResultSink initBus;

    /**
     * sensorEvents holds samples matched to buffered touches, rawSensorEvents every sample from
     * the sensor source, and touchEvents the matching touches. All three are created in onRefresh,
     * so methods that read them before a successful refresh fail through throwUninitialized.
     * clearBuffers and resetCollection just skip a null queue.
     */
    public BoundedQueue sensorEvents;
    public BoundedQueue rawSensorEvents;
    /**
     * Snapshots waiting for a packet id, taken oldest first, one per PacketIdMessage.
     */
    public final Queue pendingSamples = new LinkedList<>();
    public ActivityHolder callInfo;
    public BoundedQueue touchEvents;
    /**
     * Ids of packets sent but not yet confirmed delivered; a failed delivery leaves its id here.
     */
    public final Set pendingPacketIds = new LinkedHashSet();
    /**
     * Set on the first init. Results reported with removeCallback true clear it, and later results
     * then reach no callback.
     */
    public Function1 resultCallback3;
    public int sensorIntervalMs = 0;
    /**
     * Config values in milliseconds: the pause before listening restarts, the time after a touch
     * before the sensors stop, and the time after that before raw samples are cleared.
     */
    public long sensorWindowMs = 0L;
    public long touchTimeoutMs = 0L;
    public long sensorTimeoutMs = 0L;
    /**
     * Last regex string compiled, so the pattern is rebuilt only when the config string changes.
     */
    public String touchRegexSource = "";
    public Pattern touchEventRegex;
    public int touchBufferSize;
    /**
     * collecting tracks whether the sensor source runs. initialized, initRequested and
     * startRequested keep init, the Init result and NoneState to one occurrence each.
     * rebindPending marks activity info that arrived before the collector was ready.
     */
    public final AtomicBoolean collecting = new AtomicBoolean(false);
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final AtomicBoolean initRequested = new AtomicBoolean(false);
    public final AtomicBoolean startRequested = new AtomicBoolean(false);
    public final AtomicBoolean rebindPending = new AtomicBoolean(false);

    public TouchSensorCollector(RlbeEncoder featureExtractor, ResultListener sensorSource, InputEventSource eventDispatcher, BaseEvent2 stateStore, CommonEventState eventSink, ControllerBase resultSink, ActionHandler actionHandler, IdRegistry messageBus, ResultSink initBus, DefaultScope scope, PreferencesController controller) {
        super(actionHandler, scope, controller);
        this.featureExtractor = featureExtractor;
        this.sensorSource = sensorSource;
        this.eventDispatcher = eventDispatcher;
        this.stateStore = stateStore;
        this.eventSink = eventSink;
        this.resultSink = resultSink;
        this.messageBus = messageBus;
        this.initBus = initBus;
    }

    public static final int getStartType() {
        return START_TYPE;
    }

    public static final int getCollectSensorType() {
        return COLLECT_SENSOR_TYPE;
    }

    public static final int getStopType() {
        return STOP_TYPE;
    }

    public static final int getClearType() {
        return CLEAR_TYPE;
    }

    private void initialize(Function1 callback) {
        // Only the first call stores its callback, signals readiness and calls start; later calls
        // keep the stored callback and tell their own callback AlreadyInit.
        if (this.initialized.compareAndSet(false, true)) {
            this.resultCallback3 = callback;
            send(ReadySignal.INSTANCE, this.initBus);
            send(EmptyState.instance, this.stateStore);
            start();
            return;
        }
        if (callback != null) {
            callback.invoke(BiometricsResult.AlreadyInit.INSTANCE);
        }
    }

    private void onKfpResult(KfpResult result) {
        if (result instanceof KfpResult.PacketDelivered) {
            KfpResult.PacketDelivered delivered = (KfpResult.PacketDelivered) result;
            // Success is reported, and the callback dropped, only for an id this collector sent
            // and has not yet seen delivered; unknown or repeated confirmations are ignored.
            if (this.pendingPacketIds.remove(delivered.getPacket().getHeaders().getCounter())) {
                notifyResult$default(this, BiometricsResult.Success.INSTANCE, false, 2, null);
                return;
            }
            return;
        }
        if (result instanceof KfpResult.PacketNotDelivered) {
            KfpResult.PacketNotDelivered failed = (KfpResult.PacketNotDelivered) result;
            // On failure the id stays pending and the callback is kept, so a later delivery of the
            // same packet can still report Success.
            if (this.pendingPacketIds.contains(failed.getPacket().getHeaders().getCounter())) {
                notifyResult(BiometricsResult.ResendAfterNetworkError.INSTANCE, false);
            }
        }
    }

    public static void notifyResult$default(TouchSensorCollector r, BiometricsResult biometricsResult, boolean z, int defaultMask, Object unused) {
        // Bit 2 of the mask selects the default removeCallback of true. Every call here passes
        // mask 2, and 2 & 2 = 2, so the passed flag is ignored and the callback is cleared.
        r.notifyResult(biometricsResult, (defaultMask & 2) == 0 ? z : true);
    }

    public final void notifyResult(BiometricsResult biometricsResult, boolean removeCallback) {
        Function1 callback = this.resultCallback3;
        if (callback != null) {
            callback.invoke(biometricsResult);
        }
        if (removeCallback) {
            this.resultCallback3 = null;
        }
    }

    /**
     * Adds the touch listener as well as applying the info, unlike onLifecycleChanged, which only
     * applies it.
     */
    public final void updateCallInfo(ActivityHolder callbackInfo) {
        this.callInfo = callbackInfo;
        registerTouchListener();
    }

    public final void onLifecycleChanged(AppState state, ActivityHolder callbackInfo) {
        // Only foreground and activity-resumed states rebind; other states leave the stored info
        // and listeners as they are.
        if (state != AppState.FOREGROUND && state != AppState.ACTIVITY_RESUMED) {
            return;
        }
        this.callInfo = callbackInfo;
        applyCallInfo(callbackInfo);
    }

    public static final Unit addRawSample(TouchSensorCollector collector, SensorData sample) {
        BoundedQueue queue = collector.rawSensorEvents;
        if (queue == null) {
            Objects2.throwUninitialized("rawSensorEvents");
            throw null;
        }
        queue.push(sample);
        return Unit.INSTANCE;
    }

    public final void recordTouch(TouchEvent event) {
        copyMatchingSensors(event);
        flushIfFull();
    }

    public final void sendPacket(int packetId) {
        // Takes the oldest queued snapshot. With none queued, the packet id is dropped and nothing
        // is tracked or sent.
        SensorSnapshot snapshot = (SensorSnapshot) this.pendingSamples.poll();
        if (snapshot != null) {
            this.pendingPacketIds.add(packetId);
            BiometricsEventWrapper wrapper = new BiometricsEventWrapper(snapshot, packetId, getCommonParameters());
            ResultEvent2 data = new ResultEvent2(wrapper);
            send(data, this.resultSink);
        }
    }

    public final void applyCallInfo(ActivityHolder callbackInfo) {
        // Before the collector is ready, the info is remembered through rebindPending and applied
        // at the end of the next allowed onRefresh. When biometrics are off, the region is bad or
        // the kit is deactivated, collection is torn down instead.
        if (!isReady()) {
            this.rebindPending.set(true);
        } else if (getConfig().isBiometricsEnabled() && !Objects2.areEqual(getPreferences().isBadRegion(), true) && !getPreferences().isDeactivated()) {
            this.eventDispatcher.onEvent(callbackInfo);
        } else {
            resetCollection();
        }
    }

    // Keeps only raw sensor samples recorded within 100 ms of the touch
    public final void copyMatchingSensors(TouchEvent event) {
        BoundedQueue source = this.rawSensorEvents;
        if (source == null) {
            Objects2.throwUninitialized("rawSensorEvents");
            throw null;
        }
        for (SensorData sample : (List<SensorData>) source.snapshot()) {
            // Matching uses valuesTgen, while minSensorTimestamp uses valuesTin. A touch at 1000
            // keeps samples stamped 900 through 1100, and a sample near several touches is copied
            // once per touch.
            if (Math.abs(event.getTimestamp() - sample.getValuesTgen()) <= 100) {
                BoundedQueue target = this.sensorEvents;
                if (target == null) {
                    Objects2.throwUninitialized("sensorEvents");
                    throw null;
                }
                target.push(sample);
            }
        }
    }

    public final void flushIfFull() {
        BoundedQueue queue = this.touchEvents;
        if (queue == null) {
            Objects2.throwUninitialized("touchEvents");
            throw null;
        }
        // Exact equality works because touchEvents has capacity touchBufferSize. With a size of 3,
        // the third touch fills the buffer, and its delayed recordTouch queues the snapshot.
        if (queue.size() == this.touchBufferSize) {
            enqueueSnapshot();
            clearBuffers();
        }
    }

    public final void enqueueSnapshot() {
        // The earliest timestamp is read before the buffers are cleared and is passed to both the
        // encoder and the snapshot.
        long earliest = minSensorTimestamp();
        int interval = this.sensorIntervalMs;
        BoundedQueue queue = this.sensorEvents;
        if (queue == null) {
            Objects2.throwUninitialized("sensorEvents");
            throw null;
        }
        List sensorList = queue.snapshot();
        BoundedQueue queue2 = this.touchEvents;
        if (queue2 == null) {
            Objects2.throwUninitialized("touchEvents");
            throw null;
        }
        List touchList = queue2.snapshot();
        RlbeEncoder rlbe = this.featureExtractor;
        BoundedQueue queue3 = this.sensorEvents;
        if (queue3 == null) {
            Objects2.throwUninitialized("sensorEvents");
            throw null;
        }
        SensorSnapshot chunk = new SensorSnapshot(interval, sensorList, touchList, rlbe.encodeTimeline(queue3.snapshot(), earliest), earliest);
        // LinkedList.add always returns true, so StartAction goes to eventSink for every snapshot
        // queued.
        boolean added = this.pendingSamples.add(chunk);
        if (added) {
            send(StartAction.instance, this.eventSink);
        }
    }

    // Earliest sensor timestamp, starting from the current time
    public final long minSensorTimestamp() {
        BoundedQueue queue = this.sensorEvents;
        if (queue != null) {
            List snapshot = queue.snapshot();
            // Because the scan starts from the current time, an empty sensor buffer yields the
            // current time as the earliest timestamp.
            long earliest = t84.e(t84.now(getCommonParameters().getConfig()));
            for (SensorData item : (List<SensorData>) snapshot) {
                if (earliest > item.getValuesTin()) {
                    earliest = item.getValuesTin();
                }
            }
            return earliest;
        }
        Objects2.throwUninitialized("sensorEvents");
        throw null;
    }

    public final void clearBuffers() {
        // rawSensorEvents is not cleared here, so touches still waiting for recordTouch can match
        // its samples.
        BoundedQueue value = this.sensorEvents;
        if (value != null) {
            value.clear();
        }
        BoundedQueue value2 = this.touchEvents;
        if (value2 != null) {
            value2.clear();
        }
    }

    public final void scheduleSensorEvent(TouchEvent event) {
        // The 100 ms delay matches the plus or minus 100 ms window in copyMatchingSensors, so
        // samples taken after the touch can be in rawSensorEvents when it is matched.
        long delay = DurationKt.toDuration(100L, DurationUnit.MILLISECONDS);
        CollectSensorEventsMessage data = new CollectSensorEventsMessage(event);
        TimedEvent3 timer = new TimedEvent3(delay, data);
        send(timer, this.messageBus);
    }

    public final void startSensors() {
        // The collecting flag stops a second start from registering another sensor listener.
        if (this.collecting.get()) {
            return;
        }
        ResultListener source = this.sensorSource;
        int interval = this.sensorIntervalMs;
        OneArgFunction listener = sample -> addRawSample(this, (SensorData) sample);
        source.onResult(interval, listener);
        this.collecting.set(true);
    }

    public final void stopSensors() {
        if (!this.collecting.get()) {
            return;
        }
        this.sensorSource.onReset();
        this.collecting.set(false);
    }

    public final void flushPending() {
        ConcurrentLinkedQueue<TouchEvent> touchQueue = this.touchEvents;
        if (touchQueue == null) {
            Objects2.throwUninitialized("touchEvents");
            throw null;
        }
        // Runs from the clear timer. Leftover touches, fewer than touchBufferSize, still become a
        // snapshot, and then listening pauses for sensorWindowMs.
        if (!touchQueue.isEmpty()) {
            enqueueSnapshot();
            clearBuffers();
            restartTouchListening();
        }
    }

    public final void resetCollection() {
        // Full teardown used when collection is not allowed; unlike clearBuffers, it also drops
        // the raw samples and the touch listener.
        unregisterTouchListener();
        stopSensors();
        clearBuffers();
        ConcurrentLinkedQueue queue = this.rawSensorEvents;
        if (queue != null) {
            queue.clear();
        }
    }

    public final void stopCollection() {
        // Raw samples are kept for sensorTimeoutMs after the sensors stop; then ClearMessage
        // flushes pending touches and clears them.
        stopSensors();
        scheduleClear();
    }

    public final void scheduleClear() {
        send(new TimedEvent3(this.sensorTimeoutMs, ClearMessage.INSTANCE), this.messageBus);
    }

    public final void clearRawSensorEvents() {
        flushPending();
        ConcurrentLinkedQueue queue = this.rawSensorEvents;
        if (queue != null) {
            queue.clear();
        } else {
            Objects2.throwUninitialized("rawSensorEvents");
            throw null;
        }
    }

    public final void registerTouchListener() {
        InputEventSource handler = this.eventDispatcher;
        TouchEventReference listener = new TouchEventReference(this);
        handler.addListener(listener);
        // Registering also re-applies the stored activity info, which can tear collection down
        // again when it is not allowed.
        applyCallInfo(this.callInfo);
    }

    public final void unregisterTouchListener() {
        InputEventSource handler = this.eventDispatcher;
        TouchEventRemovalReference listener = new TouchEventRemovalReference(this);
        handler.removeListener(listener);
    }

    public final void restartTouchListening() {
        // Listening pauses and StartMessage re-registers after sensorWindowMs, so no touches are
        // pushed into a full buffer meanwhile.
        unregisterTouchListener();
        send(new TimedEvent3(this.sensorWindowMs, StartMessage.INSTANCE), this.messageBus);
    }

    public static final void forwardTouchEvent(TouchSensorCollector collector, TouchEvent event) {
        collector.handleTouchEvent(event);
    }

    public final void handleTouchEvent(TouchEvent event) {
        // Null events, and event names that do not fully match the regex, are ignored.
        if (event != null) {
            Pattern pattern = this.touchEventRegex;
            if (pattern == null) {
                Objects2.throwUninitialized("touchEventRegex");
                throw null;
            }
            Matcher matcher = pattern.matcher(event.getEvent().name());
            if (matcher.matches()) {
                send(new TaggedEventCopy(ClearMessage.INSTANCE), this.messageBus);
                // The touch that starts the sensors is not buffered, since there are no raw
                // samples yet to match it.
                if (!this.collecting.get()) {
                    startSensors();
                } else {
                    BoundedQueue queue = this.touchEvents;
                    if (queue == null) {
                        Objects2.throwUninitialized("touchEvents");
                        throw null;
                    }
                    queue.push(event);
                    scheduleSensorEvent(event);
                }
                BoundedQueue queue2 = this.touchEvents;
                if (queue2 != null) {
                    if (queue2.size() == this.touchBufferSize) {
                        restartTouchListening();
                    }
                    // Every matching touch schedules a StopMessage after touchTimeoutMs, which
                    // stops the sensors and starts the clear timer.
                    send(new TimedEvent3(this.touchTimeoutMs, StopMessage.INSTANCE), this.messageBus);
                    return;
                }
                Objects2.throwUninitialized("touchEvents");
                throw null;
            }
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    @Override
    public Object onRefresh(Continuation<? super Unit> $completion) {
        // Reports DisabledInConfig when biometrics are off. Otherwise it reports Init once, then
        // either reports BadRegion or KfpNotActivated with a full reset, or loads the timing,
        // regex and buffer settings.
        if (getConfig().isBiometricsEnabled()) {
            if (this.initRequested.compareAndSet(false, true)) {
                notifyResult(BiometricsResult.Init.INSTANCE, false);
            }
            if (Objects2.areEqual(getPreferences().isBadRegion(), true)) {
                notifyResult$default(this, BiometricsResult.BadRegion.INSTANCE, false, 2, null);
                this.startRequested.set(false);
                resetCollection();
            } else {
                if (getPreferences().isDeactivated()) {
                    notifyResult$default(this, BiometricsResult.KfpNotActivated.INSTANCE, false, 2, null);
                    this.startRequested.set(false);
                    resetCollection();
                } else {
                    this.sensorIntervalMs = getConfig().getSensorInterval();
                    long sensorWindowMs = getConfig().getSensorWindow();
                    this.sensorWindowMs = sensorWindowMs;
                    if (!Objects2.areEqual(this.touchRegexSource, getConfig().getTouchEventRegex())) {
                        // The pattern is rebuilt only when the config string differs from the last
                        // one compiled; a compile failure is caught as a FailureResult.
                        String source = this.touchRegexSource = getConfig().getTouchEventRegex();
                        Object compiled;
                        try {
                            compiled = Pattern.compile(source);
                        } catch (Throwable th) {
                            compiled = new FailureResult(th);
                        }
                        // Falls back to the default pattern when the configured one does not compile
                        Pattern pattern = compiled instanceof FailureResult ? null : (Pattern) compiled;
                        if (pattern == null) {
                            // With the fallback, only names ending in "down", in any case, match:
                            // ACTION_DOWN matches but ACTION_UP does not.
                            pattern = Pattern.compile("(?i).*?(down)");
                        }
                        this.touchEventRegex = pattern;
                    }
                    this.touchTimeoutMs = getConfig().getTouchTimeout();
                    this.sensorTimeoutMs = getConfig().getSensorTimeout();
                    if (this.touchBufferSize != getConfig().getTouchBufferSize().intValue()) {
                        // Buffers change only when the configured size changes. A size of 5 gives
                        // touchEvents capacity 5 and both sensor queues capacity 1000. The first
                        // such change creates all three queues, so a size of 0 on the first
                        // refresh leaves them uncreated.
                        int size = getConfig().getTouchBufferSize().intValue();
                        this.touchBufferSize = size;
                        BoundedQueue touchEvents = this.touchEvents;
                        if (touchEvents == null) {
                            this.touchEvents = new BoundedQueue(size);
                        } else {
                            touchEvents.setCapacity(size);
                        }
                        // Sensor buffers hold 200 samples per buffered touch
                        int bufferSize = this.touchBufferSize * 200;
                        BoundedQueue sensorEvents = this.sensorEvents;
                        if (sensorEvents == null) {
                            this.sensorEvents = new BoundedQueue(bufferSize);
                        } else {
                            sensorEvents.setCapacity(bufferSize);
                        }
                        BoundedQueue rawSensorEvents = this.rawSensorEvents;
                        if (rawSensorEvents == null) {
                            this.rawSensorEvents = new BoundedQueue(bufferSize);
                        } else {
                            rawSensorEvents.setCapacity(bufferSize);
                        }
                    }
                    // startRequested is cleared on BadRegion and KfpNotActivated, so NoneState is
                    // sent again once collection becomes allowed.
                    if (this.startRequested.compareAndSet(false, true)) {
                        send(NoneState.instance, this.stateStore);
                    }
                    // Applies activity info that arrived while the collector was not ready, and
                    // clears the mark so it is applied once.
                    if (this.rebindPending.compareAndSet(true, false)) {
                        applyCallInfo(this.callInfo);
                    }
                }
            }
        } else {
            notifyResult$default(this, BiometricsResult.DisabledInConfig.INSTANCE, false, 2, null);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object handleMessage(Event message, Actor source, Continuation<? super Unit> $completion) {
        // Routes each message type to its step. Unhandled types go to ReadyStateBase, and only a
        // suspended result from it is passed up.
        if (message instanceof ReadyStateBase.InitCallbackEvent) {
            initialize(((ReadyStateBase.InitCallbackEvent) message).getResultCallback());
        } else if (message instanceof ConfigState) {
            updateCallInfo(((ConfigState) message).getConfig());
        } else if (message instanceof SessionContext) {
            SessionContext context = (SessionContext) message;
            onLifecycleChanged(context.getStore(), context.getConfig());
        } else if (message instanceof PacketIdMessage) {
            sendPacket(((PacketIdMessage) message).getPacketId());
        } else if (message instanceof ResultEvent) {
            onKfpResult(((ResultEvent) message).getResult());
        } else if (message instanceof CollectSensorEventsMessage) {
            recordTouch(((CollectSensorEventsMessage) message).getEvent());
        } else if (message instanceof ClearMessage) {
            clearRawSensorEvents();
        } else if (message instanceof StartMessage) {
            registerTouchListener();
        } else if (message instanceof StopMessage) {
            stopCollection();
        } else {
            Object obj = super.handleMessage(message, source, $completion);
            return obj != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : obj;
        }
        return Unit.INSTANCE;
    }

    public static final class CollectSensorEventsMessage extends IdRegistry.TaggedEvent {

        public final TouchEvent event;

        /**
         * Carries the touch to be matched once the 100 ms delay elapses; equality and hashCode
         * depend on the event only, so the event must be non-null.
         */
        public CollectSensorEventsMessage(TouchEvent event) {
            super(getCollectSensorType());
            this.event = event;
        }

        public final TouchEvent getEvent() {
            return this.event;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CollectSensorEventsMessage)) {
                return false;
            }
            return Objects2.areEqual(this.event, ((CollectSensorEventsMessage) other).event);
        }

        public int hashCode() {
            return this.event.hashCode();
        }

        public String toString() {
            return "CollectSensorEventsMessage(event=" + this.event + ")";
        }
    }

    public static final class StartMessage extends IdRegistry.TaggedEvent {

        /**
         * Start, Stop and Clear messages hold no data, so one shared instance of each is sent,
         * tagged with its static id.
         */
        public static final StartMessage INSTANCE = new StartMessage();

        public StartMessage() {
            super(getStartType());
        }
    }

    public static final class StopMessage extends IdRegistry.TaggedEvent {

        public static final StopMessage INSTANCE = new StopMessage();

        public StopMessage() {
            super(getStopType());
        }
    }

    public static final class ClearMessage extends IdRegistry.TaggedEvent {

        public static final ClearMessage INSTANCE = new ClearMessage();

        public ClearMessage() {
            super(getClearType());
        }
    }
}
