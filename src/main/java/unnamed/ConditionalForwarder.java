/*
 * Kotlin one-argument function with two behaviors chosen by the constructor overload. One behavior
 * forwards a string and its length when the string is short enough. The other forwards one list
 * entry when its argument is active. Both behaviors always return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class ConditionalForwarder implements Function1 {

    // 0: forwards the length and the string itself when it fits the limit;
    // 1: forwards the list entry at index "limit" when the container reports true
    public final byte kind;

    public final Function1 action;

    public final Object payload;
    public final int limit;

    /**
     * This overload sets kind 0, where the payload is the function that receives the accepted
     * string.
     */
    public ConditionalForwarder(int limit, Function1 action, Function1 payload) {
        this.kind = (byte) 0;
        this.limit = limit;
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        byte currentKind = kind;
        Unit unit = Unit.a;
        int currentLimit = limit;
        Object currentPayload = payload;
        Function1 function = action;
        switch (currentKind) {
            case 0:
                String str = (String) obj;
                // This throws NullPointerException for a null argument before any callback runs.
                str.getClass();
                // With a limit of 5, "hello" (length 5) calls action with 5 and then the payload
                // with "hello", while "hello!" calls neither.
                if (str.length() <= currentLimit) {
                    function.invoke(Integer.valueOf(str.length()));
                    ((Function1) currentPayload).invoke(str);
                }
                return unit;
            default:
                Container container = (Container) obj;
                container.getClass();
                // The argument must also implement Condition2, or a ClassCastException is thrown.
                if (((Condition2) container).isActive()) {
                    // Here limit is used as a list index, so a value outside the list size throws
                    // IndexOutOfBoundsException.
                    function.invoke(((List) currentPayload).get(currentLimit));
                }
                return unit;
        }
    }

    /**
     * This overload sets kind 1, where the payload list supplies the entry that gets forwarded.
     */
    public ConditionalForwarder(int limit, Function1 action, List payload) {
        this.kind = (byte) 1;
        this.action = action;
        this.payload = payload;
        this.limit = limit;
    }
}
