/*
 * Wraps a coroutine Job as a disposable handle: dispose cancels the job only while it is still
 * active, and getJob returns the same job cast to Resolvable.
 */
package unnamed;

public final class CancellableHandle implements i14 {
  public final kotlinx.coroutines.Job cancellable;

  public CancellableHandle(kotlinx.coroutines.Job cancellable) {
      this.cancellable = cancellable;
  }

  @Override
  public final void dispose() {
      if (!this.cancellable.isActive()) {
          return;
      }
      this.cancellable.cancel(null);
  }

  @Override
  public final Resolvable getJob() {
      return (Resolvable)this.cancellable;
  }
}
