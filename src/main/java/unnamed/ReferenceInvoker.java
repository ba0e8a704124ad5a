/*
 * Adapts a two-argument function reference held in the base class's receiver. Kinds 0 to 3 call
 * the receiver as a OneArgFunction with the first argument and return Unit, ignoring the
 * continuation. Any other kind, including 4 from the one-argument constructor, forwards both
 * arguments to the receiver as a SuspendFunction2 and returns its result.
 */
package unnamed;

import java.io.Serializable;
import kotlin.Unit;

public final class ReferenceInvoker extends FunctionBase implements SuspendFunction2, java.io.Serializable {
    public final byte kind;

    public ReferenceInvoker(Object callbackRef) {
        // Describes the reference as arity 2 over SuspendFunction2.invoke, which matches the
        // default branch that kind 4 takes.
        super(2, callbackRef, SuspendFunction2.class, "invoke", "invoke(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);
        this.kind = 4;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // Every branch casts the value to Serializable and the continuation to
                // Continuation, so other types throw ClassCastException.
                Serializable item = (Serializable) value;
                kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) continuation;
                ((OneArgFunction) receiver).invoke(item);
                return unit;
            }
            case 1: {
                Serializable item = (Serializable) value;
                kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) continuation;
                ((OneArgFunction) receiver).invoke(item);
                return unit;
            }
            case 2: {
                Serializable item = (Serializable) value;
                kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) continuation;
                ((OneArgFunction) receiver).invoke(item);
                return unit;
            }
            case 3: {
                Serializable item = (Serializable) value;
                kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) continuation;
                ((OneArgFunction) receiver).invoke(item);
                return unit;
            }
            default: {
                Serializable item = (Serializable) value;
                kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) continuation;
                return ((SuspendFunction2) receiver).invoke(item, cont);
            }
        }
    }

    public ReferenceInvoker(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.kind = b;
    }
}
