/*
 * Sends session ids as packets and reports each result to the callback that came with it. A
 * SessionIdMessage becomes a SessionIdRequest, which is held in pendingCallbacks while the sender
 * is not ready, or moved to queuedRequests with a StartAction to the shared state. Each
 * PacketIdMessage takes the oldest queued request, checks its length and sends a
 * SessionIdEventPacket with that id to the dispatcher, remembering the callback by id. Delivery
 * results look up the callback by the packet's header counter, and refreshes either flush the held
 * requests or answer them with a config or region result.
 */
package com.misavel.prevention;

import kotlin.jvm.functions.Function1;
import com.misavel.prevention.mobile.kit.results.KfpResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.Objects2;
import unnamed.OneArgFunction;
import unnamed.StringBuilders;
import kotlin.Unit;

public final class SessionIdSender extends ConfigRequest {
    public final CommonEventState state;
    public final ControllerBase dispatcher;
    public final ResultSink scheduler;
    /**
     * Callbacks of sent packets, keyed by packet id; an entry stays until delivery succeeds.
     */
    public final Map<Integer, PendingCallback> callbacksByPacketId = new LinkedHashMap<>();
    /**
     * Requests waiting for a packet id, oldest first; processQueue consumes one request per id.
     */
    public final List<SessionIdRequest> queuedRequests = new ArrayList<>();
    /**
     * Requests held until the sender is ready or until the config and region allow sending.
     */
    public final List<SessionIdRequest> pendingCallbacks = new ArrayList<>();

    public SessionIdSender(
        @NotNull CommonEventState state,
        @NotNull ControllerBase dispatcher,
        @NotNull ActionHandler senderRegistry,
        @NotNull ResultSink scheduler,
        @NotNull DefaultScope coroutineScope,
        @NotNull PreferencesController preferences
    ) {
        super(senderRegistry, coroutineScope, preferences);
        this.state = state;
        this.dispatcher = dispatcher;
        this.scheduler = scheduler;
        // Initialization is posted to this actor itself, so initialize runs when the message is
        // handled rather than inside the constructor.
        send(InitMarker.INSTANCE, this);
    }

