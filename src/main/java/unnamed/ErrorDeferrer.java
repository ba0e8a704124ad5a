package unnamed;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/** Defers throwing exceptions until a certain condition occurs. */
public final class ErrorDeferrer {
  /**
   * Marks both a missing deadline and a missing retry time. Equals Long.MIN_VALUE + 1.
   */
  private static final long TIME_UNSET = -9223372036854775807L;

  public Serializable pendingError;
  public long deadlineMillis;
  public long nextRetryMillis;

  public ErrorDeferrer() {
    deadlineMillis = TIME_UNSET;
    nextRetryMillis = TIME_UNSET;
  }

  /**
   * Records an error.
   *
   * @param error The error.
   * @throws Exception The deferred error, if the condition has occurred.
   */
  public void recordError(Exception error) {
    // Keeps the first error. Once the retry budget is at or below zero, the deadline is set 200 ms
    // ahead. For example, budget exhausted at t=1000 gives a deadline of 1200: a call at 1150 only
    // moves nextRetryMillis to 1200, and a call at 1200 throws.
    long currentTimeMillis = SystemClock.elapsedRealtime();
    if (pendingError == null) {
      pendingError = error;
    }
    if (deadlineMillis == TIME_UNSET && ErrorDeferrerConfig.retryBudget.get() <= 0) {
      deadlineMillis = currentTimeMillis + 200L;
    }
    if (deadlineMillis != TIME_UNSET && currentTimeMillis >= deadlineMillis) {
      Exception throwable = (Exception) pendingError;
      // Throwable.addSuppressed rejects the throwable itself, hence the identity check.
      if (throwable != error) {
        throwable.addSuppressed(error);
      }
      pendingError = null;
      deadlineMillis = TIME_UNSET;
      nextRetryMillis = TIME_UNSET;
      throw sneakyThrow(throwable);
    } else {
      nextRetryMillis = currentTimeMillis + 50L;
    }
  }

  /** Holds two values and their time unit in the same fields. */
  public ErrorDeferrer(long deadlineMillis, long nextRetryMillis, TimeUnit timeUnit) {
    this.deadlineMillis = deadlineMillis;
    this.nextRetryMillis = nextRetryMillis;
    this.pendingError = timeUnit;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
