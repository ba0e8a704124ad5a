/*
 * Declares acquiring, reserving, polling, recycling, flushing and releasing pooled objects.
 */
package unnamed;

public interface ObjectPool {
    Object acquire();

    void reserve(long value);

    void recycle(TimedBuffer timedBuffer);

    Object poll();

    void flush();

    void release();
}
