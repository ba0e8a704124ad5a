/*
 * Worker thread that drains a shared task queue for a SchedulerHost. run first takes a permit from
 * the host's semaphore. It then polls tasks and runs each at either the thread's starting priority
 * or priority 10, according to the task's flag. When the queue stays empty through a wait of up to
 * 30 seconds, the thread cancels itself and exits. cancel returns the permit, wakes waiters on the
 * host monitor and detaches the thread from whichever host slot, worker or network, refers to it.
 */
package unnamed;

import java.util.Objects;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

public final class SchedulerThread extends Thread {
    public final Object lock;
    public final BlockingQueue queue;
    public boolean cancelled = false;
    public final SchedulerHost owner;

    public SchedulerThread(SchedulerHost schedulerHost, String str, BlockingQueue blockingQueue) {
        super();
        this.owner = schedulerHost;
        Objects.requireNonNull(blockingQueue, "null reference");
        this.lock = new Object();
        this.queue = blockingQueue;
        setName(str);
    }

    public final void cancel() {
        SchedulerHost schedulerHost = this.owner;
        // Runs under the host monitor, and the cancelled flag turns repeat calls into no-ops, so
        // run's finally block can call it again after an earlier cancel.
        synchronized (schedulerHost.monitor) {
            if (!this.cancelled) {
                // Returning the permit lets another thread blocked in run's acquire proceed.
                schedulerHost.semaphore.release();
                schedulerHost.monitor.notifyAll();
                SchedulerThread schedulerThread = this.owner.worker;
                if (this == schedulerThread) {
                    this.owner.worker = null;
                } else {
                    SchedulerThread schedulerThread2 = this.owner.network;
                    if (this == schedulerThread2) {
                        this.owner.network = null;
                    } else {
                        Logger5 logger = ((SessionController6) this.owner.controller).logger;
                        SessionController6.ensureInitialized(logger);
                        // Neither slot referred to this thread; that is only logged, and the
                        // thread is still marked cancelled.
                        logger.errorLog.log("Current scheduler thread is neither worker nor network");
                    }
                }
                this.cancelled = true;
            }
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // An interrupt while waiting for a permit is logged and the acquire retried, so the thread
        // never reaches the queue without a permit.
        while (!acquired) {
            try {
                this.owner.semaphore.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                Logger5 logger = ((SessionController6) this.owner.controller).logger;
                SessionController6.ensureInitialized(logger);
                logger.interruptLog.logException(e, String.valueOf(getName()).concat(" was interrupted"));
            }
        }
        try {
            int threadPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                com.google.android.gms.measurement.internal.b task = (com.google.android.gms.measurement.internal.b) this.queue.poll();
                if (task != null) {
                    // A task whose flag is false runs at priority 10, one whose flag is true at
                    // the priority the thread had on entry; the priority is set before every task,
                    // so one task's setting never carries over.
                    Process.setThreadPriority(true != task.b ? 10 : threadPriority);
                    task.run();
                } else {
                    Object obj = this.lock;
                    synchronized (obj) {
                        // Re-checking under the lock avoids sleeping when a task arrived after the
                        // failed poll.
                        if (this.queue.peek() == null) {
                            this.owner.getClass();
                            try {
                                // Waits at most 30 seconds; an interrupt is logged and treated
                                // like a timeout.
                                obj.wait(30000L);
                            } catch (InterruptedException e) {
                                Logger5 logger = ((SessionController6) this.owner.controller).logger;
                                SessionController6.ensureInitialized(logger);
                                logger.interruptLog.logException(e, String.valueOf(getName()).concat(" was interrupted"));
                            }
                        }
                    }
                    Object obj2 = this.owner.monitor;
                    synchronized (obj2) {
                        // The final emptiness check and the detach from the host happen together
                        // under the host monitor.
                        if (this.queue.peek() == null) {
                            cancel();
                            return;
                        }
                    }
                }
            }
        } finally {
            // Also returns the permit and detaches the thread when a task throws.
            cancel();
        }
    }
}
