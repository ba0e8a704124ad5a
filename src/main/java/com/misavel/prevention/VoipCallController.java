package com.misavel.prevention;

import android.media.AudioManager;

import com.misavel.prevention.mobile.kit.results.KfpResult;
import com.misavel.prevention.mobile.kit.results.VoipCallResult;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.time.DurationKt;
import unnamed.Objects2;
import unnamed.OneArgFunction;
import kotlin.time.DurationUnit;
import kotlin.Unit;

/**
 * Controller that watches the {@link AudioManager#getMode() audio mode}
 * during VoIP calls and reports the observed mode states to the server as
 * {@link StateEvent} packets.
 *
 * @see DisconnectBase
 */
public final class VoipCallController extends DisconnectBase {
    public static final Companion Companion = new Companion(null);
    public static final int QUEUE_CAPACITY = 8;

    /** Default interval of the periodic audio-mode check: one second. */
    public static final long DEFAULT_TIMEOUT = DurationKt.toDuration(1, DurationUnit.SECONDS);

    /**
     * Both ids are taken from IdRegistry when this class loads, in this order. The InitState and
     * CheckState tags read them through the getters, and isScheduled finds the repeating check by
     * this id.
     */
    public static final int INIT_TYPE_ID = IdRegistry.companion.nextId();
    public static final int CHECK_TYPE_ID = IdRegistry.companion.nextId();

    /** System {@link AudioManager}, or {@code null} when unavailable. */
    public final AudioManager audioManager;

    public final CommonEventState packetSender;

    public final ControllerBase packetReceiver;

    public final IdRegistry eventBus;

    public final ResultSink resultBus;

    /** Interval of the periodic {@link InitState} check. */
    public final long delayMs;

    /** Mode states waiting for a packet id, in FIFO order. */
    public final Queue<Integer> pendingModes = new LinkedList<>();

    /** Guards against initialising more than once. */
    public final AtomicBoolean initStarted = new AtomicBoolean(false);

    /** Ensures {@link VoipCallResult.Init} is reported only once. */
    public final AtomicBoolean initDone = new AtomicBoolean(false);

    /** Delay of the retry check, taken from the settings on each refresh. */
    public long startTime = 0L;

    /**
     * Ids of the packets sent to the server whose delivery result is still
     * awaited.
     */
    public final Set<Integer> pendingPackets;

    /** Callback that receives the next result, set by {@link #initWithCallback}. */
    public OneArgFunction pendingCallback;

    /**
     * Set when state {@code 400} could not be reported yet; it is reported
     * on the next refresh once the configuration is ready.
     */
    public boolean pendingInit;

    /** Number of retries taken from the settings on each refresh. */
    public int maxRetries;

    /** Retries left in the current cycle. */
    public int remainingRetries;

    /** Last audio-mode state of the state machine. */
    public int modeState;

    /**
     * @param audioManager          Android audio service, or {@code null} when
     *                              unavailable
     * @param packetSender          receives the request to send a packet
     * @param packetReceiver        receives the outgoing packets
     * @param actionHandler         side-effect dispatcher
     * @param preferencesController app / device metadata
     * @param eventBus              timed event bus
     * @param resultBus             result dispatch channel
     * @param scope                 coroutine scope
     * @param delayMs               interval of the periodic audio-mode check
     */
    public VoipCallController(
            final AudioManager audioManager,
            final CommonEventState packetSender,
            final ControllerBase packetReceiver,
            final ActionHandler actionHandler,
            final PreferencesController preferencesController,
            final IdRegistry eventBus,
            final ResultSink resultBus,
            final DefaultScope scope,
            final long delayMs
    ) {
        super(actionHandler, scope, preferencesController);
        this.audioManager = audioManager;
        this.packetSender = packetSender;
        this.packetReceiver = packetReceiver;
        this.eventBus = eventBus;
        this.resultBus = resultBus;
        this.delayMs = delayMs;
        this.pendingPackets = new LinkedHashSet<>();
    }

