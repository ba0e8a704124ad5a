/*
 * When run, picks the session for the last item in the dispatcher's options, passing null to
 * findSession when the list is empty. It then posts code 1006 with a PostedResult carrying that
 * session, the sequence number and the start and end times. The lookup happens at run time, so it
 * reflects the items as they are then.
 */
package unnamed;

public final class ResultPostRunnable implements Runnable {
   public final HandlerHolder owner;
   public final int sequence;
   public final long startTime;
   public final long endTime;

   public ResultPostRunnable(HandlerHolder owner, int sequence, long startTime, long endTime) {
      this.owner = owner;
      this.sequence = sequence;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   @Override
   public final void run() {
      Dispatcher dispatcher = this.owner.dispatcher;
      ClientOptions options = dispatcher.options;
      SessionState2 session = dispatcher.findSession(
         ((AbstractImmutableList)options.items).isEmpty() ? null : (PeriodId)IterableHelpers.getLast((AbstractImmutableList)options.items)
      );
      dispatcher.post(session, 1006, new PostedResult(session, this.sequence, this.startTime, this.endTime));
   }
}
