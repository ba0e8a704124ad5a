/*
 * Handles user-login requests as an actor. SendLoginMessage requests wait in pendingRequests until
 * the controller is ready and login is enabled in config; then they move to queuedRequests and
 * each one sends StartAction to dispatcher. A PacketIdMessage makes processQueue validate the
 * oldest queued request and send a UserLoginPacket to channel, keeping its callback in callbacks
 * under the packet id. ResultEvent delivery outcomes are later matched to those callbacks by the
 * packet header counter. When bad region or disabled config blocks sending, completeFirstPending
 * answers the first waiting request and drops the others.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.KfpLoginResult;
import com.misavel.prevention.mobile.kit.results.KfpResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.jh6;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ElementSourceImpl extends AbstractCallController {
    /**
     * Requests received before readiness, or held while a blocking result is reported.
     */
    public final List pendingRequests;
    /**
     * Requests waiting for a packet id; processQueue always takes the first one.
     */
    public final List queuedRequests;
    /**
     * Packet id to PendingCallback; entries exist only for requests that supplied a non-null
     * callback.
     */
    public final Map callbacks;
    public final ControllerBase channel;
    public final CommonEventState dispatcher;
    public final ResultSink state;

    public ElementSourceImpl(CommonEventState dispatcher, ControllerBase channel,
                             ActionHandler actionManager, ResultSink callbackHandler,
                             DefaultScope logger, PreferencesController preferencesController) {
        super(actionManager, logger, preferencesController);
        this.dispatcher = dispatcher;
        this.channel = channel;
        this.state = callbackHandler;
        this.pendingRequests = new ArrayList();
        this.queuedRequests = new ArrayList();
        this.callbacks = new LinkedHashMap();
        // Posting StartEvent to itself defers initialization to handleMessage instead of running
        // it inside the constructor.
        this.send(ElementSourceImpl.StartEvent.INSTANCE, this);
    }

    private void initialize() {
        // Announces readiness to the result sink before start() is called.
        this.send(ReadySignal.INSTANCE, this.state);
        this.start();
    }

    // takes at most one queued request for the given packet id
    public final void processQueue(int packetId) {
        // An empty queue leaves the packet id unused and sends nothing.
        Iterator iterator = this.queuedRequests.iterator();
        if (iterator.hasNext()) {
            LoginRequest data = (LoginRequest) iterator.next();
            StringLimits limiter = StringLimits.INSTANCE;
            String val = data.getUserId();
            // A null userId is checked as the empty string, so it passes or fails the same way an
            // empty id would.
            if (!limiter.isWithinShortLimit(val != null ? val : "")) {
                Function1 cb = data.getMobileKitCallback();
                if (cb != null) {
                    cb.invoke(KfpResult.SendLoginResult.UserIdInvalidFormat.INSTANCE);
                }
            } else {
                String name = data.getUserName();
                // A null userName is allowed; only a non-null name that fails the short limit is
                // rejected.
                if (name != null && !limiter.isWithinShortLimit(name)) {
                    Function1 cb = data.getMobileKitCallback();
                    if (cb != null) {
                        cb.invoke(KfpResult.SendLoginResult.UserNameInvalidFormat.INSTANCE);
                    }
                } else {
                    // The packet id becomes the event id, which dispatchResult later matches
                    // against the packet header counter.
                    UserLoginPacket event = new UserLoginPacket(data.getUserId(), data.getUserName(), data.getResult(), packetId, this.getCommonParameters());
                    Function1 cb = data.getMobileKitCallback();
                    if (cb != null) {
                        callbacks.put(packetId, new PendingCallback(event, cb));
                    }

                    this.send(new ResultEvent2(event), this.channel);
                }
            }

            // The request leaves the queue whether it was sent or rejected, so a rejected request
            // is never retried.
            iterator.remove();
        }

    }

    /**
     * Returns Unit without suspending: disabled config reports DisabledInConfig, a bad region
     * reports BadRegion, and otherwise every pending request is moved to the queue in order.
     */
    @Override
    public Object onRefresh(Continuation continuation) {
        boolean enabled = this.getConfig().isUserLoginEnabled();

        if (enabled) {
            if (jh6.g(this.getPreferences().isBadRegion(), Boolean.TRUE)) {
                this.completeFirstPending(KfpResult.SendLoginResult.BadRegion.INSTANCE);
            } else {
                Iterator iterator = this.pendingRequests.iterator();
                while (iterator.hasNext()) {
                    LoginRequest item = (LoginRequest) iterator.next();

                    this.enqueueRequest(item);
                    iterator.remove();
                }
            }
        } else {
            this.completeFirstPending(KfpResult.SendLoginResult.DisabledInConfig.INSTANCE);
        }

        return Unit.INSTANCE;
    }

    /**
     * Results other than delivered or not delivered are ignored.
     */
    private void dispatchResult(KfpResult result) {
        if (result instanceof KfpResult.PacketDelivered) {
            PendingCallback data2 = (PendingCallback) this.callbacks.get(((KfpResult.PacketDelivered) result).getPacket().getHeaders().getCounter());
            if (data2 != null) {
                // The callback is not null-checked because entries are only stored when a callback
                // exists.
                data2.getCallback().invoke(KfpResult.SendLoginResult.Success.INSTANCE);
                // Removes the entry by the event id, which equals the packet id used as the key.
                this.callbacks.remove(data2.getEvent().getEventId());
            }
        } else if (result instanceof KfpResult.PacketNotDelivered) {
            PendingCallback cb = (PendingCallback) this.callbacks.get(((KfpResult.PacketNotDelivered) result).getPacket().getHeaders().getCounter());
            if (cb != null) {
                Function1 mobileKitCallback = cb.getCallback();
                if (mobileKitCallback != null) {
                    // The entry stays in callbacks after a network error, so a later
                    // PacketDelivered for the same counter can still report Success.
                    mobileKitCallback.invoke(KfpResult.SendLoginResult.ResendAfterNetworkError.INSTANCE);
                }
            }
        }
    }

    /**
     * Only the first pending request's callback gets the result; the whole list is then cleared.
     * With three pending requests and disabled config, the first receives DisabledInConfig and the
     * other two get no callback.
     */
    public final void completeFirstPending(KfpResult.SendLoginResult result) {
        Iterator iterator = this.pendingRequests.iterator();
        if (iterator.hasNext()) {
            LoginRequest item = (LoginRequest) iterator.next();
            Function1 cb = item.getMobileKitCallback();
            if (cb != null) {
                cb.invoke(result);
            }

        }

        this.pendingRequests.clear();
    }

    public final void enqueueLogin(String userId, String userName,
                                   KfpLoginResult result,
                                   Function1 cb) {
        // On a bad region the new request is added last, so if others were already pending the
        // oldest receives BadRegion and the new one is dropped.
        if (this.isStarted() && jh6.g(this.getPreferences().isBadRegion(), Boolean.TRUE)) {
            this.pendingRequests.add(new LoginRequest(userId, userName, result, cb));
            this.completeFirstPending(KfpResult.SendLoginResult.BadRegion.INSTANCE);
        } else {
            boolean initialized = this.isReady();

            if (!initialized) {
                this.pendingRequests.add(new LoginRequest(userId, userName, result, cb));
            } else {
                boolean enabled = this.getConfig().isUserLoginEnabled();

                if (enabled) {
                    // Pending requests are flushed before the new one is queued, so requests keep
                    // their arrival order.
                    Iterator iterator = this.pendingRequests.iterator();
                    while (iterator.hasNext()) {
                        LoginRequest item = (LoginRequest) iterator.next();

                        this.enqueueRequest(item);
                        iterator.remove();
                    }

                    this.enqueueRequest(new LoginRequest(userId, userName, result, cb));
                } else {
                    this.pendingRequests.add(new LoginRequest(userId, userName, result, cb));
                    this.completeFirstPending(KfpResult.SendLoginResult.DisabledInConfig.INSTANCE);
                }
            }
        }
    }

    /**
     * ArrayList.add always returns true, so every request sends one StartAction to dispatcher.
     */
    public final void enqueueRequest(LoginRequest data) {
        if (this.queuedRequests.add(data)) {
            this.send(StartAction.instance, this.dispatcher);
        }

    }

    /**
     * Routes the messages this class knows; other non-ResultEvent messages go to the superclass,
     * and COROUTINE_SUSPENDED is passed back so the caller suspends.
     */
    @Override
    public Object handleMessage(Event message, Actor sender, Continuation continuation) {
        if (message instanceof ElementSourceImpl.StartEvent) {
            this.initialize();
        } else if (message instanceof SendLoginMessage) {
            this.enqueueLogin(((SendLoginMessage) message).getUserId(), ((SendLoginMessage) message).getUserName(), ((SendLoginMessage) message).getLoginResult(), ((SendLoginMessage) message).getCallback());
        } else if (message instanceof PacketIdMessage) {
            this.processQueue(((PacketIdMessage) message).getPacketId());
        } else {
            if (!(message instanceof ResultEvent)) {
                Object superResult = super.handleMessage(message, sender, continuation);
                if (superResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return superResult;
                }

                return Unit.INSTANCE;
            }

            this.dispatchResult(((ResultEvent) message).getResult());
        }

        return Unit.INSTANCE;
    }

    /**
     * One login call's inputs; equality compares userId, userName and callback through jh6.g and
     * result by identity.
     */
    public static final class LoginRequest {
        public final String userId;
        public final String userName;
        public final KfpLoginResult result;
        public final Function1 mobileKitCallback;

        public LoginRequest(String userId, String userName, KfpLoginResult result, Function1 mobileKitCallback) {
            this.userId = userId;
            this.userName = userName;
            this.result = result;
            this.mobileKitCallback = mobileKitCallback;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final String getUserName() {
            return this.userName;
        }

        public final KfpLoginResult getResult() {
            return this.result;
        }

        public final Function1 getMobileKitCallback() {
            return this.mobileKitCallback;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof LoginRequest)) {
                    return false;
                }

                LoginRequest request = (LoginRequest) other;
                if (!jh6.g(this.userId, request.userId)) {
                    return false;
                }

                if (!jh6.g(this.userName, request.userName)) {
                    return false;
                }

                if (this.result != request.result) {
                    return false;
                }

                if (!jh6.g(this.mobileKitCallback, request.mobileKitCallback)) {
                    return false;
                }
            }

            return true;
        }

        public int hashCode() {
            return ((((((this.userId != null ? this.userId.hashCode() : 0) * 31)
                    + (this.userName != null ? this.userName.hashCode() : 0)) * 31)
                    + (this.result != null ? this.result.hashCode() : 0)) * 31)
                    + (this.mobileKitCallback != null ? this.mobileKitCallback.hashCode() : 0);
        }

        public String toString() {
            return "UserLoginData(userId=" + this.userId + ", userName=" + this.userName + ", result=" + this.result + ", mobileKitResult=" + this.mobileKitCallback + ')';
        }
    }

    /**
     * Links a sent packet to the callback that must hear its delivery outcome; hashCode
     * dereferences both fields.
     */
    public static final class PendingCallback {
        public final UserLoginPacket event;
        public final Function1 callback;

        public PendingCallback(UserLoginPacket event, Function1 callback) {
            this.event = event;
            this.callback = callback;
        }

        public final UserLoginPacket getEvent() {
            return this.event;
        }

        public final Function1 getCallback() {
            return this.callback;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof PendingCallback)) {
                    return false;
                }

                PendingCallback pending = (PendingCallback) other;
                if (!jh6.g(this.event, pending.event)) {
                    return false;
                }

                if (!jh6.g(this.callback, pending.callback)) {
                    return false;
                }
            }

            return true;
        }

        public int hashCode() {
            return this.event.hashCode() * 31 + this.callback.hashCode();
        }

        public String toString() {
            return "CallbackData(event=" + this.event + ", kfpResultCallback=" + this.callback + ')';
        }
    }

    // sent to this actor
    public static final class StartEvent extends Event {
        public static final StartEvent INSTANCE = new StartEvent();
    }
}
