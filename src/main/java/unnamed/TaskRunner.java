/*
 * Schedules tasks (NamedMetric) that belong to TaskQueues and runs them on a thread pool.
 * readyQueues holds queues whose futureTasks are waiting, and runningQueues holds queues with an
 * activeTask. nextTask takes the first due head task and moves its queue to running, or, if
 * nothing is due, waits on this runner's monitor until the earliest due time. finishTask returns
 * the queue, and may reschedule the task. nextTask and updateQueue call wait and notify, so
 * callers must hold this runner's monitor, because Java throws IllegalMonitorStateException
 * otherwise.
 */
package unnamed;
import okhttp3.internal.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class TaskRunner {
    /**
     * Process-wide runner whose thread factory is named from okHttpName followed by " TaskRunner".
     */
    public static final TaskRunner shared;
    public static final Logger logger;
    public final ProxyHolder executor;
    public final Logger classLogger;
    public final ArrayList runningQueues;
    public final ArrayList readyQueues;
    public final DispatchRunnable7 runnable;
    /**
     * Counter used to name new queues; it starts at 10000 and is incremented under the lock in
     * newQueue.
     */
    public int nextTaskId;
    /**
     * True while a thread is blocked in nextTask's wait; nextWakeTime is the nanoTime that thread
     * aims to wake at.
     */
    public boolean waiting;
    public long nextWakeTime;
    /**
     * launchWorker stops submitting once executeCount exceeds maxExecuteCount; with both at 0, the
     * first call submits and raises the count to 1, and later calls return.
     */
    public int executeCount;
    public int maxExecuteCount;

    static {
        Logger log = Logger.getLogger(TaskRunner.class.getName());
        logger = log;
        String concat = StringBuilders.appendAndClose(new StringBuilder(), Util.okHttpName, " TaskRunner");
        shared = new TaskRunner(new ProxyHolder(new NamedThreadFactory2(concat, true)));
    }

    public TaskRunner(ProxyHolder executor) {
        Logger log = TaskRunner.logger;
        log.getClass();
        this.executor = executor;
        this.classLogger = log;
        this.nextTaskId = 10000;
        this.runningQueues = new ArrayList();
        this.readyQueues = new ArrayList();
        this.runnable = new DispatchRunnable7(this, (byte) 9);
    }

    /**
     * Precondition: the task must be its queue's activeTask, or the check fails. The method clears
     * the cancel flag and the active task and takes the queue off the running list. A delay of -1
     * means no reschedule, and a reschedule is also skipped if a cancel was requested or the queue
     * is shut down. A queue that still has tasks goes back to ready; if z is true, no worker is
     * launched from here.
     */
    public final void finishTask(NamedMetric namedMetric, long j2, boolean z) {
        TimeZone timeZone = Util.UTC;
        TaskQueue taskQueue = namedMetric.listener;
        taskQueue.getClass();
        ArrayList arrayList = this.readyQueues;
        if (taskQueue.activeTask != namedMetric) {
            MultiAdapter.throwIllegalStateMessage("Check failed.");
            return;
        }
        boolean z2 = taskQueue.cancelRequested;
        taskQueue.cancelRequested = false;
        taskQueue.activeTask = null;
        this.runningQueues.remove(taskQueue);
        if (j2 != -1 && !z2 && !taskQueue.shutdown) {
            taskQueue.reschedule(namedMetric, j2, true);
        }
        if (!taskQueue.futureTasks.isEmpty()) {
            arrayList.add(taskQueue);
            if (z) {
                return;
            }
            launchWorker();
        }
    }

    /**
     * Returns a due task, or null. It scans the head task of each ready queue, whose lastTime is
     * its due nanoTime, and uses max(0, lastTime - now) as the delay. The first zero delay is
     * chosen, and finding a second due head sets z so that another worker is launched. Example: A
     * due now and B due in 5 ms gives A, a j2 of 5,000,000 and z false; a worker is still launched
     * if no thread is waiting and B remains ready.
     */
    public final NamedMetric nextTask() {
        boolean z;
        TimeZone timeZone = Util.UTC;
        ArrayList arrayList = this.readyQueues;
        while (true) {
            if (arrayList.isEmpty()) {
                return null;
            }
            long nanoTime = System.nanoTime();
            Iterator it = arrayList.iterator();
            long j2 = Long.MAX_VALUE;
            NamedMetric namedMetric = null;
            while (true) {
                if (!it.hasNext()) {
                    z = false;
                    break;
                }
                // Index 0 holds because a queue is only kept in readyQueues while its futureTasks
                // is non-empty.
                NamedMetric namedMetric2 = (NamedMetric) ((TaskQueue) it.next()).futureTasks.get(0);
                long max = Math.max(0L, namedMetric2.lastTime - nanoTime);
                if (max > 0) {
                    j2 = Math.min(max, j2);
                } else if (namedMetric != null) {
                    z = true;
                    break;
                } else {
                    namedMetric = namedMetric2;
                }
            }
            ArrayList arrayList2 = this.runningQueues;
            if (namedMetric != null) {
                TimeZone timeZone2 = Util.UTC;
                // -1 marks the task as no longer scheduled; its queue then leaves ready and enters
                // running with this task active.
                namedMetric.lastTime = -1L;
                TaskQueue taskQueue = namedMetric.listener;
                taskQueue.getClass();
                taskQueue.futureTasks.remove(namedMetric);
                arrayList.remove(taskQueue);
                taskQueue.activeTask = namedMetric;
                arrayList2.add(taskQueue);
                if (z || (!this.waiting && !arrayList.isEmpty())) {
                    launchWorker();
                }
                return namedMetric;
            }
            // Another thread is already waiting; it is notified only if this delay is sooner than
            // its planned wake, so that it rescans.
            if (this.waiting) {
                if (j2 < this.nextWakeTime - nanoTime) {
                    notify();
                }
                return null;
            }
            this.waiting = true;
            this.nextWakeTime = nanoTime + j2;
            try {
                TimeZone timeZone3 = Util.UTC;
                if (j2 > 0) {
                    // wait takes milliseconds plus leftover nanoseconds: for example, 2,500,000 ns
                    // splits into 2 ms and 500,000 ns.
                    long j3 = j2 / 1000000;
                    long j4 = j2 - (1000000 * j3);
                    if (j3 > 0 || j2 > 0) {
                        wait(j3, (int) j4);
                    }
                }
            } catch (InterruptedException unused) {
                TimeZone timeZone4 = Util.UTC;
                int size = arrayList2.size() - 1;
                if (size >= 0) {
                    while (true) {
                        ((TaskQueue) arrayList2.get(size)).cancelAll();
                        if (size == 0) {
                            break;
                        }
                        size--;
                    }
                }
                int size2 = arrayList.size() - 1;
                if (size2 >= 0) {
                    while (true) {
                        TaskQueue taskQueue2 = (TaskQueue) arrayList.get(size2);
                        taskQueue2.cancelAll();
                        if (taskQueue2.futureTasks.isEmpty()) {
                            arrayList.remove(size2);
                        }
                        if (size2 == 0) {
                            break;
                        }
                        size2--;
                    }
                }
            } finally {
                // Reset even after an interrupt; the outer loop then scans again.
                this.waiting = false;
            }
        }
    }

    /**
     * A queue with an active task is left off the ready list, since finishTask adds it back.
     * Otherwise the queue is added once if it has tasks and removed if it is empty. Then either
     * the waiting thread is woken to rescan, or a worker is launched.
     */
    public final void updateQueue(TaskQueue taskQueue) {
        taskQueue.getClass();
        TimeZone timeZone = Util.UTC;
        if (taskQueue.activeTask == null) {
            boolean isEmpty = taskQueue.futureTasks.isEmpty();
            ArrayList arrayList = this.readyQueues;
            if (!isEmpty) {
                byte[] bArr = ByteArrays.emptyBytes;
                if (!arrayList.contains(taskQueue)) {
                    arrayList.add(taskQueue);
                }
            } else {
                arrayList.remove(taskQueue);
            }
        }
        if (this.waiting) {
            notify();
            return;
        }
        launchWorker();
    }

    public final TaskQueue newQueue() {
        int i2;
        // Only the counter increment is locked; the queue is built outside the lock.
        synchronized (this) {
            i2 = this.nextTaskId;
            this.nextTaskId = i2 + 1;
        }
        return new TaskQueue(this, HashUtils.concatWithInt(i2, "Q"));
    }

    public final void launchWorker() {
        TimeZone timeZone = Util.UTC;
        int i2 = this.executeCount;
        if (i2 > this.maxExecuteCount) {
            return;
        }
        this.executeCount = i2 + 1;
        ((ThreadPoolExecutor) this.executor.target).execute(this.runnable);
    }
}