    /** Uses {@link #DEFAULT_TIMEOUT} as the check interval when bit {@code 0x100} is set. */
    public VoipCallController(
            final AudioManager audioManager,
            final CommonEventState packetSender,
            final ControllerBase packetReceiver,
            final ActionHandler actionHandler,
            final PreferencesController preferencesController,
            final IdRegistry eventBus,
            final ResultSink resultBus,
            final DefaultScope scope,
            final long delayMs,
            final int defaultsMask,
            final DefaultConstructorMarker marker
    ) {
        // Bit 0x100 swaps the passed delay for DEFAULT_TIMEOUT. For example,
        // VoipCallControllerFactory passes 0L with mask 256, so the check runs every second.
        this(audioManager, packetSender, packetReceiver, actionHandler, preferencesController, eventBus, resultBus,
                scope, (defaultsMask & 0x100) != 0 ? DEFAULT_TIMEOUT : delayMs, null);
    }

    public VoipCallController(
            final AudioManager audioManager,
            final CommonEventState packetSender,
            final ControllerBase packetReceiver,
            final ActionHandler actionHandler,
            final PreferencesController preferencesController,
            final IdRegistry eventBus,
            final ResultSink resultBus,
            final DefaultScope scope,
            final long delayMs,
            final DefaultConstructorMarker marker
    ) {
        // The marker only tells the overloads apart and is dropped here.
        this(audioManager, packetSender, packetReceiver, actionHandler, preferencesController, eventBus, resultBus,
                scope, delayMs);
    }

    public static final int getInitTypeId() {
        return INIT_TYPE_ID;
    }

    public static final int getCheckTypeId() {
        return CHECK_TYPE_ID;
    }

        /**
         * Reports the delivery of a packet sent by this controller, or asks
         * for a resend when it was not delivered.
         *
         * @param result  outcome of delivering a KFP packet
         */
        private void onPacketResult(final KfpResult result) {
            // The id is removed so that a second delivery report for the same packet yields no
            // second Success. Ids not sent by this controller are ignored.
            if (result instanceof KfpResult.PacketDelivered) {
                if (pendingPackets.remove(((KfpResult.PacketDelivered) result).getPacket().getHeaders().getCounter()))
                    notifyResult(VoipCallResult.Success.INSTANCE);
            } else if (result instanceof KfpResult.PacketNotDelivered) {
                // The id stays in pendingPackets, so a later delivery of the same packet can still
                // report Success.
                if (pendingPackets.contains(((KfpResult.PacketNotDelivered) result).getPacket().getHeaders().getCounter()))
                    notifyResult(VoipCallResult.ResendAfterNetworkError.INSTANCE);
            }
        }

        /**
         * Initialises the controller with a result callback, or answers
         * {@link VoipCallResult.AlreadyInit} when it was already initialised.
         *
         * @param callback    callback for the results
         */
        private void initWithCallback(final OneArgFunction callback) {
            // Only the first caller stores its callback and starts the controller. Later callers
            // get AlreadyInit directly, and pendingCallback is left as it was.
            if (initStarted.compareAndSet(false, true)) {
                this.pendingCallback = callback;
                send(
                        StartingState.instance,
                        resultBus
                );
                start();
            } else {
                if (callback != null) {
                    callback.invoke(VoipCallResult.AlreadyInit.INSTANCE);
                }
            }
        }

    /**
     * Reports the result to the result bus and to the pending callback, which
     * is then cleared.
     *
     * @param result  outcome to report
     */
    public final void notifyResult(final VoipCallResult result) {
        send(new KfpResultHolder(result), resultBus);
        // The callback is cleared after each result, so only the first result reported after
        // initWithCallback reaches it. Later results go only to resultBus.
        if (pendingCallback != null) pendingCallback.invoke(result);
        pendingCallback = null;
    }

