/*
 * Tracks the current foreground activity as an actor and pushes it to registered actors. On
 * construction it posts StartEvent to itself, and handling that event registers it with the event
 * bus. onActivityChanged records each change in pendingActivity and posts it back to the tracker,
 * whose handleMessage fans it out to every subscriber. An EmptyState message subscribes the actor
 * it arrives with and replays the latest change to it, while NoneState answers with a snapshot
 * built from the bus's sink. Activities are held through WeakReference, so the Activity read back
 * may be null once it has been collected.
 */
package com.misavel.prevention;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import unnamed.ry;
import kotlin.Unit;

public final class ActivityTracker extends BaseEvent2 {
    public final BaseHandler2 eventBus;
    /**
     * Actors that receive each SessionContext; being a set, an actor that subscribes twice still
     * gets each context once.
     */
    public final HashSet subscribers;
    /**
     * Latest change, replayed to actors that subscribe later; null until the first change arrives.
     */
    public ActivityChanged pendingActivity;

    public ActivityTracker(BaseHandler2 eventBus) {
        super();
        eventBus.getClass();
        this.eventBus = eventBus;
        this.subscribers = new HashSet<>();
        // Start goes through the tracker's own mailbox, so the bus subscription happens in
        // handleMessage rather than inside the constructor.
        send(StartEvent.INSTANCE, this);
    }

    private final void deliverCurrentActivity(Actor recipient) {
        subscribers.add(recipient);
        ActivityChanged pending = pendingActivity;
        if (pending != null) {
            send(new SessionContext(pending.getActivity(),
                    ActivityHolder.instance.setActivity((Activity) pending.getActivityRef().get())), recipient);
        }
    }

    @Override
    public Object handleMessage(Event e, Actor self, Continuation rw) {
        if (e instanceof StartEvent) {
            subscribe();
        } else if (e instanceof ActivityChanged) {
            ActivityChanged changed = (ActivityChanged) e;
            dispatchActivity(changed.getActivity(), (Activity) changed.getActivityRef().get());
        } else if (e instanceof EmptyState) {
            deliverCurrentActivity(self);
        } else {
            // Types not handled above and not NoneState go to the base class.
            if (!(e instanceof NoneState)) {
                Object super_result = super.handleMessage(e, self, rw);
                // A suspended result from the base class is passed up unchanged so the caller can
                // resume later.
                if (super_result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return super_result;
                }
                return Unit.INSTANCE;
            }
            sendCurrentActivity(self);
        }
        return Unit.INSTANCE;
    }

    public final void sendCurrentActivity(Actor recipient) {
        ActivityHolder current;
        send(new ActivitySnapshot(ActivityHolder.instance.setActivity(
                (current = eventBus.getSink()) != null ? current.getActivity() : null)), recipient);
    }

    private final void subscribe() {
        eventBus.onEvent(new ry(this, (byte) 18));
    }

    // Remembers the latest activity change and posts it to this tracker.
    public static final Unit onActivityChanged(ActivityTracker tracker, AppState state, ActivityHolder holder) {
        state.getClass();
        tracker.send(tracker.pendingActivity = new ActivityChanged(state, holder != null ? holder.getActivity() : null), tracker);
        return Unit.INSTANCE;
    }

    public static final class ActivityChanged extends Event {
        public final WeakReference activityRef;
        public final AppState activity;

        public ActivityChanged(AppState state, Activity activity) {
            super();
            state.getClass();
            this.activity = state;
            this.activityRef = new WeakReference(activity);
        }

        public final WeakReference getActivityRef() {
            return this.activityRef;
        }

        public final AppState getActivity() {
            return this.activity;
        }
    }

    public static final class StartEvent extends Event {
        public static final StartEvent INSTANCE = new StartEvent();
    }

    /**
     * Builds one SessionContext and sends that same object to every current subscriber; with no
     * subscribers nothing is sent.
     */
    public final void dispatchActivity(AppState state, Activity activity) {
        SessionContext context = new SessionContext(state, ActivityHolder.instance.setActivity(activity));
        Iterator iter = subscribers.iterator();
        while (iter.hasNext()) {
            send(context, (Actor) iter.next());
        }
    }
}
