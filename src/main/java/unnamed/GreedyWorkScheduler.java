/*
 * Schedules work specs in-process. addEntries sorts each spec into a delayed start posted on a
 * Handler, a constraint listener, or an immediate start through workStore. The callbacks
 * onConstraintChanged, onResult and logMessage then start, stop or cancel the matching items in
 * workTracker. activeJobs holds one listener job per work id and backoffStates holds per-id
 * attempt bookkeeping; both maps are read and written only inside blocks synchronized on lock. The
 * first addEntries or logMessage call caches the enabled check and registers this object on
 * processor, and neither method does any work while the check fails.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class GreedyWorkScheduler implements MessageSink, ListenerCallback, ResultListener {
    public final MultiTypeHolder3 workTracker;
    public final Context context;
    public final DelayedWorkTracker delayScheduler;
    public final ViewHandlerHolder workLauncher;
    public final SchedulerConfig configuration;
    public final ListenHost constraintsFactory;
    public final MultiStateHolder constraintsTracker;
    public final WorkProcessor processor;
    public final TaggedHolder3 workStore;
    /**
     * Maps a work id to the Job returned by ConstraintsListening.listen. There is at most one job
     * per id, because addEntries puts a job only when the id is absent.
     */
    public final HashMap activeJobs;
    /**
     * Maps a work id to its BackoffState. The state is created on the first addEntries for that id
     * and is dropped by onResult unless the work needs rescheduling.
     */
    public final HashMap backoffStates;
    public final Object lock;
    /**
     * Null until the first addEntries or logMessage call, and after that the cached result of
     * SchedulerEnabledCheck.
     */
    public Boolean cachedEnabled;
    /**
     * Keeps this object from being added to processor's execution listeners more than once.
     */
    public boolean registered;

    static {
        Logger3.buildWorkName("GreedyScheduler");
    }

    public GreedyWorkScheduler(Context context, SchedulerConfig configuration, TrackerHolder trackers, WorkProcessor processor, TaggedHolder3 workStore, ViewHandlerHolder workLauncher) {
        IndexStore indexer = new IndexStore((byte) 7);
        this.activeJobs = new HashMap();
        this.lock = new Object();
        this.workTracker = new MultiTypeHolder3(indexer);
        this.backoffStates = new HashMap();
        this.context = context;
        TaskExecutor taskExecutor = configuration.taskExecutor;
        this.delayScheduler = new DelayedWorkTracker(this, taskExecutor, configuration.clock);
        this.constraintsTracker = new MultiStateHolder(taskExecutor, workStore);
        this.workLauncher = workLauncher;
        this.constraintsFactory = new ListenHost(trackers);
        this.configuration = configuration;
        this.processor = processor;
        this.workStore = workStore;
    }

    @Override // unnamed.ResultListener
    public final void onResult(WorkId workId, boolean needsReschedule) {
        Job job;
        WorkItem removedItem = this.workTracker.remove2(workId);
        if (removedItem != null) {
            this.constraintsTracker.cancelDelayedRemoval(removedItem);
        }
        Object obj = this.lock;
        synchronized (obj) {
            job = (Job) this.activeJobs.remove(workId);
        }
        if (job != null) {
            Logger3 logger = Logger3.getInstance();
            Objects.toString(workId);
            logger.getClass();
            job.cancel(null);
        }
        // The backoff state is kept when the work will be rescheduled, so the next addEntries
        // measures the attempt count against the same stored baseline; otherwise the state is
        // discarded.
        if (!needsReschedule) {
            synchronized (obj) {
                this.backoffStates.remove(workId);
            }
        }
    }

    @Override // unnamed.MessageSink
    public final void logMessage(String workSpecId) {
        Boolean enabled = this.cachedEnabled;
        if (enabled == null) {
            enabled = SchedulerEnabledCheck.check(this.context, this.configuration);
            this.cachedEnabled = enabled;
        }
        // When scheduling is disabled the call returns before registering, so a disabled scheduler
        // never becomes an execution listener.
        if (!enabled) {
            Logger3.getInstance().getClass();
            return;
        }
        if (!this.registered) {
            this.processor.addExecutionListener(this);
            this.registered = true;
        }
        Logger3.getInstance().getClass();
        DelayedWorkTracker delayedWorkTracker = this.delayScheduler;
        if (delayedWorkTracker != null) {
            Runnable runnable = (Runnable) delayedWorkTracker.scheduledWork.remove(workSpecId);
            if (runnable != null) {
                Handler handler = (Handler) delayedWorkTracker.clock.handler;
                handler.removeCallbacks(runnable);
            }
        }
        for (WorkItem item : (List<WorkItem>) this.workTracker.getByName(workSpecId)) {
            this.constraintsTracker.cancelDelayedRemoval(item);
            TaggedHolder3 taggedHolder = this.workStore;
            taggedHolder.getClass();
            taggedHolder.enqueueRequest(item, -512);
        }
    }

    // Handles adding new work specs
    @Override // unnamed.MessageSink
    public final void addEntries(WorkSpec... specs) {
        Boolean enabled = this.cachedEnabled;
        if (enabled == null) {
            enabled = SchedulerEnabledCheck.check(this.context, this.configuration);
            this.cachedEnabled = enabled;
        }
        if (!enabled) {
            Logger3.getInstance().getClass();
            return;
        }
        if (!this.registered) {
            this.processor.addExecutionListener(this);
            this.registered = true;
        }
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        for (WorkSpec workSpec : specs) {
            WorkId id = ResultKt.toWorkId(workSpec);
            // Specs whose id is already in workTracker are skipped entirely, so passing the same
            // spec twice does not start it twice.
            if (!this.workTracker.containsKey(id)) {
                long backoffTime;
                Object obj2 = this.lock;
                synchronized (obj2) {
                    WorkId lockedId = ResultKt.toWorkId(workSpec);
                    BackoffState progress = (BackoffState) this.backoffStates.get(lockedId);
                    // The first time an id is seen, its BackoffState is created from the spec's
                    // current run attempt count and the current wall-clock time.
                    if (progress == null) {
                        int runAttemptCount = workSpec.runAttemptCount;
                        BundleCodec clock = this.configuration.clock;
                        long currentTimeMillis = System.currentTimeMillis();
                        progress = new BackoffState(runAttemptCount, currentTimeMillis);
                        this.backoffStates.put(lockedId, progress);
                    }
                    // The extra delay grows by 30,000 ms for each attempt beyond five since the
                    // stored count. With a stored retryCount of 2 and a runAttemptCount of 10,
                    // max(10 - 2 - 5, 0) = 3, which adds 90,000 ms to lastAttemptTime. Up to five
                    // new attempts add nothing.
                    long j = ((long) Math.max(workSpec.runAttemptCount - progress.retryCount - 5, 0)) * 30000;
                    long lastRunTime = progress.lastAttemptTime;
                    backoffTime = j + lastRunTime;
                }
                // The start time is whichever comes later: the spec's own next run time or the
                // backoff time.
                long max = Math.max(workSpec.calculateNextRunTime(), backoffTime);
                BundleCodec clock2 = this.configuration.clock;
                long currentTimeMillis2 = System.currentTimeMillis();
                // Only specs whose state is 1 are acted on; specs in any other state pass through
                // with no effect.
                if (workSpec.state == 1) {
                    // A start time still in the future posts a DelayedWorkRunnable for the spec
                    // id. It replaces any runnable already posted for the same id, so only the
                    // latest delay stays pending.
                    if (currentTimeMillis2 < max) {
                        DelayedWorkTracker delayedWorkTracker = this.delayScheduler;
                        if (delayedWorkTracker != null) {
                            TaskExecutor clock3 = delayedWorkTracker.clock;
                            HashMap hashMap = delayedWorkTracker.scheduledWork;
                            Runnable previous = (Runnable) hashMap.remove(workSpec.id);
                            if (previous != null) {
                                Handler handler = (Handler) clock3.handler;
                                handler.removeCallbacks(previous);
                            }
                            DelayedWorkRunnable runnable = new DelayedWorkRunnable(delayedWorkTracker, workSpec, false, (byte) 1);
                            hashMap.put(workSpec.id, runnable);
                            // The delay is measured against a fresh clock reading, so it reflects
                            // the time that has passed since currentTimeMillis2 was read.
                            long j2 = max - System.currentTimeMillis();
                            ((Handler) clock3.handler).postDelayed(runnable, j2);
                        }
                    } else if (workSpec.hasConstraints()) {
                        Constraints constraints = workSpec.constraints;
                        // Specs whose constraints are flagged unsupported, or that carry
                        // unsupported triggers, are neither started nor listened to.
                        if (constraints.isUnsupported) {
                            Logger3 logger2 = Logger3.getInstance();
                            workSpec.toString();
                            logger2.getClass();
                        } else if (!((Collection) constraints.unsupportedTriggers).isEmpty()) {
                            Logger3 logger3 = Logger3.getInstance();
                            workSpec.toString();
                            logger3.getClass();
                        } else {
                            // Specs with supported constraints are gathered here and start
                            // listening after the loop, in one locked block.
                            hashSet.add(workSpec);
                            hashSet2.add(workSpec.id);
                        }
                    } else if (!this.workTracker.containsKey(ResultKt.toWorkId(workSpec))) {
                        Logger3.getInstance().getClass();
                        MultiTypeHolder3 multiTypeHolder = this.workTracker;
                        multiTypeHolder.getClass();
                        WorkItem addedItem = multiTypeHolder.getEntry(ResultKt.toWorkId(workSpec));
                        this.constraintsTracker.scheduleDelayedRemoval(addedItem);
                        TaggedHolder3 taggedHolder = this.workStore;
                        taggedHolder.getClass();
                        taggedHolder.enqueueAction(addedItem, null);
                    }
                }
            }
        }
        // Listening starts only for ids that have no job in activeJobs. This object is passed to
        // each job as its ListenerCallback.
        synchronized (this.lock) {
            if (!hashSet.isEmpty()) {
                TextUtils.join(",", hashSet2);
                Logger3.getInstance().getClass();
                for (WorkSpec workSpecAlias : (HashSet<WorkSpec>) hashSet) {
                    WorkId id3 = ResultKt.toWorkId(workSpecAlias);
                    if (!this.activeJobs.containsKey(id3)) {
                        this.activeJobs.put(id3, ConstraintsListening.listen(this.constraintsFactory, workSpecAlias, this.workLauncher.dispatcher, this));
                    }
                }
            }
        }
    }

    @Override // unnamed.ListenerCallback
    public final void onConstraintChanged(WorkSpec workSpec, ConstraintStatus state) {
        WorkId id = ResultKt.toWorkId(workSpec);
        boolean z = state instanceof ConstraintsUnmet;
        TaggedHolder3 taggedHolder = this.workStore;
        MultiStateHolder multiStateHolder = this.constraintsTracker;
        MultiTypeHolder3 multiTypeHolder = this.workTracker;
        if (z) {
            // An id that is already tracked is left running, so repeated notifications do not
            // start it twice.
            if (!multiTypeHolder.containsKey(id)) {
                Logger3 logger = Logger3.getInstance();
                id.toString();
                logger.getClass();
                WorkItem addedItem = multiTypeHolder.getEntry(id);
                multiStateHolder.scheduleDelayedRemoval(addedItem);
                taggedHolder.getClass();
                taggedHolder.enqueueAction(addedItem, null);
                return;
            }
            return;
        }
        Logger3 logger2 = Logger3.getInstance();
        id.toString();
        logger2.getClass();
        // When nothing is tracked for the id, nothing is stopped and the state is never cast.
        WorkItem removedItem = multiTypeHolder.remove2(id);
        if (removedItem != null) {
            multiStateHolder.cancelDelayedRemoval(removedItem);
            int reason = ((ConstraintsMet) state).getReason();
            taggedHolder.getClass();
            taggedHolder.enqueueRequest(removedItem, reason);
        }
    }

    @Override // unnamed.MessageSink
    public final boolean isEnabled() {
        return false;
    }
}
