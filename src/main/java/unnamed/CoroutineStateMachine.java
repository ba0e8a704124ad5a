/*
 * Continuation frame for RepeatingTicker.repeatWhile; its fields keep locals across suspensions,
 * and invokeSuspend stores the result, sets label's top bit, and re-enters repeatWhile passing
 * itself, with zeros and null.
 */
package unnamed;

public final class CoroutineStateMachine extends Continuation2 {
  int savedInt;
  long savedLong0;
  long savedLong1;
  long savedLong2;
  Object savedObject;
  int label;
  Object result;
  final RepeatingTicker owner;

  public CoroutineStateMachine(RepeatingTicker owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.repeatWhile(0L, 0L, null, this);
  }
}
