/*
 * Runs one of three background jobs, picked by kind, each time a() is called, and returns the next
 * delay or -1. Kind 0 flushes a t04 cache under its lock, kind 1 evicts at most one idle
 * connection from an nxa pool and works out when to look again, and kind 2 runs a Function0.
 * target is cast on every run, so it must match kind.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public final class CleanupTask extends a9e {
  public final byte kind;
  public final Object target;

  public CleanupTask(byte kind, Object target, String name) {
    super(name, true);
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final long a() {
    byte kind = this.kind;
    int idleCount = 0;
    switch (kind) {
      case 0:
        {
          t04 cache = (t04) this.target;
          synchronized (cache) {
            // Only runs when m is set and n is not; if v() fails, o is set, but the j()/s() step
            // still runs.
            if (cache.m && !cache.n) {
              try {
                if (false) {
                  throw (IOException) null;
                }
                cache.v();
              } catch (IOException e) {
                cache.o = true;
              }
              try {
                if (false) {
                  throw (IOException) null;
                }
                if (cache.j()) {
                  cache.s();
                  cache.j = 0;
                }
              } catch (IOException e) {
                // A failure in that step closes the old h, if there is one, and replaces it with
                // an fxa over a fresh j91.
                cache.p = true;
                fxa writer = cache.h;
                if (writer != null) {
                  hgg.b(writer);
                }
                j91 sink = new j91();
                cache.h = new fxa(sink);
              }
            }
          }
          return -1L;
        }
      case 1:
        {
          nxa pool = (nxa) this.target;
          long now = System.nanoTime();
          // Only connections idle at or before now - pool.b qualify: now=1000 and b=300 give 701,
          // so idleAt 700 qualifies and 701 does not.
          long longestIdleAt = now - pool.b + 1L;
          Iterator iterator = pool.e.iterator();
          iterator.getClass();
          long earliestIdleAt = Long.MAX_VALUE;
          mxa earliestIdle = null;
          mxa evictable = null;
          int inUseCount = 0;
          while (iterator.hasNext()) {
            mxa connection = (mxa) iterator.next();
            connection.getClass();
            synchronized (connection) {
              if (pool.a(connection, now) > 0) {
                inUseCount++;
              } else {
                long idleAt = connection.q;
                if (idleAt < longestIdleAt) {
                  evictable = connection;
                  longestIdleAt = idleAt;
                }
                idleCount++;
                if (idleAt < earliestIdleAt) {
                  earliestIdle = connection;
                  earliestIdleAt = idleAt;
                }
              }
            }
          }
          if (evictable == null) {
            // If none qualify but more than pool.a are idle, the oldest idle connection is evicted
            // anyway.
            if (idleCount > pool.a) {
              longestIdleAt = earliestIdleAt;
              evictable = earliestIdle;
            } else {
              longestIdleAt = -1L;
              evictable = null;
            }
          }
          long result;
          if (evictable != null) {
            synchronized (evictable) {
              boolean empty = evictable.p.isEmpty();
              result = 0L;
              // Re-checked under the lock: if p gained entries or q moved since the scan, 0 is
              // returned and nothing is evicted.
              if (!empty || evictable.q != longestIdleAt) {
                return result;
              }
              evictable.j = true;
              pool.e.remove(evictable);
            }
            jgg.c(evictable.e);
            if (pool.e.isEmpty()) {
              pool.c.a();
            }
          } else {
            // With no eviction, the result is the wait until the oldest idle connection ages past
            // pool.b (900+300-1000=200). It is pool.b if only in-use connections were seen, and -1
            // otherwise.
            result = earliestIdle != null ? earliestIdleAt + pool.b - now : inUseCount > 0 ? pool.b : -1L;
          }
          return result;
        }
      default:
        {
          ((kotlin.jvm.functions.Function0) this.target).invoke();
          return -1L;
        }
    }
  }

  public CleanupTask(String name, boolean daemon, kotlin.jvm.functions.Function0 action) {
    super(name, daemon);
    this.kind = 2;
    this.target = action;
  }
}
