/*
 * Attaches headers to result payloads and forwards them to a PacketSender2. Each ResultEvent2
 * payload is paired with Headers built from its event id, the device id and the current exec
 * session id. The pair waits in pendingEvents and is sent as a PacketEvent once the handler is
 * started and a session id is known. A TokenEvent supplies the session id; the Start event queued
 * by the constructor sends the BaseSession an IdleCommand and marks the handler started; each
 * refresh retries the flush.
 */
package com.misavel.prevention;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.EventParam;
import unnamed.Objects2;
import kotlin.Unit;

public final class EventSessionHandler extends ControllerBase {

    public final DeviceIdentifier config2;
    public String execSessionId;
    // Events waiting until the handler has started and a session id is known.
    public final List pendingEvents;
    public final PacketSender2 sender;
    public final BaseSession startEvent;

    public EventSessionHandler(DeviceIdentifier deviceIdentifier, PacketSender2 packetSender2, ActionHandler actionHandler, BaseSession baseSession, DefaultScope defaultScope) {
        super(actionHandler, defaultScope);
        deviceIdentifier.getClass();
        packetSender2.getClass();
        actionHandler.getClass();
        baseSession.getClass();
        defaultScope.getClass();
        this.config2 = deviceIdentifier;
        this.sender = packetSender2;
        this.startEvent = baseSession;
        this.pendingEvents = new ArrayList();
        send(Start.INSTANCE, this);
    }

    private final void onSessionStart() {
        send(IdleCommand.instance, this.startEvent);
        markStarted();
    }

    @Override
    public Object handleMessage(Event event, Actor actor, Continuation continuation) {
        if (event instanceof Start) {
            onSessionStart();
        } else if (event instanceof ResultEvent2) {
            enqueueEvent(((ResultEvent2) event).getPayload());
        } else if (event instanceof TokenEvent) {
            setExecSessionId(((TokenEvent) event).getToken());
        } else {
            Object result = super.handleMessage(event, actor, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object onRefresh(Continuation continuation) {
        flushPendingEvents();
        return Unit.INSTANCE;
    }

    public final void flushPendingEvents() {
        // Both conditions must hold before anything is sent; until then events stay queued in
        // order, and each one is removed after sending so none goes out twice.
        if (isStarted() && this.execSessionId != null) {
            Iterator it = this.pendingEvents.iterator();
            while (it.hasNext()) {
                EventParam eventParam = (EventParam) it.next();
                send(new PacketSender2.PacketEvent((BaseEvent3) eventParam.getFirst(), (Headers) eventParam.getSecond()), this.sender);
                it.remove();
            }
        }
    }

    /**
     * A payload that arrives before any TokenEvent fails through Objects2.throwUninitialized, so
     * only payloads that come after a session id is set get queued. The session id is copied into
     * the headers at queue time.
     */
    public final void enqueueEvent(BaseEvent3 baseEvent3) {
        int eventId = baseEvent3.getEventId();
        String deviceId = this.config2.getDeviceId();
        String str = this.execSessionId;
        if (str == null) {
            Objects2.throwUninitialized("execSessionId");
            throw null;
        }
        Headers headers = new Headers(eventId, deviceId, str);
        this.pendingEvents.add(new EventParam(baseEvent3, headers));
        flushPendingEvents();
    }

    /**
     * A later TokenEvent changes the id only for events queued after it; events already queued
     * keep the headers they were built with.
     */
    public final void setExecSessionId(String str) {
        this.execSessionId = str;
        flushPendingEvents();
    }

    public static final class Start extends Event {

        public static final Start INSTANCE = new Start();
    }
}
