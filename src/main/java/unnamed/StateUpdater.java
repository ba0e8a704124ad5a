/*
 * Two-argument lambda that casts its first argument to ComposeNode without otherwise using it,
 * stores the second, cast to ComposeScope, as the owner's current state, and returns Unit.
 */
package unnamed;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class StateUpdater extends Lambda implements Function2 {
    final StateHolder owner;

    public StateUpdater(StateHolder stateHolder) {
        super(2);
        this.owner = stateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast still throws ClassCastException if the first argument is not a ComposeNode.
        ComposeNode composeNode = (ComposeNode) obj;
        this.owner.getState().current = (ComposeScope) obj2;
        return Unit.INSTANCE;
    }
}
