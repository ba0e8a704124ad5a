/*
 * Passes a delegate continuation and context unchanged to Continuation2.
 */
package unnamed;

public final class FlowWrapper2 extends Continuation2 {
    public FlowWrapper2(kotlin.coroutines.Continuation delegate, CoroutineContext2 context) {
        super(delegate, context);
    }
}
