/*
 * Reports the lifecycle of a config event to a stored callback and sends the event. A refresh
 * checks the config flag, the region and activation, then either signals StartAction to the shared
 * CommonEventState or reports AlreadySent. A PacketIdMessage makes sendPacket record the id and
 * send a ConfigEvent to the dispatcher, and delivery results arriving as ResultEvent are matched
 * against the recorded ids. Results go to the callback registered by InitCallbackEvent until an
 * emit clears it.
 */
package com.misavel.prevention;

import kotlin.jvm.functions.Function1;
import com.misavel.prevention.mobile.kit.results.ConfigEventResult;
import com.misavel.prevention.mobile.kit.results.KfpResult;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.lk0;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.Objects2;
import unnamed.OneArgFunction;
import unnamed.StringBuilders;
import kotlin.Unit;

public final class ConfigEventTransmitter extends ParameterizedSubscriber {
    public final CommonEventState state;
    public final ControllerBase dispatcher;
    public final ResultSink scheduler;
    /**
     * initGuard, initNotified and sentGuard gate initialize, the Init report and the StartAction
     * send. Each is checked with compareAndSet(0, 1), and none is set back in this class.
     */
    public final lk0 initGuard;
    public final lk0 initNotified;
    public final lk0 sentGuard;
    /**
     * Ids of packets that were sent but not yet confirmed as delivered; insertion order is kept.
     */
    public final Set<Integer> pendingPacketIds = new LinkedHashSet<>();

    /**
     * Callback from the accepted InitCallbackEvent; results emitted while it is null are dropped.
     */
    public Function1<? super ConfigEventResult, Unit> pendingCallback;

    public ConfigEventTransmitter(
        @NotNull CommonEventState state,
        @NotNull ControllerBase dispatcher,
        @NotNull ActionHandler senderRegistry,
        @NotNull ResultSink scheduler,
        @NotNull DefaultScope coroutineScope,
        @NotNull PreferencesController preferences
    ) {
        super(senderRegistry, coroutineScope, preferences, null, 8, null);
        this.state = state;
        this.dispatcher = dispatcher;
        this.scheduler = scheduler;
        this.initGuard = new lk0(false);
        this.initNotified = new lk0(false);
        this.sentGuard = new lk0(false);
    }

