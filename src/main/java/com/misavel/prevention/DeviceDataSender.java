/*
 * Handles actor messages to set up device-data reporting, forward device-data packets to a send
 * target, and turn delivery results into DeviceDataResult values for a registered callback. An
 * InitAction stores the callback, signals the result sink and dispatches callbacks; only the first
 * InitAction takes effect. Each queued packet ID is kept in sentIds, so a later delivered or
 * undelivered result with the same header counter can be matched to it. onRefresh checks config
 * and preferences, then reports a status and starts the dispatcher at most once. Results reach the
 * callback only while it is set, and most postResult calls clear it after delivering.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.DeviceDataResult;
import com.misavel.prevention.mobile.kit.results.KfpResult;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.lk0;
import unnamed.StringBuilders;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.Objects2;
import unnamed.OneArgFunction;
import kotlin.Unit;

public final class DeviceDataSender extends ParameterizedSubscriber {

    public final DeviceInfo deviceInfo;
    public final CommonEventState dispatcher;
    public final ControllerBase sendTarget;
    public final ResultSink initializer;
    /**
     * Holds the packet IDs queued by queuePacket that are not yet confirmed delivered, kept in
     * insertion order.
     */
    public final Set sentIds;
    /**
     * Guard that lets only the first enabled initialize store the callback; later InitActions get
     * AlreadyInit instead.
     */
    public final lk0 initGuard;
    /**
     * Guard that makes Init be posted at most once across all refreshes.
     */
    public final lk0 initNotified;
    /**
     * Guard that makes Sent and the dispatcher start happen at most once; later refreshes get
     * AlreadySent.
     */
    public final lk0 sentGuard;
    /**
     * Set by initialize and invoked by postResult. While it is null, posted results are silently
     * dropped.
     */
    public OneArgFunction callback;

    public DeviceDataSender(DeviceInfo deviceInfo, CommonEventState commonEventState, ControllerBase controllerBase, ActionHandler actionHandler, ResultSink resultSink, DefaultScope defaultScope, PreferencesController preferencesController) {
        super(actionHandler, defaultScope, preferencesController, null, 8, null);
        deviceInfo.getClass();
        commonEventState.getClass();
        controllerBase.getClass();
        actionHandler.getClass();
        resultSink.getClass();
        defaultScope.getClass();
        preferencesController.getClass();
        this.deviceInfo = deviceInfo;
        this.dispatcher = commonEventState;
        this.sendTarget = controllerBase;
        this.initializer = resultSink;
        this.sentIds = new LinkedHashSet();
        this.initGuard = new lk0(false);
        this.initNotified = new lk0(false);
        this.sentGuard = new lk0(false);
    }

    /**
     * Passes the result to the current callback if there is one; when clearCallback is true, the
     * callback is then dropped so later results go nowhere.
     */
    public final void postResult(DeviceDataResult deviceDataResult, boolean clearCallback) {
        OneArgFunction oneArgFunction = this.callback;
        if (oneArgFunction != null) {
            oneArgFunction.invoke(deviceDataResult);
        }
        if (clearCallback) {
            this.callback = null;
        }
    }

    // Default-argument bridge: bit 2 of the mask means clearCallback was omitted and defaults to true
    public static void postResult(DeviceDataSender deviceDataSender, DeviceDataResult deviceDataResult, boolean clearCallback, int mask, Object marker) {
        if ((mask & 2) != 0) {
            clearCallback = true;
        }
        deviceDataSender.postResult(deviceDataResult, clearCallback);
    }

    @Override
    public Object onRefresh(Continuation continuation) {
        if (!getConfig().isDeviceDataEnabled()) {
            // A disabled config posts DisabledInConfig. Because this goes through the bridge with
            // mask 2, the callback is cleared afterwards.
            postResult(this, DeviceDataResult.DisabledInConfig.INSTANCE, false, 2, null);
        } else {
            // Init is posted only on the first enabled refresh, and it keeps the callback, so the
            // outcome posted just after it still reaches the same callback.
            if (this.initNotified.a.compareAndSet(0, 1)) {
                postResult(DeviceDataResult.Init.INSTANCE, false);
            }
            // The checks run in order: bad region, then deactivated, then first send. Comparing
            // against TRUE makes a null isBadRegion count as not bad.
            if (Objects2.areEqual(getPreferences().isBadRegion(), Boolean.TRUE)) {
                postResult(this, DeviceDataResult.BadRegion.INSTANCE, false, 2, null);
            } else if (getPreferences().isDeactivated()) {
                postResult(this, DeviceDataResult.KfpNotActivated.INSTANCE, false, 2, null);
            } else if (this.sentGuard.a.compareAndSet(0, 1)) {
                postResult(this, DeviceDataResult.Sent.INSTANCE, false, 2, null);
                notifySent();
            } else {
                postResult(this, DeviceDataResult.AlreadySent.INSTANCE, false, 2, null);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * When AppUtils reports enabled, the first call stores the callback before sending ReadySignal
     * to the result sink and dispatching callbacks, so any result produced next can reach it.
     * Later calls answer AlreadyInit to their own callback and leave the stored one in place. When
     * not enabled, the callback gets NotSupported and the guard stays unset, so a later enabled
     * call can still initialize.
     */
    private final void initialize(OneArgFunction oneArgFunction) {
        if (AppUtils.isEnabled()) {
            if (this.initGuard.a.compareAndSet(0, 1)) {
                this.callback = oneArgFunction;
                send(ReadySignal.INSTANCE, this.initializer);
                dispatchCallbacks();
                return;
            } else if (oneArgFunction != null) {
                oneArgFunction.invoke(DeviceDataResult.AlreadyInit.INSTANCE);
                return;
            } else {
                return;
            }
        }
        if (oneArgFunction != null) {
            oneArgFunction.invoke(DeviceDataResult.NotSupported.INSTANCE);
        }
    }

    @Override
    public Object handleMessage(Event event, Actor actor, Continuation continuation) {
        if (event instanceof InitAction) {
            initialize(((InitAction) event).getResultCallback());
        } else if (event instanceof PacketIdMessage) {
            queuePacket(((PacketIdMessage) event).getPacketId());
        } else if (event instanceof ResultEvent) {
            handleResult(((ResultEvent) event).getResult());
        } else {
            // Unknown events go to the superclass. If it suspends, the COROUTINE_SUSPENDED marker
            // is passed up so the coroutine machinery resumes it later; otherwise Unit is
            // returned.
            Object superResult = super.handleMessage(event, actor, continuation);
            if (superResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return superResult;
            }
        }
        return Unit.INSTANCE;
    }

    public final void queuePacket(int packetId) {
        // The ID is recorded before the packet is sent, so the matching delivery result can find
        // it in sentIds.
        this.sentIds.add(packetId);
        send(new ResultEvent2(new DeviceDataEvent(this.deviceInfo, packetId, getCommonParameters())), this.sendTarget);
    }

    private final void handleResult(KfpResult kfpResult) {
        if (kfpResult instanceof KfpResult.PacketDelivered) {
            // For a delivered packet, Success is posted only if its counter was queued here.
            // Removing the counter means a duplicate delivery result posts nothing.
            if (this.sentIds.remove(((KfpResult.PacketDelivered) kfpResult).getPacket().getHeaders().getCounter())) {
                postResult(this, DeviceDataResult.Success.INSTANCE, false, 2, null);
                return;
            }
            return;
        }
        if (kfpResult instanceof KfpResult.PacketNotDelivered) {
            // For an undelivered packet, the ID stays in sentIds, so a later delivery can still
            // report Success. ResendAfterNetworkError is posted without clearing the callback.
            if (this.sentIds.contains(((KfpResult.PacketNotDelivered) kfpResult).getPacket().getHeaders().getCounter())) {
                postResult(DeviceDataResult.ResendAfterNetworkError.INSTANCE, false);
            }
        }
    }

    private final void notifySent() {
        // Sends StartAction to the CommonEventState dispatcher; onRefresh reaches this only once,
        // guarded by sentGuard.
        send(StartAction.instance, this.dispatcher);
    }

    /**
     * Message carrying the callback for initialize. Equality and hash depend only on that
     * callback, and a null callback hashes to 0.
     */
    public static final class InitAction extends Event {

        public final OneArgFunction resultCallback;

        public InitAction(OneArgFunction oneArgFunction) {
            this.resultCallback = oneArgFunction;
        }

        public final OneArgFunction getResultCallback() { return this.resultCallback; }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof InitAction)) return false;
            InitAction initAction = (InitAction) other;
            return Objects2.areEqual(this.resultCallback, initAction.resultCallback);
        }

        @Override
        public int hashCode() {
            OneArgFunction oneArgFunction = this.resultCallback;
            if (oneArgFunction == null) {
                return 0;
            }
            return oneArgFunction.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.appendClosing(new StringBuilder("Init(resultCallback="), this.resultCallback, ')');
        }
    }
}
