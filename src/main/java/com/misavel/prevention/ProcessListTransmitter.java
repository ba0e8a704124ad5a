/*
 * Reports the lifecycle of a process list event to a stored callback and sends it. A refresh,
 * gated by the user login config flag, the region and activation, signals StartAction to the
 * shared CommonEventState at most once. A PacketIdMessage makes sendPacket record the id and send
 * a ProcessListEvent, built from the ActivityManager, to the dispatcher. Delivery results are
 * matched to the recorded ids, and results reach the callback registered by InitCallbackResult.
 */
package com.misavel.prevention;

import kotlin.jvm.functions.Function1;
import android.app.ActivityManager;

import com.misavel.prevention.mobile.kit.results.KfpResult;
import com.misavel.prevention.mobile.kit.results.ProcessListResult;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.Objects2;
import unnamed.OneArgFunction;
import kotlin.Unit;

public final class ProcessListTransmitter extends LoadStateBase {
    public final ActivityManager activityManager;
    public final CommonEventState state;
    public final ControllerBase dispatcher;
    public final ResultSink scheduler;
    public final Set<Integer> pendingPacketIds = new LinkedHashSet<>();
    /**
     * One-shot flags: compareAndSet(false, true) succeeds for one caller only, and no code in this
     * class sets them back, so initialization, the Init report and the send each happen once per
     * instance.
     */
    public final AtomicBoolean initGuard = new AtomicBoolean(false);
    public final AtomicBoolean initNotified = new AtomicBoolean(false);
    public final AtomicBoolean sentGuard = new AtomicBoolean(false);

    /**
     * Set by the accepted InitCallbackResult; emitResult drops results while it is null.
     */
    public Function1<? super ProcessListResult, Unit> pendingCallback;

    public ProcessListTransmitter(
        ActivityManager activityManager,
        @NotNull CommonEventState state,
        @NotNull ControllerBase dispatcher,
        @NotNull ActionHandler senderRegistry,
        @NotNull ResultSink scheduler,
        @NotNull DefaultScope coroutineScope,
        @NotNull PreferencesController preferences
    ) {
        super(senderRegistry, coroutineScope, preferences);
        this.activityManager = activityManager;
        this.state = state;
        this.dispatcher = dispatcher;
        this.scheduler = scheduler;
    }

    @Nullable
    @Override
    public Object onRefresh(@NotNull Continuation<? super Unit> $completion) {
        // The process list is gated by getUserLoginEventEnabled. When that flag is off,
        // DisabledInConfig is reported before Init and the callback is cleared.
        if (!getConfig().getUserLoginEventEnabled()) {
            emitWithDefaults$default(this, ProcessListResult.DisabledInConfig.INSTANCE, false, 2, null);
            return Unit.INSTANCE;
        }
        if (initNotified.compareAndSet(false, true)) {
            emitResult(ProcessListResult.Init.INSTANCE, false);
        }
        // A null bad-region answer fails the comparison with Boolean.TRUE and is treated as a good
        // region.
        if (Objects2.areEqual(getPreferences().isBadRegion(), Boolean.TRUE)) {
            emitWithDefaults$default(this, ProcessListResult.BadRegion.INSTANCE, false, 2, null);
            return Unit.INSTANCE;
        }
        if (getPreferences().isDeactivated()) {
            emitWithDefaults$default(this, ProcessListResult.KfpNotActivated.INSTANCE, false, 2, null);
            return Unit.INSTANCE;
        }
        // A later refresh that passes every check reaches this point but gets AlreadySent, because
        // sentGuard is already true.
        if (sentGuard.compareAndSet(false, true)) {
            emitWithDefaults$default(this, ProcessListResult.Sent.INSTANCE, false, 2, null);
            sendProcessList();
        } else {
            emitWithDefaults$default(this, ProcessListResult.AlreadySent.INSTANCE, false, 2, null);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object handleMessage(@NotNull Event event, @NotNull Actor sender, @NotNull Continuation<? super Unit> $completion) {
        if (event instanceof LoadStateBase.InitCallbackResult) {
            initialize(((LoadStateBase.InitCallbackResult) event).getResultCallback());
        } else if (event instanceof PacketIdMessage) {
            sendPacket(((PacketIdMessage) event).getPacketId());
        } else if (event instanceof ResultEvent) {
            onPacketResult(((ResultEvent) event).getResult());
        } else {
            // Unhandled events go to LoadStateBase; a COROUTINE_SUSPENDED result is returned as is
            // so the suspension reaches the caller.
            Object result = super.handleMessage(event, sender, $completion);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }

    private void onPacketResult(KfpResult result) {
        if (result instanceof KfpResult.PacketDelivered) {
            // Success is reported only when remove finds the header counter among the ids recorded
            // by sendPacket, so it comes once per packet.
            if (pendingPacketIds.remove(((KfpResult.PacketDelivered) result).getPacket().getHeaders().getCounter())) {
                emitWithDefaults$default(this, ProcessListResult.Success.INSTANCE, false, 2, null);
            }
        } else if (result instanceof KfpResult.PacketNotDelivered) {
            int packetId = ((KfpResult.PacketNotDelivered) result).getPacket().getHeaders().getCounter();
            // The id stays pending after a failed delivery, so a later delivery of the same packet
            // can still report Success; the resend report keeps the callback.
            if (pendingPacketIds.contains(packetId)) {
                emitResult(ProcessListResult.ResendAfterNetworkError.INSTANCE, false);
            }
        }
    }

    /**
     * Starts the send flow by signalling the shared state; the packet itself is built in
     * sendPacket when a PacketIdMessage arrives.
     */
    private void sendProcessList() {
        send(StartAction.instance, state);
    }

    public final void sendPacket(int packetId) {
        // Recording the id first lets a delivery result for this packet be matched.
        pendingPacketIds.add(packetId);
        send(new ResultEvent2(new ProcessListEvent(activityManager, packetId, getCommonParameters())), dispatcher);
    }

    private void initialize(Function1<? super ProcessListResult, Unit> callback) {
        // Only the first call stores the callback, notifies the scheduler with ReadySignal and
        // runs dispatchCallbacks. Later calls answer their own callback with AlreadyInit, and a
        // null callback is ignored.
        if (initGuard.compareAndSet(false, true)) {
            pendingCallback = callback;
            send(ReadySignal.INSTANCE, scheduler);
            dispatchCallbacks();
        } else if (callback != null) {
            callback.invoke(ProcessListResult.AlreadyInit.INSTANCE);
        }
    }

    public final void emitResult(@NotNull ProcessListResult result, boolean clearCallback) {
        if (pendingCallback != null) {
            pendingCallback.invoke(result);
        }
        // The callback is cleared only after it has received the result.
        if (clearCallback) {
            pendingCallback = null;
        }
    }

    // Bit 2 of the mask selects the default, which clears the callback after emitting.
    public static void emitWithDefaults$default(ProcessListTransmitter transmitter, ProcessListResult result, boolean clearCallback, int mask, Object unused) {
        transmitter.emitResult(result, (mask & 2) != 0 ? true : clearCallback);
    }
}
