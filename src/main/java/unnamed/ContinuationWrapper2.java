/*
 * Resumption state for WatchNextRepository.refresh: invokeSuspend stores the result, sets the
 * label's sign bit and calls refresh again with this object so refresh resumes from the saved
 * label.
 */
package unnamed;

public final class ContinuationWrapper2 extends Continuation2 {
   Object spilledValue;
   Object result;
   int label;
   final WatchNextRepository this$0;

   public ContinuationWrapper2(WatchNextRepository repository, Continuation2 completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refresh(this);
   }
}
