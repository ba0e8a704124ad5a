/*
 * Two-level lock keyed by name. Every instance created with the same name in the process shares
 * one ReentrantLock, and there is an optional operating-system lock on a name.lck file in the lock
 * directory. acquire takes the in-process lock first and then the file lock. release closes the
 * file channel and then unlocks, and it must run on the thread that acquired, as ReentrantLock
 * requires.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedFileLock {

    public static final HashMap locks = new HashMap();

    public final boolean exclusive;
    public final Lock lock;
    public final File lockFile;
    public FileChannel channel;

    public NamedFileLock(String name, File lockDirectory, boolean exclusive) {
        this.exclusive = exclusive;
        this.lockFile = lockDirectory != null ? new File(lockDirectory, name.concat(".lck")) : null;
        HashMap allLocks = locks;
        // The lookup-or-create is synchronized so that concurrent constructors for one name end up
        // with the same Lock.
        synchronized (allLocks) {
            Lock obtained = (Lock) allLocks.get(name);
            if (obtained == null) {
                obtained = new ReentrantLock();
                allLocks.put(name, obtained);
            }
            lock = obtained;
        }
    }

    public final void acquire(boolean useFileLock) {
        lock.lock();
        if (useFileLock) {
            File file = lockFile;
            try {
                if (file != null) {
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    FileChannel opened = new FileOutputStream(file).getChannel();
                    // Blocks until the exclusive file lock is granted.
                    opened.lock();
                    channel = opened;
                    return;
                }
                throw new IOException("No lock directory was provided.");
            } catch (IOException ignored) {
                // Any I/O failure, including a missing directory, leaves no file lock while the
                // in-process lock stays held, so release is still required.
                channel = null;
            }
        }
    }

    public final void release() {
        try {
            FileChannel currentChannel = channel;
            if (currentChannel != null) {
                currentChannel.close();
            }
        } catch (IOException ignored) { }
        lock.unlock();
    }
}