    @Nullable
    @Override
    public Object onRefresh(@NotNull Continuation<? super Unit> $completion) {
        // If sending is disabled or the region is bad, the held requests are answered by
        // completePending and the method stops, leaving the queue untouched.
        if (!getConfig().getSessionIdEventEnabled()) {
            completePending(KfpResult.SendSessionIdResult.DisabledInConfig.INSTANCE);
            return Unit.INSTANCE;
        }
        if (Objects2.areEqual(getPreferences().isBadRegion(), Boolean.TRUE)) {
            completePending(KfpResult.SendSessionIdResult.BadRegion.INSTANCE);
            return Unit.INSTANCE;
        }

        // Otherwise every held request moves to the queue through enqueue, and each sends its own
        // StartAction. Removal goes through the iterator to avoid a
        // ConcurrentModificationException.
        Iterator<SessionIdRequest> iterator = pendingCallbacks.iterator();
        while (iterator.hasNext()) {
            SessionIdRequest request = iterator.next();
            enqueue(request);
            iterator.remove();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object handleMessage(@NotNull Event event, @NotNull Actor sender, @NotNull Continuation<? super Unit> $completion) {
        if (event instanceof InitMarker) {
            initialize();
        } else if (event instanceof SessionIdMessage) {
            SessionIdMessage message = (SessionIdMessage) event;
            // The message's name becomes the session id of the new request.
            enqueueRequest(new SessionIdRequest(message.getName(), message.getCallback()));
        } else if (event instanceof PacketIdMessage) {
            processQueue(((PacketIdMessage) event).getPacketId());
        } else if (event instanceof ResultEvent) {
            onPacketResult(((ResultEvent) event).getResult());
        } else {
            Object result = super.handleMessage(event, sender, $completion);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }

    private void onPacketResult(KfpResult result) {
        PendingCallback pending;
        if (result instanceof KfpResult.PacketDelivered) {
            // The header counter matches the packet id used as the key, because processQueue
            // builds the packet with that id as its priority.
            pending = callbacksByPacketId.get(((KfpResult.PacketDelivered) result).getPacket().getHeaders().getCounter());
            if (pending != null) {
                pending.getCallback().invoke(KfpResult.SendSessionIdResult.Success.INSTANCE);
                // getEventId returns that same id, so this removes the entry that was just looked
                // up.
                callbacksByPacketId.remove(pending.getEvent().getEventId());
            }
        } else if (result instanceof KfpResult.PacketNotDelivered) {
            pending = callbacksByPacketId.get(((KfpResult.PacketNotDelivered) result).getPacket().getHeaders().getCounter());
            // A failed delivery keeps the entry, so a later delivery can still report Success to
            // the same callback.
            if (pending != null) {
                Function1<KfpResult.SendSessionIdResult, Unit> callback = pending.getCallback();
                if (callback != null) {
                    callback.invoke(KfpResult.SendSessionIdResult.ResendAfterNetworkError.INSTANCE);
                }
            }
        }
    }

    private void initialize() {
        send(ReadySignal.INSTANCE, scheduler);
        dispatchCallbacks();
    }

    public final void enqueueRequest(SessionIdRequest request) {
        // Checks run in order: a started sender in a bad region answers BadRegion, a sender that
        // is not ready holds the request, and otherwise the config flag decides. In the first
        // case, with held requests [A, B] and a new request C, C is added, but only A's callback
        // gets BadRegion and all three are dropped.
        if (isStarted() && Objects2.areEqual(getPreferences().isBadRegion(), Boolean.TRUE)) {
            pendingCallbacks.add(request);
            completePending(KfpResult.SendSessionIdResult.BadRegion.INSTANCE);
            return;
        }
        if (!isReady()) {
            pendingCallbacks.add(request);
            return;
        }
        if (getConfig().getSessionIdEventEnabled()) {
            enqueue(request);
        } else {
            pendingCallbacks.add(request);
            completePending(KfpResult.SendSessionIdResult.DisabledInConfig.INSTANCE);
        }
    }

    // Reports the result to the first waiting request only, then drops all waiting requests.
    public final void completePending(KfpResult.SendSessionIdResult result) {
        Iterator<SessionIdRequest> iterator = pendingCallbacks.iterator();
        if (iterator.hasNext()) {
            Function1<KfpResult.SendSessionIdResult, Unit> callback = iterator.next().getCallback();
            if (callback != null) {
                callback.invoke(result);
            }
        }
        pendingCallbacks.clear();
    }

    public final void enqueue(SessionIdRequest request) {
        // ArrayList.add always returns true, so every enqueued request sends one StartAction.
        if (queuedRequests.add(request)) {
            send(StartAction.instance, state);
        }
    }

    public final void processQueue(int packetId) {
        Iterator<SessionIdRequest> iterator = queuedRequests.iterator();
        // An empty queue leaves the packet id unused; otherwise only the oldest request is
        // handled.
        if (iterator.hasNext()) {
            SessionIdRequest request = iterator.next();
            // A session id that fails the medium length limit is answered with
            // SessionIdInvalidFormat and no packet is sent, but the request is still removed from
            // the queue.
            if (!StringLimits.INSTANCE.isWithinMediumLimit(request.getSessionId())) {
                Function1<KfpResult.SendSessionIdResult, Unit> callback = request.getCallback();
                if (callback != null) {
                    callback.invoke(KfpResult.SendSessionIdResult.SessionIdInvalidFormat.INSTANCE);
                }
            } else {
                SessionIdEventPacket packet = new SessionIdEventPacket(
                    request.getSessionId(),
                    packetId,
                    getCommonParameters()
                );
                Function1<KfpResult.SendSessionIdResult, Unit> callback = request.getCallback();
                // Requests without a callback are sent but not tracked, so their delivery results
                // are ignored.
                if (callback != null) {
                    callbacksByPacketId.put(packetId, new PendingCallback(packet, callback));
                }
                send(new ResultEvent2(packet), dispatcher);
            }
            // Removal happens in both branches, so each packet id consumes one request whenever
            // the queue is not empty.
            iterator.remove();
        }
    }

    /**
     * Pairs a sent packet with its non-null callback; equality and hash use both.
     */
    public static final class PendingCallback {
        public final SessionIdEventPacket event;
        public final Function1<KfpResult.SendSessionIdResult, Unit> callback;

        public PendingCallback(@NotNull SessionIdEventPacket event, @NotNull Function1<KfpResult.SendSessionIdResult, Unit> callback) {
            this.event = event;
            this.callback = callback;
        }

        @NotNull
        public final SessionIdEventPacket getEvent() {
            return event;
        }

        @NotNull
        public final Function1<KfpResult.SendSessionIdResult, Unit> getCallback() {
            return callback;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof PendingCallback)) return false;
            PendingCallback that = (PendingCallback) other;
            if (!Objects2.areEqual(event, that.event)) return false;
            return Objects2.areEqual(callback, that.callback);
        }

        @Override
        public int hashCode() {
            int result = event.hashCode();
            return result * 31 + callback.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return StringBuilders.appendClosing(new StringBuilder("CallbackData(event=").append(event).append(", kfpResultCallback="), callback, ')');
        }
    }

    /**
     * A queued session id with an optional callback; with a null callback, the hash is
     * sessionId.hashCode() * 31 + 0.
     */
    public static final class SessionIdRequest {
        public final String sessionId;
        public final Function1<KfpResult.SendSessionIdResult, Unit> callback;

        public SessionIdRequest(@NotNull String sessionId, Function1<KfpResult.SendSessionIdResult, Unit> callback) {
            this.sessionId = sessionId;
            this.callback = callback;
        }

        public final Function1<KfpResult.SendSessionIdResult, Unit> getCallback() {
            return callback;
        }

        @NotNull
        public final String getSessionId() {
            return sessionId;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof SessionIdRequest)) return false;
            SessionIdRequest that = (SessionIdRequest) other;
            if (!Objects2.areEqual(sessionId, that.sessionId)) return false;
            return Objects2.areEqual(callback, that.callback);
        }

        @Override
        public int hashCode() {
            int result = sessionId.hashCode();
            return result * 31 + (callback == null ? 0 : callback.hashCode());
        }

        @NotNull
        @Override
        public String toString() {
            return StringBuilders.appendClosing(new StringBuilder("SessionIdData(sessionId=").append(sessionId).append(", resultCallback="), callback, ')');
        }
    }

    /**
     * Singleton marker that the constructor sends to trigger initialize.
     */
    public static final class InitMarker extends Event {
        public static final InitMarker INSTANCE = new InitMarker();
    }
}