    @Nullable
    @Override
    public Object onRefresh(@NotNull Continuation<? super Unit> $completion) {
        // The config flag is checked before Init is reported, so a disabled config yields only
        // DisabledInConfig and clears the callback.
        if (!getConfig().getConfigEventEnabled()) {
            emitWithDefaults$default(this, ConfigEventResult.DisabledInConfig.INSTANCE, false, 2, null);
            return Unit.INSTANCE;
        }
        if (initNotified.a.compareAndSet(0, 1)) {
            emitResult(ConfigEventResult.Init.INSTANCE, false);
        }
        // isBadRegion is compared with Boolean.TRUE, so a null answer counts as not a bad region
        // and the checks continue.
        if (Objects2.areEqual(getPreferences().isBadRegion(), Boolean.TRUE)) {
            emitWithDefaults$default(this, ConfigEventResult.BadRegion.INSTANCE, false, 2, null);
            return Unit.INSTANCE;
        }
        // Deactivated preferences report KfpNotActivated and stop before anything is sent.
        if (getPreferences().isDeactivated()) {
            emitWithDefaults$default(this, ConfigEventResult.KfpNotActivated.INSTANCE, false, 2, null);
            return Unit.INSTANCE;
        }
        // When sentGuard's compareAndSet succeeds, Sent is reported and StartAction goes to the
        // shared state; otherwise the refresh only reports AlreadySent.
        if (sentGuard.a.compareAndSet(0, 1)) {
            emitWithDefaults$default(this, ConfigEventResult.Sent.INSTANCE, false, 2, null);
            send(StartAction.instance, state);
        } else {
            emitWithDefaults$default(this, ConfigEventResult.AlreadySent.INSTANCE, false, 2, null);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object handleMessage(@NotNull Event event, @NotNull Actor sender, @NotNull Continuation<? super Unit> $completion) {
        if (event instanceof InitCallbackEvent) {
            initialize(((InitCallbackEvent) event).getResultCallback());
        } else if (event instanceof PacketIdMessage) {
            sendPacket(((PacketIdMessage) event).getPacketId());
        } else if (event instanceof ResultEvent) {
            onPacketResult(((ResultEvent) event).getResult());
        } else {
            // Other events go to the superclass. Its COROUTINE_SUSPENDED marker is passed up so
            // the caller waits for resumption instead of treating the call as finished.
            Object result = super.handleMessage(event, sender, $completion);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }

    private void onPacketResult(KfpResult result) {
        if (result instanceof KfpResult.PacketDelivered) {
            // remove returns true only for an id that sendPacket recorded, so Success is reported
            // once per packet and deliveries of unrelated packets are ignored.
            if (pendingPacketIds.remove(((KfpResult.PacketDelivered) result).getPacket().getHeaders().getCounter())) {
                emitWithDefaults$default(this, ConfigEventResult.Success.INSTANCE, false, 2, null);
            }
        } else if (result instanceof KfpResult.PacketNotDelivered) {
            int packetId = ((KfpResult.PacketNotDelivered) result).getPacket().getHeaders().getCounter();
            // Using contains rather than remove keeps the id pending, so a later delivery of the
            // same packet can still report Success; the callback is kept.
            if (pendingPacketIds.contains(packetId)) {
                emitResult(ConfigEventResult.ResendAfterNetworkError.INSTANCE, false);
            }
        }
    }

    public final void sendPacket(int packetId) {
        // The id is recorded before sending so that a result arriving for it is recognised.
        pendingPacketIds.add(packetId);
        send(new ResultEvent2(new ConfigEvent(getConfig(), packetId, getCommonParameters())), dispatcher);
    }

    private void initialize(Function1<? super ConfigEventResult, Unit> callback) {
        // Only the call whose compareAndSet succeeds stores the callback, sends ReadySignal to the
        // scheduler and runs the inherited dispatchCallbacks. Later callers get AlreadyInit
        // directly, and the stored callback stays unchanged.
        if (initGuard.a.compareAndSet(0, 1)) {
            pendingCallback = callback;
            send(ReadySignal.INSTANCE, scheduler);
            dispatchCallbacks();
        } else if (callback != null) {
            callback.invoke(ConfigEventResult.AlreadyInit.INSTANCE);
        }
    }

    public final void emitResult(@NotNull ConfigEventResult result, boolean clearCallback) {
        if (pendingCallback != null) {
            pendingCallback.invoke(result);
        }
        // Clearing happens after the invoke, so the callback being cleared still receives this
        // result.
        if (clearCallback) {
            pendingCallback = null;
        }
    }

    // Bit 2 of the mask selects the default, which clears the callback after emitting.
    public static void emitWithDefaults$default(ConfigEventTransmitter emitter, ConfigEventResult result, boolean clearCallback, int mask, Object unused) {
        emitter.emitResult(result, (mask & 2) != 0 ? true : clearCallback);
    }

    public static final class InitCallbackEvent extends Event {
        public final Function1<? super ConfigEventResult, Unit> resultCallback;

        public InitCallbackEvent(Function1<? super ConfigEventResult, Unit> callback) {
            this.resultCallback = callback;
        }

        public final Function1<? super ConfigEventResult, Unit> getResultCallback() {
            return resultCallback;
        }

        /**
         * Equality and hash depend only on the callback; a null callback hashes to 0.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InitCallbackEvent)) {
                return false;
            }
            InitCallbackEvent that = (InitCallbackEvent) other;
            return Objects2.areEqual(this.resultCallback, that.resultCallback);
        }

        @Override
        public int hashCode() {
            Function1<? super ConfigEventResult, Unit> callback = this.resultCallback;
            return callback == null ? 0 : callback.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return StringBuilders.appendClosing(new StringBuilder("Init(resultCallback="), this.resultCallback, ')');
        }
    }
}
