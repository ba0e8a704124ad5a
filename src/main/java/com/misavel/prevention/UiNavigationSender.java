/*
 * Actor that sends UI navigation events and reports outcomes to caller callbacks.
 * SendResultRequest messages become requests held in queuedNavigations until the tracker is ready
 * and sending is allowed. Each accepted request then moves to pendingNavigations and triggers a
 * StartAction to packetSender. Each PacketIdMessage turns the oldest pending request into a
 * UiNavigationEvent sent to deliveryTarget, keeping its callback in callbacks under that id until
 * a ResultEvent reports the packet result. A bad region or disabled sending clears the queue
 * through notifyQueuedNavigations.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.KfpResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.Objects2;
import unnamed.OneArgFunction;
import kotlin.Unit;

public final class UiNavigationSender extends BaseTracker {
    public final CommonEventState packetSender;
    public final ControllerBase deliveryTarget;
    public final ResultSink navigationSource;
    /**
     * Accepted requests, oldest first, each waiting for a packet id.
     */
    public final List pendingNavigations;
    /**
     * Requests held before readiness, or held while they are being rejected; onRefresh drains them
     * into pendingNavigations.
     */
    public final List queuedNavigations;
    /**
     * Callbacks keyed by packet id. Only non-null callbacks are stored, which lets the Success
     * path invoke them without a null check.
     */
    public final Map callbacks;

    public UiNavigationSender(CommonEventState packetSender, ControllerBase deliveryTarget,
                              ActionHandler handler, ResultSink navigationSource,
                              DefaultScope scope, PreferencesController controller) {
        super(handler, scope, controller);
        this.packetSender = packetSender;
        this.deliveryTarget = deliveryTarget;
        this.navigationSource = navigationSource;
        this.pendingNavigations = new ArrayList();
        this.queuedNavigations = new ArrayList();
        this.callbacks = new LinkedHashMap();
        // Startup is posted to itself as a message, so registration and the first refresh go
        // through handleMessage rather than running inside the constructor.
        send(StartEvent.INSTANCE, this);
    }

    /**
     * On PacketDelivered it reports Success and removes the entry. On PacketNotDelivered it
     * reports ResendAfterNetworkError but keeps the entry, so a later delivery can still report
     * Success. Other result types are ignored.
     */
    private void handlePacketResult(KfpResult result) {
        if (result instanceof KfpResult.PacketDelivered) {
            KfpResult.PacketDelivered delivered = (KfpResult.PacketDelivered) result;
            UiNavigationSender.CallbackData callbackData = (UiNavigationSender.CallbackData) this.callbacks.get(delivered.getPacket().getHeaders().getCounter());
            if (callbackData != null) {
                callbackData.getKfpResultCallback().invoke(KfpResult.SendUiNavigationResult.Success.INSTANCE);
                this.callbacks.remove(Integer.valueOf(callbackData.getEvent().getEventId()));
            }
        } else if (result instanceof KfpResult.PacketNotDelivered) {
            KfpResult.PacketNotDelivered notDelivered = (KfpResult.PacketNotDelivered) result;
            UiNavigationSender.CallbackData callbackData = (UiNavigationSender.CallbackData) this.callbacks.get(notDelivered.getPacket().getHeaders().getCounter());
            if (callbackData != null) {
                OneArgFunction kfpResultCallback = callbackData.getKfpResultCallback();
                if (kfpResultCallback != null) {
                    kfpResultCallback.invoke(KfpResult.SendUiNavigationResult.ResendAfterNetworkError.INSTANCE);
                }
            }
        }
    }

    /**
     * Sends Register to navigationSource, then runs the base class's refreshState.
     */
    private void onStart() {
        send(Register.INSTANCE, this.navigationSource);
        refreshState();
    }

    /**
     * Checks its cases in order. Once started, in a bad region, the request is queued and the
     * queue is reported with BadRegion and cleared. Before readiness it is queued silently for
     * onRefresh. When ready with sending enabled it goes straight to pending. Otherwise it is
     * queued and reported with DisabledInConfig. isBadRegion is compared with TRUE, so a null
     * answer counts as not bad.
     */
    public final void requestNavigation(UiNavigationSender.UiNavigationData navigationData) {
        if (isStarted() && Objects2.areEqual(getPreferences().isBadRegion(), Boolean.TRUE)) {
            this.queuedNavigations.add(navigationData);
            notifyQueuedNavigations(KfpResult.SendUiNavigationResult.BadRegion.INSTANCE);
        } else if (!isReady()) {
            this.queuedNavigations.add(navigationData);
        } else if (getConfig().isSendingEnabled()) {
            enqueueNavigation(navigationData);
        } else {
            this.queuedNavigations.add(navigationData);
            notifyQueuedNavigations(KfpResult.SendUiNavigationResult.DisabledInConfig.INSTANCE);
        }
    }

    /**
     * Drains the queue into pending only when sending is enabled and the region is not bad;
     * otherwise it reports and clears the queue. Removing through the iterator avoids
     * ConcurrentModificationException while walking the same list.
     */
    @Override
    public Object onRefresh(Continuation continuation) {
        if (getConfig().isSendingEnabled()) {
            if (Objects2.areEqual(getPreferences().isBadRegion(), Boolean.TRUE)) {
                notifyQueuedNavigations(KfpResult.SendUiNavigationResult.BadRegion.INSTANCE);
            } else {
                Iterator it = this.queuedNavigations.iterator();

                while (it.hasNext()) {
                    enqueueNavigation((UiNavigationSender.UiNavigationData) it.next());
                    it.remove();
                }
            }
        } else {
            notifyQueuedNavigations(KfpResult.SendUiNavigationResult.DisabledInConfig.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    /**
     * Messages of its own types are handled here and finish with Unit. Any other message goes to
     * the base class, and a COROUTINE_SUSPENDED result from it is passed back unchanged so the
     * coroutine machinery can resume it.
     */
    @Override
    public Object handleMessage(Event message, Actor sender, Continuation continuation) {
        if (message instanceof UiNavigationSender.StartEvent) {
            onStart();
        } else if (message instanceof SendResultRequest) {
            SendResultRequest event = (SendResultRequest) message;
            requestNavigation(new UiNavigationSender.UiNavigationData(event.getKey(), event.getCallback()));
        } else if (message instanceof PacketIdMessage) {
            PacketIdMessage event = (PacketIdMessage) message;
            sendPendingNavigation(event.getPacketId());
        } else if (!(message instanceof ResultEvent)) {
            Object handled = super.handleMessage(message, sender, continuation);
            if (handled == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return handled;
            }
        } else {
            ResultEvent event = (ResultEvent) message;
            handlePacketResult(event.getResult());
        }
        return Unit.INSTANCE;
    }

    public final void notifyQueuedNavigations(KfpResult.SendUiNavigationResult result) {
        Iterator iterator = this.queuedNavigations.iterator();
        if (iterator.hasNext()) {
            UiNavigationSender.UiNavigationData navigationData = (UiNavigationSender.UiNavigationData) iterator.next();
            OneArgFunction callback = navigationData.getResultCallback();
            if (callback != null) {
                callback.invoke(result);
            }
        }
        // Emptying the queue means these requests are dropped and are not sent later, even if
        // sending becomes possible.
        this.queuedNavigations.clear();
    }

    /**
     * ArrayList.add always returns true, so each call appends the request and sends one
     * StartAction to packetSender.
     */
    public final void enqueueNavigation(UiNavigationSender.UiNavigationData navigationData) {
        if (this.pendingNavigations.add(navigationData)) {
            send(StartAction.instance, this.packetSender);
        }
    }

    /**
     * Each packet id serves at most the oldest pending request, and with nothing pending the id
     * goes unused. The request leaves pendingNavigations whether it was sent or rejected.
     */
    public final void sendPendingNavigation(int packetId) {
        Iterator iterator = this.pendingNavigations.iterator();
        if (iterator.hasNext()) {
            UiNavigationSender.UiNavigationData navigationData = (UiNavigationSender.UiNavigationData) iterator.next();

            // A name that fails StringLimits' long-length check is reported as
            // NavigationPointInvalidFormatError, is never sent, and leaves no callback entry.
            if (!StringLimits.INSTANCE.isWithinLongLimit(navigationData.getEventName())) {
                OneArgFunction callback = navigationData.getResultCallback();
                if (callback != null) {
                    callback.invoke(KfpResult.SendUiNavigationResult.NavigationPointInvalidFormatError.INSTANCE);
                }
            } else {
                UiNavigationEvent uiNavigationEvent = new UiNavigationEvent(navigationData.getEventName(), packetId, getCommonParameters());
                OneArgFunction callback = navigationData.getResultCallback();
                // The callback is stored under packetId before the event goes to deliveryTarget; a
                // request without a callback leaves no entry.
                if (callback != null) {
                    this.callbacks.put(Integer.valueOf(packetId), new UiNavigationSender.CallbackData(uiNavigationEvent, callback));
                }

                send(new ResultEvent2(uiNavigationEvent), this.deliveryTarget);
            }

            iterator.remove();
        }
    }

    /**
     * Pairs a sent event with its callback. hashCode needs both fields non-null, which
     * sendPendingNavigation ensures when it creates entries.
     */
    public static final class CallbackData {
        public final UiNavigationEvent event;
        public final OneArgFunction kfpResultCallback;

        public CallbackData(UiNavigationEvent event, OneArgFunction kfpResultCallback) {
            this.event = event;
            this.kfpResultCallback = kfpResultCallback;
        }

        public final UiNavigationEvent getEvent() {
            return this.event;
        }

        public final OneArgFunction getKfpResultCallback() {
            return this.kfpResultCallback;
        }

        @Override
        public boolean equals(Object second) {
            if (this == second) {
                return true;
            }

            if (!(second instanceof UiNavigationSender.CallbackData callbackData)) {
                return false;
            }

            if (!Objects2.areEqual(this.event, callbackData.event)) {
                return false;
            }
            if (!Objects2.areEqual(this.kfpResultCallback, callbackData.kfpResultCallback)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Equals callbackHash + 31 × eventHash, so both fields used by equals also feed the
            // hash.
            return this.kfpResultCallback.hashCode() + (this.event.hashCode() * 31);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("CallbackData(event=");
            sb.append(this.event);
            sb.append(", kfpResultCallback=");
            return unnamed.StringBuilders.appendClosing(sb, this.kfpResultCallback, ')');
        }
    }

    /**
     * Singleton message the tracker sends to itself from its constructor to trigger onStart.
     */
    public static final class StartEvent extends Event {
        public static final StartEvent INSTANCE = new StartEvent();
    }

    /**
     * One requested navigation: an event name, which must be non-null for hashCode, and an
     * optional callback. With a null callback the outcome is never reported.
     */
    public static final class UiNavigationData {
        public final String eventName;
        public final OneArgFunction resultCallback;

        public UiNavigationData(String eventName, OneArgFunction resultCallback) {
            this.eventName = eventName;
            this.resultCallback = resultCallback;
        }

        public final String getEventName() {
            return this.eventName;
        }

        public final OneArgFunction getResultCallback() {
            return this.resultCallback;
        }

        @Override
        public boolean equals(Object second) {
            if (this == second) {
                return true;
            }

            if (!(second instanceof UiNavigationSender.UiNavigationData data)) {
                return false;
            }

            if (!Objects2.areEqual(this.eventName, data.eventName)) {
                return false;
            }
            if (!Objects2.areEqual(this.resultCallback, data.resultCallback)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For eventName "a" and a null callback the hash is 97 × 31 + 0 = 3007.
            int hashCode = this.eventName.hashCode() * 31;
            OneArgFunction callback = this.resultCallback;
            return hashCode + (callback == null ? 0 : callback.hashCode());
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("UiNavigationData(eventName=");
            sb.append(this.eventName);
            sb.append(", resultCallback=");
            return unnamed.StringBuilders.appendClosing(sb, this.resultCallback, ')');
        }
    }
}
