/*
 * Hands out increasing ids to actors that send StartAction, counting on from the events counter
 * stored in preferences. Until that counter has been read, requesting actors wait in an ordered
 * set; the refresh callback reads the counter once and serves them in arrival order. Each id
 * issued is also sent to the preferences controller as an IntState.
 */
package com.misavel.prevention;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class DeferredRequestHandler extends CommonEventState {
    public final PreferencesController parent;
    // Null until the stored counter has been read.
    public AtomicInteger pendingCount;
    // Actors that asked for an id before the counter was available.
    public final Set pendingSet;

    public DeferredRequestHandler(PreferencesController preferencesController) {
        super(preferencesController);
        preferencesController.getClass();
        this.parent = preferencesController;
        this.pendingSet = new LinkedHashSet();
        // Start goes through handleMessage like any other event, and handling it marks this
        // handler started.
        send(Start.INSTANCE, this);
    }

    private final void onStart() {
        markStarted();
    }

    @Override
    public Object handleMessage(Event event, Actor actor, Continuation continuation) {
        if (event instanceof Start) {
            onStart();
        } else if (event instanceof StartAction) {
            addPending(actor);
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
        flushPending();
        return Unit.INSTANCE;
    }

    /**
     * Repeated requests from one actor before the counter loads collapse into one entry, because
     * the set keeps each actor only once.
     */
    public final void addPending(Actor actor) {
        AtomicInteger atomicInteger = this.pendingCount;
        if (atomicInteger == null) {
            this.pendingSet.add(actor);
            return;
        }
        int packetId = atomicInteger.incrementAndGet();
        send(new IntState(packetId), this.parent);
        send(new PacketIdMessage(packetId), actor);
    }

    /**
     * Runs once, since later calls return early after pendingCount is set. Example: with a stored
     * counter of 41 and waiting actors A then B, A gets id 42 and B gets 43, and the parent
     * receives IntState 42, then 43. The addPending calls inside the loop never add to the set,
     * because pendingCount is already set when they run.
     */
    public final void flushPending() {
        if (this.pendingCount != null) {
            return;
        }
        this.pendingCount = new AtomicInteger(getPreferences().getEventsCounter());
        Set set = this.pendingSet;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Actor actor = (Actor) it.next();
            addPending(actor);
        }
        set.clear();
    }

    public static final class Start extends Event {
        public static final Start INSTANCE = new Start();
    }
}