        /**
         * Queues a mode state for sending and asks for a packet id.  State
         * {@code 400} is deferred via {@link #pendingInit} while the
         * configuration is not ready.
         *
         * @param stateId    mode state to report
         */
        public final void enqueueState(final int stateId) {
            // State 400 waits for a ready configuration. Repeated deferrals collapse into the one
            // pendingInit flag, which onRefresh turns into a single queued 400.
            if (stateId != 400 || getConfig().isReady()) {
                // Each queued state is paired with one StartAction. States leave in FIFO order as
                // packet ids arrive, so the nth id carries the nth queued state.
                pendingModes.add(stateId);
                send(StartAction.instance, packetSender);
            } else {
                pendingInit = true;
            }
        }

        /**
         * Takes the next queued mode state and sends it as a
         * {@link StateEvent} under the given packet id.  No-op when the queue
         * is empty.
         *
         * @param packetId  identifier assigned to the packet
         */
        public final void dispatchState(final int packetId) {
            // With nothing queued, the id is neither recorded nor sent.
            final Integer destination = pendingModes.poll();
            if (destination != null) {
                final int prevState = destination;
                // The id is recorded before sending so that onPacketResult can match its delivery
                // result.
                pendingPackets.add(packetId);
                send(new ResultEvent2(new StateEvent(
                        prevState,
                        packetId,
                        getCommonParameters()
                )), packetReceiver);
            }
        }

