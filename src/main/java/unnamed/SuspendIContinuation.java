/*
 * Continuation for SuspendingHandler.process. It holds the saved locals L$0 to L$2, the resume
 * label and the latest result, and on resumption it calls process again with itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class SuspendIContinuation extends Continuation2 {

  Object L$0;

  Object L$1;

  Object L$2;

  int label;

  Object result;

  final SuspendingHandler outer$0;

  public SuspendIContinuation(SuspendingHandler outer$0, Continuation2 completion) {
    super(completion);
    this.outer$0 = outer$0;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Flags the call as a resumption before re-entering the suspend function.
    this.label |= Integer.MIN_VALUE;

    // The other arguments are passed as null, and the fields of this continuation carry the state
    // that process reads back.
    return this.outer$0.process(null, null, null, this);
  }
}
