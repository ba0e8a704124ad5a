/*
 * A task that has already failed: it wraps the given error in one AttemptResult, which both
 * getState and getHandler return, and it never reports done. cancel, getSource and getParent throw
 * IllegalStateException, so callers may only read its result.
 */
package unnamed;

public final class ErrorCallState implements Task2 {
   public final AttemptResult errorResult;

   public ErrorCallState(Throwable error) {
      errorResult = new AttemptResult(this, null, error, 2);
   }

   @Override
   public final void cancel() {
      throw new IllegalStateException("unexpected cancel");
   }

   @Override
   public final boolean isDone() {
      return false;
   }

   @Override
   public final NetworkConnection getSource() {
      throw new IllegalStateException("unexpected call");
   }

   @Override
   public final AttemptResult getState() {
      return this.errorResult;
   }

   @Override
   public final Task2 getParent() {
      throw new IllegalStateException("unexpected retry");
   }

   @Override
   public final AttemptResult getHandler() {
      return this.errorResult;
   }
}
