/*
 * Actor that runs a root-detection session for one result callback. An InitRequest stores the
 * callback once, sends ReadySignal to the packet sender and calls dispatchCallbacks. Each refresh
 * reports a status: disabled in config, bad region, not activated, sent, or already sent. Init is
 * reported before the first of these. PacketIdMessage records a packet counter and sends
 * deviceInfo a DeviceRootEvent built from PolicyEngine.evaluate; a later delivery result for that
 * counter reports Success or ResendAfterNetworkError. Three flags, each switched once with
 * compareAndSet(0, 1), let the init and first-send steps happen only once.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.DeviceRootDetectionResult;
import com.misavel.prevention.mobile.kit.results.KfpResult;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.StringBuilders;
import unnamed.jh6;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.lk0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class RootDetectionController extends ParameterizedSubscriber {
    /**
     * Null until initialize stores it. deliverResult with sent true clears it, after which results
     * reach no one.
     */
    public Function1 resultCallback;
    public final PolicyEngine settings;
    public final CommonEventState network;
    public final ControllerBase deviceInfo;
    public final ResultSink packetSender;
    /**
     * Counters of packets that were sent but not yet confirmed as delivered.
     */
    public final Set<Integer> pendingPackets;
    public final lk0 initialized;
    public final lk0 initSent;
    public final lk0 sentOnce;

    public RootDetectionController(PolicyEngine policyEngine, CommonEventState commonEventState, ControllerBase controllerBase, ActionHandler actionHandler, ResultSink resultSink, SubscriberOptions subscriberOptions, PreferencesController preferencesController) {
        super(actionHandler, subscriberOptions, preferencesController, null, 8, null);
        this.settings = policyEngine;
        this.network = commonEventState;
        this.deviceInfo = controllerBase;
        this.packetSender = resultSink;
        this.pendingPackets = new LinkedHashSet<>();
        this.initialized = new lk0(false);
        this.initSent = new lk0(false);
        this.sentOnce = new lk0(false);
    }

    private final void onKfpResult(KfpResult result) {
        if (result instanceof KfpResult.PacketDelivered) {
            // remove returns true only for a tracked counter, so a repeated or unknown delivery
            // report is ignored. Success also clears the callback, because the default fills sent
            // with true.
            if (this.pendingPackets.remove(((KfpResult.PacketDelivered) result).getPacket().getHeaders().getCounter())) {
                deliverResult$default(this, DeviceRootDetectionResult.Success.INSTANCE, false, 2, null);
            }
        } else if (result instanceof KfpResult.PacketNotDelivered) {
            KfpResult.PacketNotDelivered packetNotDelivered = (KfpResult.PacketNotDelivered) result;
            // A failed delivery keeps the counter tracked and keeps the callback (sent false), so
            // a later successful delivery can still report Success.
            if (this.pendingPackets.contains(packetNotDelivered.getPacket().getHeaders().getCounter())) {
                deliverResult(DeviceRootDetectionResult.ResendAfterNetworkError.INSTANCE, false);
            }
        }
    }

    private final void reportUnavailable() {
        send(StartAction.instance, this.network);
    }

    @Override // com.misavel.prevention.Actor
    public Object onRefresh(Continuation continuation) {
        if (getConfig().isRootDetectionEnabled()) {
            // Init is reported on the first refresh only and keeps the callback.
            if (this.initSent.a.compareAndSet(0, 1)) {
                deliverResult(DeviceRootDetectionResult.Init.INSTANCE, false);
            }
            if (jh6.g(getPreferences().isBadRegion(), Boolean.TRUE)) {
                deliverResult$default(this, DeviceRootDetectionResult.BadRegion.INSTANCE, false, 2, null);
            } else if (getPreferences().isDeactivated()) {
                deliverResult$default(this, DeviceRootDetectionResult.KfpNotActivated.INSTANCE, false, 2, null);
            } else if (this.sentOnce.a.compareAndSet(0, 1)) {
                deliverResult$default(this, DeviceRootDetectionResult.Sent.INSTANCE, false, 2, null);
                reportUnavailable();
            } else {
                deliverResult$default(this, DeviceRootDetectionResult.AlreadySent.INSTANCE, false, 2, null);
            }
        } else {
            deliverResult$default(this, DeviceRootDetectionResult.DisabledInConfig.INSTANCE, false, 2, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Bit 1 of mask (value 2) forces sent to true; for example, mask 2 reports the result and then
     * clears the callback.
     */
    public static void deliverResult$default(RootDetectionController rootDetectionController, DeviceRootDetectionResult deviceRootDetectionResult, boolean sent, int mask, Object marker) {
        rootDetectionController.deliverResult(deviceRootDetectionResult, (mask & 2) != 0 ? true : sent);
    }

    public final void deliverResult(DeviceRootDetectionResult result, boolean sent) {
        Function1 callback = this.resultCallback;
        if (callback != null) {
            callback.invoke(result);
        }
        // sent true marks the result as final: the callback is invoked, then dropped, so no later
        // result reaches it.
        if (sent) {
            this.resultCallback = null;
        }
    }

    private final void initialize(Function1 callback) {
        // When AppUtils.isEnabled is false, the callback receives NotSupported and nothing is
        // stored. A second InitRequest receives AlreadyInit without replacing the first callback.
        if (AppUtils.isEnabled()) {
            if (this.initialized.a.compareAndSet(0, 1)) {
                // Stored before ReadySignal and dispatchCallbacks, so any result they lead to can
                // reach it.
                this.resultCallback = callback;
                send(ReadySignal.INSTANCE, this.packetSender);
                dispatchCallbacks();
                return;
            }
            if (callback != null) {
                callback.invoke(DeviceRootDetectionResult.AlreadyInit.INSTANCE);
            }
            return;
        }
        if (callback != null) {
            callback.invoke(DeviceRootDetectionResult.NotSupported.INSTANCE);
        }
    }

    @Override // com.misavel.prevention.Actor
    public Object handleMessage(Event event, Actor actor, Continuation continuation) {
        if (event instanceof InitRequest) {
            initialize(((InitRequest) event).getResultCallback());
        } else if (event instanceof PacketIdMessage) {
            sendPacket(((PacketIdMessage) event).getPacketId());
        } else if (event instanceof ResultEvent) {
            onKfpResult(((ResultEvent) event).getResult());
        } else {
            Object handleMessage = super.handleMessage(event, actor, continuation);
            if (handleMessage == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return handleMessage;
            }
        }
        return Unit.INSTANCE;
    }

    public final void sendPacket(int packetId) {
        // Recorded first, so onKfpResult can match the delivery report for this id.
        this.pendingPackets.add(packetId);
        send(new ResultEvent2(new DeviceRootEvent(this.settings.evaluate(), packetId, getCommonParameters())), this.deviceInfo);
    }

    /**
     * Message carrying the callback for initialize. It may be null, in which case results are
     * simply not delivered.
     */
    public static final class InitRequest extends Event {
        public final Function1 resultCallback;

        public InitRequest(Function1 resultCallback) {
            this.resultCallback = resultCallback;
        }

        public final Function1 getResultCallback() {
            return this.resultCallback;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InitRequest)) {
                return false;
            }
            return jh6.g(this.resultCallback, ((InitRequest) other).resultCallback);
        }

        public int hashCode() {
            Function1 callback = this.resultCallback;
            return callback == null ? 0 : callback.hashCode();
        }

        public String toString() {
            return StringBuilders.appendClosing(new StringBuilder("Init(resultCallback="), this.resultCallback, ')');
        }
    }
}