    /**
     * Reads the current audio mode and advances the state machine
     * ({@code 0}, {@code 1}, {@code 8}, {@code 4}, {@code 400}), reporting
     * each new state.  Without an {@link AudioManager} only the initial state
     * moves to {@code 400}.
     */
    public final void processAudioMode() {
        final AudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            final int mode = audioManager.getMode();
            final int state = modeState;
            // In communication mode, state 1 moves to 8 without a report. States 0, 4 and 400 move
            // to 1, which is reported and costs one retry. State 8 stays as it is.
            if (mode == AudioManager.MODE_IN_COMMUNICATION) {
                if (state == 1) {
                    modeState = 8;
                    return;
                }
                if (state == 0 || state == 4 || state == 400) {
                    modeState = 1;
                    enqueueState(1);
                    decrementRetry();
                }
                return;
            }
            // Outside communication mode, 0 becomes 400. Both 1 and 8 become 4. States 4 and 400
            // are left unchanged.
            if (state == 0) {
                modeState = 400;
                enqueueState(400);
                return;
            }
            if (state == 1 || state == 8) {
                modeState = 4;
                // The full retry count is restored so that the next call in communication mode
                // starts a new cycle.
                remainingRetries = maxRetries;
                // This cancels any pending CheckState before state 4 is reported.
                send(new TaggedEventCopy(CheckState.instance), eventBus);
                enqueueState(modeState);
            }
        } else if (modeState == 0) {
            modeState = 400;
            enqueueState(400);
        }
    }

    /**
     * Handles a {@link CheckState} fired by the timed event bus: checks the
     * audio mode again, reports the state and schedules another retry while
     * the call continues.
     */
    public final void handleCheckCommand() {
        processAudioMode();
        // The current state is queued on every check, even when unchanged. It may follow a report
        // that processAudioMode has just queued.
        enqueueState(modeState);
        // Checks keep being scheduled only in state 8. With maxRetries 3, the count goes 3→2 on
        // entering state 1, then 2→1 and 1→0 on checks in state 8, and then scheduling stops.
        if (modeState == 8) {
            if (remainingRetries > 0) {
                decrementRetry();
            }
        }
    }

    /**
     * Schedules the periodic {@link InitState} check unless it is already
     * scheduled.
     */
    private void scheduleInit() {
        final IdRegistry.TaggedEvent tag = InitState.instance;
        // onRefresh calls this on every refresh, so this check keeps the repeating timer from
        // being added twice.
        if (!eventBus.isScheduled(tag.getId(), this)) {
            // The first check runs after 0 ms, then one runs every delayMs.
            send(new RepeatingTimedEvent(0L, delayMs, tag, 1, null), eventBus);
        }
    }

    /**
     * Decrements the retry counter and schedules a {@link CheckState} after
     * {@link #startTime}.
     */
    private void decrementRetry() {
        // At zero nothing is scheduled until remainingRetries is reset by onRefresh or by leaving
        // the call state.
        if (remainingRetries > 0) {
            remainingRetries--;
            send(new TimedEvent3(startTime, CheckState.instance), eventBus);
        }
    }

    /**
     * Cancels the pending {@link InitState} and {@link CheckState} timers.
     */
    private void resetStates() {
        send(new TaggedEventCopy(InitState.instance), eventBus);
        send(new TaggedEventCopy(CheckState.instance), eventBus);
    }

    /**
     * Checks the settings and configuration: reports a disabled feature, a
     * bad region or a non-activated KFP and cancels the timers; otherwise
     * loads the retry settings, reports a deferred state {@code 400} and
     * schedules the periodic check.
     *
     * @param continuation coroutine continuation
     * @return {@link Unit#INSTANCE}
     */
    @Override
    public Object onRefresh(final Continuation continuation) {
        if (getConfig().isVoipCallEnabled()) {
            // Init is reported only once, and only after the feature is enabled. The disabled path
            // leaves initDone unset.
            if (initDone.compareAndSet(false, true)) {
                notifyResult(VoipCallResult.Init.INSTANCE);
            }
            // A bad region returns before the retry settings load, and modeState is kept.
            if (Objects2.areEqual(getConfig().isBadRegion(), Boolean.TRUE)) {
                resetStates();
                notifyResult(VoipCallResult.Warning.BadRegion.INSTANCE);
                return Unit.INSTANCE;
            }
            if (getPreferences().isDeactivated()) {
                resetStates();
                notifyResult(VoipCallResult.Warning.KfpNotActivated.INSTANCE);
                // Back to 0, so the next processAudioMode starts the state machine again from its
                // initial state.
                modeState = 0;
                return Unit.INSTANCE;
            } else {
                // The settings are reloaded on each refresh, and any retry count in progress is
                // discarded.
                maxRetries = getConfig().getVoipRetryCount();
                startTime = getConfig().getVoipRetryDelay();
                remainingRetries = maxRetries;
                // This queues the 400 deferred by enqueueState once the configuration is ready.
                if (pendingInit && getConfig().isReady()) {
                    pendingInit = false;
                    enqueueState(400);
                }
                scheduleInit();
            }
        } else {
            resetStates();
            notifyResult(VoipCallResult.DisabledInConfig.INSTANCE);
        }
        return Unit.INSTANCE;
    }

        /**
         * Routes each event to its handler; other events go to the base class.
         *
         * @param event            event to process
         * @param timedEventQueue  timed event queue
         * @param continuation     coroutine continuation
         * @return {@link CoroutineSingletons#COROUTINE_SUSPENDED} when the base
         *         class suspends, otherwise {@link Unit#INSTANCE}
         */
        @Override
        public Object handleMessage(
                final Event event,
                final Actor timedEventQueue,
                final Continuation continuation
        ) {
            if (event instanceof DisconnectBase.DisconnectAction) {
                initWithCallback(((DisconnectBase.DisconnectAction) event).getResultCallback());
            } else if (event instanceof PacketIdMessage) {
                dispatchState(((PacketIdMessage) event).getPacketId());
            } else if (event instanceof ResultEvent) {
                onPacketResult(((ResultEvent) event).getResult());
            } else if (event instanceof InitState) {
                processAudioMode();
            } else if (event instanceof CheckState) {
                handleCheckCommand();
            } else {
                // Suspension from the base class is passed up, and any other return is replaced by
                // Unit.
                final Object ret = super.handleMessage(event, timedEventQueue, continuation);
                if (ret == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return ret;
                }
            }
            return Unit.INSTANCE;
        }

    /** Tag of the periodic audio-mode check. */
    public static final class InitState extends IdRegistry.TaggedEvent {
        public static final InitState instance = new InitState();

        public InitState() {
            super(VoipCallController.getInitTypeId());
        }
    }

    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /** Tag of the retry check scheduled while a call is in progress. */
    public static final class CheckState extends IdRegistry.TaggedEvent {
        public static final CheckState instance = new CheckState();

        public CheckState() {
            super(VoipCallController.getCheckTypeId());
        }
    }

}
