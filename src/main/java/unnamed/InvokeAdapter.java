/*
 * Adapts a function reference to a one-argument call whose argument is a Continuation, with the
 * kind byte choosing which receiver method runs.
 */
package unnamed;

public final class InvokeAdapter extends FunctionReference implements OneArgFunction, SuspendFunction {
    public final byte kind;

    public InvokeAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        // Kind 0 closes the receiver and returns Unit; every other value runs the receiver as a
        // SuspendAction with the continuation.
        switch (this.kind) {
            case 0:
                Continuation continuation = (Continuation) obj;
                ((ReceiverCloser) this.receiver).close();
                return Unit.INSTANCE;
            default:
                Continuation continuation2 = (Continuation) obj;
                Object outcome = ((SuspendAction) this.receiver).execute(continuation2);
                // The suspension marker is passed back untouched so the caller suspends too; any
                // finished result is replaced by Unit.
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = outcome;
                } else {
                    result = Unit.INSTANCE;
                }
                return result;
        }
    }
}
