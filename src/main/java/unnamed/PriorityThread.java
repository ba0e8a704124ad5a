/*
 * Thread with two modes chosen by the constructor. The Runnable form runs its task at Android
 * thread priority 10. The ThreadGroup form drops to priority 19 and only waits until it is
 * interrupted.
 */
package unnamed;

public final class PriorityThread extends Thread {
    public final byte $threadType;

    public PriorityThread(Runnable runnable, String str) {
        super(runnable, str);
        this.$threadType = (byte) 0;
    }

    public PriorityThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, str);
        this.$threadType = (byte) 1;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        switch (this.$threadType) {
            case 0:
                android.os.Process.setThreadPriority(10);
                super.run();
                return;
            default:
                android.os.Process.setThreadPriority(19);
                // wait needs this monitor; the loop exits only through InterruptedException, which
                // ends the thread.
                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException unused) {
                    }
                }
                return;
        }
    }
}
