/*
 * Keeps an EntryMap of cache entries keyed by wrapped URL behind a read-write lock.
 * onPlayerChanged installs a fresh empty map, releaseCache drops it to null, and updateEntry puts
 * or removes one entry. Every write follows the same sequence: give up this thread's read holds,
 * take the write lock, then restore the read holds before releasing it. While the map is null,
 * removals still report true but puts report false.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class SyncCache extends StateFlowCollector {
    /**
     * Guards every read and replacement of cache in this class.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Null after releaseCache and before the first onPlayerChanged.
     */
    public EntryMap cache;

    @Override
    public final void onPlayerChanged(final ExoPlayer player) {
        ReentrantReadWriteLock lock = this.lock;
        ReentrantReadWriteLock.ReadLock r = lock.readLock();
        // A ReentrantReadWriteLock cannot upgrade a read hold to a write hold, so a thread holding
        // reads would deadlock on w.lock(). Its read holds are therefore released first and
        // restored afterwards. A thread already holding the write lock keeps its reads (count 0)
        // and re-enters. Example: two read holds are released, the write lock is taken, both reads
        // are taken back, then the write is released.
        int holdCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
        for (int i = 0; i < holdCount; i++) r.unlock();
        ReentrantReadWriteLock.WriteLock w = lock.writeLock();
        w.lock();
        try {
            cache = new EntryMap();
        } finally {
            // Reads are retaken before the write lock is released, so this thread keeps a hold on
            // the lock throughout.
            for (int i = 0; i < holdCount; i++) r.lock();
            w.unlock();
        }
    }

    @Override
    public final void releaseCache() {
        ReentrantReadWriteLock lock = this.lock;
        ReentrantReadWriteLock.ReadLock r = lock.readLock();
        int holdCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
        for (int i = 0; i < holdCount; i++) r.unlock();
        ReentrantReadWriteLock.WriteLock w = lock.writeLock();
        w.lock();
        try {
            cache = null;
        } finally {
            for (int i = 0; i < holdCount; i++) r.lock();
            w.unlock();
        }
        SynchronizedLazy synchronizedLazy = ErrorReporter.reporter;
        ErrorReporter.getReporter().getClass();
    }

    public final boolean updateEntry(String url, final CacheEntry entry) {
        // A null url throws NullPointerException before any locking.
        url.getClass();
        final ReentrantReadWriteLock lock = this.lock;
        // A null entry means removal, which returns true whether or not a map exists.
        if (entry == null) {
            SynchronizedLazy synchronizedLazy = ErrorReporter.reporter;
            ErrorReporter.getReporter().getClass();
            ReentrantReadWriteLock.ReadLock r = lock.readLock();
            int holdCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
            for (int i = 0; i < holdCount; i++) r.unlock();
            ReentrantReadWriteLock.WriteLock w = lock.writeLock();
            w.lock();
            try {
                EntryMap map = this.cache;
                if (map != null) {
                    map.remove(new KeyWrapper(url));
                }
            } finally {
                for (int i = 0; i < holdCount; i++) r.lock();
                w.unlock();
            }
            return true;
        } else {
            ReentrantReadWriteLock.ReadLock r = lock.readLock();
            int holdCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
            for (int i = 0; i < holdCount; i++) r.unlock();
            ReentrantReadWriteLock.WriteLock w = lock.writeLock();
            w.lock();
            Integer sizeAfter;
            try {
                EntryMap map = this.cache;
                if (map == null) {
                    sizeAfter = null;
                } else {
                    map.put(new KeyWrapper(url), entry);
                    sizeAfter = map.size();
                }
            } catch (Throwable th) {
                for (int i = 0; i < holdCount; i++) r.lock();
                w.unlock();
                throw th;
            }
            for (int i = 0; i < holdCount; i++) r.lock();
            w.unlock();
            // A null size means no map was present and nothing was stored, which is reported as
            // false.
            if (sizeAfter == null) {
                SynchronizedLazy synchronizedLazy2 = ErrorReporter.reporter;
                ErrorReporter.getReporter().getClass();
                return false;
            }
            SynchronizedLazy synchronizedLazy3 = ErrorReporter.reporter;
            ErrorReporter.getReporter().getClass();
            return true;
        }
    }
}
