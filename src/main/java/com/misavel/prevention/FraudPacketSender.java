/*
 * Message-driven subscriber that sends device-property packets and reports progress to a single
 * result callback. handleMessage routes InitCallback to startInit, which stores the callback and
 * signals the retry scheduler. It routes PacketIdMessage to sendPacket, which records the id as
 * pending and sends a wrapped packet to the sender. It routes ResultEvent to onResult, which maps
 * delivery outcomes for pending ids to Success or ResendAfterNetworkError. onRefresh checks config
 * and preferences, reports one status and sends the initial request on the first eligible pass.
 * Three lk0 flags gate init, the Init report and the first send, each through compareAndSet from 0
 * to 1.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.AndroidPropertiesResult;
import com.misavel.prevention.mobile.kit.results.KfpResult;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.lk0;
import unnamed.StringBuilders;
import unnamed.Objects2;
import unnamed.OneArgFunction;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class FraudPacketSender extends ParameterizedSubscriber {
    @NotNull
    public final EventCollector packetConfig;
    @NotNull
    public final CommonEventState deliveryCallback;
    @NotNull
    public final ControllerBase sender;
    @NotNull
    public final ResultSink retryScheduler;
    /**
     * Counters of packets handed to sendPacket and not yet reported as delivered. The set keeps
     * insertion order and holds a repeated id only once.
     */
    @NotNull
    public final Set<Integer> pendingPackets;
    /**
     * Guards startInit. Once compareAndSet(0, 1) has succeeded, later calls report AlreadyInit,
     * and no method of this class sets the value back.
     */
    @NotNull
    public final lk0 initGuard;
    /**
     * Guards the Init report in onRefresh, so Init is delivered only on the refresh whose
     * compareAndSet succeeds.
     */
    @NotNull
    public final lk0 initFlag;
    /**
     * Guards the initial request in onRefresh. The refresh that flips it reports Sent and sends;
     * later refreshes report AlreadySent.
     */
    @NotNull
    public final lk0 sentFlag;
    /**
     * Set by a successful startInit. deliverResult invokes it and clears it when asked to, and
     * results delivered while it is null are dropped.
     */
    @Nullable
    public OneArgFunction resultCallback;

    public FraudPacketSender(@NotNull EventCollector packetConfig, @NotNull CommonEventState deliveryCallback, @NotNull ControllerBase sender, @NotNull ActionHandler eventMessenger, @NotNull ResultSink retryScheduler, @NotNull DefaultScope coroutineContext, @NotNull PreferencesController config) {
        // Mask 8 leaves the fourth superclass constructor argument at its default.
        super(eventMessenger, coroutineContext, config, null, 8, null);
        this.packetConfig = packetConfig;
        this.deliveryCallback = deliveryCallback;
        this.sender = sender;
        this.retryScheduler = retryScheduler;
        this.pendingPackets = new LinkedHashSet<>();
        this.initGuard = new lk0(false);
        this.initFlag = new lk0(false);
        this.sentFlag = new lk0(false);
    }

    public final void onResult(@NotNull KfpResult result) {
        if (result instanceof KfpResult.PacketDelivered) {
            // Packets are matched by the counter in their headers. Success goes out only when the
            // counter was still pending, and removing it keeps a second delivery notice for the
            // same counter silent.
            if (this.pendingPackets.remove(Integer.valueOf(((KfpResult.PacketDelivered) result).getPacket().getHeaders().getCounter()))) {
                dispatchResult$default(this, AndroidPropertiesResult.Success.INSTANCE, false, 2, null);
            }
        } else if ((result instanceof KfpResult.PacketNotDelivered) && this.pendingPackets.contains(Integer.valueOf(((KfpResult.PacketNotDelivered) result).getPacket().getHeaders().getCounter()))) {
            // A failed packet stays in pendingPackets, so a later delivered notice for it can
            // still report Success. The callback is kept because shouldClearCallback is false.
            deliverResult(AndroidPropertiesResult.ResendAfterNetworkError.INSTANCE, false);
        }
    }

    @Override
    @Nullable
    public Object onRefresh(@NotNull Continuation continuation) {
        // Either the enabled flag or the allowed flag is enough to go on; with neither set, the
        // branch at the end reports DisabledInConfig.
        if (getConfig().isAndroidPropertiesEnabled() || getConfig().isAndroidPropertiesAllowed()) {
            if (this.initFlag.a.compareAndSet(0, 1)) {
                // Init is delivered without clearing the callback, so the status reported just
                // below in the same pass still reaches it.
                deliverResult(AndroidPropertiesResult.Init.INSTANCE, false);
            }
            // The checks run in a fixed order: bad region first, then deactivation, then first
            // send. A bad region therefore wins even when sending was never done. Every branch
            // here clears the callback.
            if (Objects2.equal(getPreferences().isBadRegion(), Boolean.TRUE)) {
                dispatchResult$default(this, AndroidPropertiesResult.BadRegion.INSTANCE, false, 2, null);
            } else if (getPreferences().isDeactivated()) {
                dispatchResult$default(this, AndroidPropertiesResult.KfpNotActivated.INSTANCE, false, 2, null);
            } else if (this.sentFlag.a.compareAndSet(0, 1)) {
                dispatchResult$default(this, AndroidPropertiesResult.Sent.INSTANCE, false, 2, null);
                // Sent is reported before the request is actually sent, and only on the pass where
                // sentFlag flips from 0 to 1.
                sendInitialRequest();
            } else {
                dispatchResult$default(this, AndroidPropertiesResult.AlreadySent.INSTANCE, false, 2, null);
            }
        } else {
            dispatchResult$default(this, AndroidPropertiesResult.DisabledInConfig.INSTANCE, false, 2, null);
        }
        return Unit.INSTANCE;
    }

    public final void sendInitialRequest() {
        // Sends StartAction.instance to the delivery callback target.
        send(StartAction.instance, this.deliveryCallback);
    }

    private final void startInit(OneArgFunction callback) {
        // When AppUtils reports the feature as not enabled, the callback gets NotSupported at
        // once, and neither the callback nor the guard is stored.
        if (!AppUtils.isEnabled()) {
            if (callback != null) {
                callback.invoke(AndroidPropertiesResult.NotSupported.INSTANCE);
            }
        } else if (this.initGuard.a.compareAndSet(0, 1)) {
            // The callback is stored before ReadySignal is sent, so results produced in response
            // can already reach it.
            this.resultCallback = callback;
            send(ReadySignal.INSTANCE, this.retryScheduler);
            dispatchCallbacks();
        } else if (callback != null) {
            // A second init attempt is answered directly to its own callback and does not replace
            // the stored one.
            callback.invoke(AndroidPropertiesResult.AlreadyInit.INSTANCE);
        }
    }

    @Override
    @Nullable
    public Object handleMessage(@NotNull Event event, @NotNull Actor actor, @NotNull Continuation continuation) {
        if (event instanceof InitCallback) {
            startInit(((InitCallback) event).getResultCallback());
        } else if (event instanceof PacketIdMessage) {
            sendPacket(((PacketIdMessage) event).getPacketId());
        } else if (event instanceof ResultEvent) {
            onResult(((ResultEvent) event).getResult());
        } else {
            Object superResult = super.handleMessage(event, actor, continuation);
            // When the superclass suspends, the COROUTINE_SUSPENDED marker is returned as-is so
            // the coroutine resumes later; any other result becomes Unit.
            if (superResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return superResult;
            }
        }
        return Unit.INSTANCE;
    }

    // Default-argument bridge: when bit 2 of the mask is set, the callback is cleared after delivery.
    public static void dispatchResult$default(FraudPacketSender fraudPacketSender, AndroidPropertiesResult result, boolean shouldClearCallback, int mask, Object ignored) {
        fraudPacketSender.deliverResult(result, (mask & 2) != 0 ? true : shouldClearCallback);
    }

    /**
     * Invokes the stored callback if one is set, then clears it when shouldClearCallback is true.
     * With a null callback, the result is lost.
     */
    public final void deliverResult(AndroidPropertiesResult result, boolean shouldClearCallback) {
        OneArgFunction callback = this.resultCallback;
        if (callback != null) {
            callback.invoke(result);
        }
        if (shouldClearCallback) {
            this.resultCallback = null;
        }
    }

    public final void sendPacket(int packetId) {
        // The id is recorded before sending, so a delivery result that arrives quickly still finds
        // it pending.
        this.pendingPackets.add(packetId);
        // The packet wraps packetConfig, the id and the current common parameters, and goes to the
        // sender inside a ResultEvent2.
        send(new ResultEvent2(new AndroidPropertiesEventWrapper(this.packetConfig, packetId, getCommonParameters())), this.sender);
    }

    /**
     * Message that starts initialization. Its callback may be null, in which case startInit
     * reports results to no one.
     */
    public static final class InitCallback extends Event {

        @Nullable
        public final OneArgFunction resultCallback;

        public InitCallback(@Nullable OneArgFunction resultCallback) {
            this.resultCallback = resultCallback;
        }

        @Nullable
        public final OneArgFunction getResultCallback() {
            return this.resultCallback;
        }

        /**
         * Two InitCallback messages are equal when their callbacks are equal, including when both
         * are null.
         */
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InitCallback)) {
                return false;
            }
            InitCallback initCallback = (InitCallback) obj;
            return Objects2.equal(this.resultCallback, initCallback.resultCallback);
        }

        public int hashCode() {
            OneArgFunction callback = this.resultCallback;
            // A null callback hashes to 0, matching equals, which treats two null callbacks as
            // equal.
            return callback == null ? 0 : callback.hashCode();
        }

        @NotNull
        public String toString() {
            return StringBuilders.appendClosing(new StringBuilder("Init(resultCallback="), this.resultCallback, ')');
        }
    }
}
