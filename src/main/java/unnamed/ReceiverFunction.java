/*
 * Function object whose invoke casts its argument to a Continuation and returns the result of
 * calling execute with it on the receiver, cast to ReceiverType.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ReceiverFunction extends FunctionBase implements Function1, Disposable {
    public ReceiverFunction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        return ((ReceiverType) this.receiver).execute(continuation);
    }
}
