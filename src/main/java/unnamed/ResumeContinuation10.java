/*
 * A continuation for DnsProbe.probe. invokeSuspend stores the resumed value in result, sets
 * label's sign bit, and re-enters probe with null arguments and this continuation.
 */
package unnamed;

public final class ResumeContinuation10 extends Continuation2 {
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;

   public ResumeContinuation10(kotlin.coroutines.Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return DnsProbe.probe(null, null, null, this);
   }
}
