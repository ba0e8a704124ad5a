/*
 * A single lifecycle listener whose kind byte chooses one of three behaviours, with target, holder
 * and action cast differently per kind. Kinds 0 and 1 start a subscription by invoking action on
 * target and keep it in a shared ObjectRef. Kind 0 does this on ON_RESUME and cancels on ON_PAUSE;
 * kind 1 does it on ON_START and cancels on ON_STOP. Any other kind keeps an observer in a
 * registry's observer list while the lifecycle is at or above a given state, running the
 * registry's change callback after each add or remove.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleEventDispatcher implements EventListener8 {
    /**
     * 0 and 1 select the subscription behaviours; every other value selects the registry
     * behaviour.
     */
    public final byte kind;
    public final Object target;
    /**
     * An ObjectRef holding the current subscription for kinds 0 and 1, and a Lifecycle.State for
     * all other kinds.
     */
    public final Serializable holder;
    public final Object action;

    /**
     * Argument order differs from field order: obj becomes target, serializable becomes holder,
     * obj2 becomes action and b becomes kind.
     */
    public LifecycleEventDispatcher(Object obj, Serializable serializable, Object obj2, byte b) {
        this.kind = b;
        this.target = obj;
        this.holder = serializable;
        this.action = obj2;
    }

    @Override
    public final void onEvent(LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        byte b = this.kind;
        Object obj = this.action;
        Serializable serializable = this.holder;
        Object obj2 = this.target;
        switch (b) {
            case 0: {
                LifecycleOwnerHolder source2 = (LifecycleOwnerHolder) obj2;
                kotlin.jvm.internal.Ref.ObjectRef animationStateRef = (kotlin.jvm.internal.Ref.ObjectRef) serializable;
                OneArgFunction oneArgFunction = (OneArgFunction) obj;
                switch (event) {
                    case ON_RESUME:
                        animationStateRef.element = oneArgFunction.invoke(source2);
                        break;
                    case ON_PAUSE: {
                        ResumeSubscription element = (ResumeSubscription) animationStateRef.element;
                        if (element != null) {
                            element.cancel();
                        }
                        // Clearing the ref makes a repeated pause a no-op instead of cancelling
                        // twice.
                        animationStateRef.element = null;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 1: {
                LifecycleHolder lifecycleHolder = (LifecycleHolder) obj2;
                kotlin.jvm.internal.Ref.ObjectRef animationStateRef = (kotlin.jvm.internal.Ref.ObjectRef) serializable;
                OneArgFunction oneArgFunction = (OneArgFunction) obj;
                switch (event) {
                    case ON_START:
                        animationStateRef.element = oneArgFunction.invoke(lifecycleHolder);
                        break;
                    case ON_STOP: {
                        StartSubscription element = (StartSubscription) animationStateRef.element;
                        if (element != null) {
                            element.cancel();
                        }
                        // As in kind 0, clearing keeps a second ON_STOP from cancelling the same
                        // subscription again.
                        animationStateRef.element = null;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default: {
                ResetStateCoroutine registry = (ResetStateCoroutine) obj2;
                androidx.lifecycle.Lifecycle.State lifecycleState = (androidx.lifecycle.Lifecycle.State) serializable;
                LifecycleObserver lifecycleObserver = (LifecycleObserver) obj;
                Runnable runnable = registry.onObserversChanged;
                CopyOnWriteArrayList copyOnWriteArrayList = registry.observers;
                // Event that moves the lifecycle up into the given state
                int i = lifecycleState.ordinal();
                // By Lifecycle.State ordinal, CREATED maps to ON_CREATE, STARTED to ON_START and
                // RESUMED to ON_RESUME; DESTROYED and INITIALIZED give null, which no delivered
                // event matches.
                androidx.lifecycle.Lifecycle.Event eventForState = i != 2 ? i != 3 ? i != 4 ? null : androidx.lifecycle.Lifecycle.Event.ON_RESUME : androidx.lifecycle.Lifecycle.Event.ON_START : androidx.lifecycle.Lifecycle.Event.ON_CREATE;
                // For state STARTED, an ON_START event adds the observer and notifies the
                // registry.
                if (event == eventForState) {
                    copyOnWriteArrayList.add(lifecycleObserver);
                    runnable.run();
                } else if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    registry.detach(lifecycleObserver);
                } else if (event == LifecycleStateEvents.downFrom(lifecycleState)) {
                    // CopyOnWriteArrayList.remove drops only the first occurrence and does nothing
                    // if the observer is absent; the callback still runs either way.
                    copyOnWriteArrayList.remove(lifecycleObserver);
                    runnable.run();
                }
                break;
            }
        }
    }
}
