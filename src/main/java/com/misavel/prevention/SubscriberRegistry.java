/*
 * Result sink that keeps a set of subscribing actors and fans each received result out to them. A
 * ReadySignal registers its sender, an IdleEvent unregisters it, and a KfpResultHolder triggers
 * publish; everything else is handled by ResultSink.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.KfpResult;

import java.util.HashSet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class SubscriberRegistry extends ResultSink {
    /**
     * A HashSet, so registering twice keeps one entry and publish order is unspecified.
     */
    public final HashSet subscribers = new HashSet();

    private final void addSubscriber(Actor actor) {
        this.subscribers.add(actor);
    }

    private final void removeSubscriber(Actor actor) {
        this.subscribers.remove(actor);
    }

    @Override
    public Object handleMessage(Event event, Actor actor, Continuation continuation) {
        if (event instanceof ReadySignal) {
            addSubscriber(actor);
        } else if (event instanceof IdleEvent) {
            removeSubscriber(actor);
        } else if (event instanceof KfpResultHolder) {
            publish(((KfpResultHolder) event).getResult());
        } else {
            Object obj = super.handleMessage(event, actor, continuation);
            if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return obj;
            }
        }
        return Unit.INSTANCE;
    }

    public final void publish(KfpResult kfpResult) {
        // Sends a new ResultEvent to each subscriber; with none registered nothing is sent.
        for (Actor actor : (HashSet<Actor>) this.subscribers) {
            send(new ResultEvent(kfpResult), actor);
        }
    }
}
