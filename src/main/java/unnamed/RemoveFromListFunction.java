/*
 * Adapts a list's remove into a one-argument function. invoke casts the argument to
 * ListRequestJob, removes it from the bound receiver list, and returns Unit even when the item was
 * absent.
 */
package unnamed;

import kotlin.jvm.internal.AdaptedFunctionReference;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RemoveFromListFunction extends AdaptedFunctionReference implements Function1 {
    public RemoveFromListFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override // unnamed.nf5
    public final Object invoke(Object item) {
        ((List) this.receiver).remove((ListRequestJob) item);
        return Unit.INSTANCE;
    }
}
