/*
 * Loads images from a URI or a byte array by wrapping each request in a task and submitting it to
 * the executor. It returns a ListenableFuture for the result. Each instance takes its executor
 * from the static provider in its constructor. It also copies the retry limit and cache flag from
 * the options and builds a helper from the options' session id.
 */
package unnamed;

import android.net.Uri;

public final class CachedMediaSource implements ImageSourceFactory {
    /**
     * Static, so every instance reads its executor from this one provider.
     */
    public static final ValueProvider2 DEFAULT_EXECUTOR = AnimationSpecs2.lazy(new DefaultExecutorFactory((byte) 0));
    public final CacheExecutor executor;
    public final SessionManager3 uriCache;
    public final int maxRetries;
    public final boolean useCache;

  public CachedMediaSource(CacheOptions options) {
    this.uriCache = new SessionManager3(options.sessionId, (byte) 6);
    CacheExecutor defaultExecutor = (CacheExecutor) DEFAULT_EXECUTOR.get();
    defaultExecutor.getClass();
    this.executor = defaultExecutor;
    this.maxRetries = options.maxRetries;
    this.useCache = options.useCache;
  }

  @Override
  public final com.google.common.util.concurrent.ListenableFuture fromUri(Uri uri) {
    // The byte tag tells the task which input it carries: 2 for a URI here and 1 for bytes below.
    MultiTaskCallable task = new MultiTaskCallable(this, uri, (byte) 2);
    return executor.submit(task);
  }

  @Override
  public final com.google.common.util.concurrent.ListenableFuture fromBytes(byte[] bytes) {
    MultiTaskCallable task = new MultiTaskCallable(this, bytes, (byte) 1);
    return executor.submit(task);
  }
}
