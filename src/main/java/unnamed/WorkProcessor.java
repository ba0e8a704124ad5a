/*
 * Tracks background work by work spec id. startWork loads the WorkSpec from the database and
 * rejects a missing spec, a duplicate start, or a generation mismatch. Otherwise it builds a
 * WorkerWrapper, listens for its future on the main executor, and records it in enqueuedWork with
 * its start tokens in workRuns. removeWork takes a wrapper out of foregroundWork or enqueuedWork,
 * and when the last foreground entry goes it asks the foreground service to stop and releases the
 * wake lock. lock guards the maps and the listeners; getWork and removeWork take no lock
 * themselves, while isEnqueued calls getWork under the lock.
 */
package unnamed;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkSpec;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class WorkProcessor {
    static {
        Logger3.buildWorkName("Processor");
    }

    public final Context context;
    public final WorkConfiguration configuration;
    public final ViewHandlerHolder workTaskExecutor;
    public final WorkDatabase workDatabase;
    /**
     * Work spec id mapped to the wrapper built by startWork.
     */
    public final HashMap enqueuedWork;
    /**
     * Work spec id mapped to a wrapper running in the foreground; lookups check this map before
     * enqueuedWork.
     */
    public final HashMap foregroundWork;
    public final HashSet cancelledIds;
    public final ArrayList listeners;
    /**
     * Wake lock held while foreground work exists; removeWork releases it and sets it to null once
     * foregroundWork is empty.
     */
    public PowerManager.WakeLock foregroundLock;
    public final Object lock;
    /**
     * Work spec id mapped to the set of StartTokens that share the running wrapper's generation.
     */
    public final HashMap workRuns;

    public WorkProcessor(Context context, WorkConfiguration configuration, ViewHandlerHolder workTaskExecutor, WorkDatabase workDatabase) {
        this.context = context;
        this.configuration = configuration;
        this.workTaskExecutor = workTaskExecutor;
        this.workDatabase = workDatabase;
        enqueuedWork = new HashMap<>();
        foregroundWork = new HashMap<>();
        cancelledIds = new HashSet<>();
        listeners = new ArrayList<>();
        foregroundLock = null;
        lock = new Object();
        workRuns = new HashMap<>();
    }

    /**
     * Returns false for a null wrapper; otherwise it interrupts the wrapper with the given stop
     * reason and returns true.
     */
    public static boolean interrupt(WorkerWrapper outerState, int stopReason) {
        if (outerState != null) {
            outerState.interrupt(stopReason);
            Logger3.getInstance().getClass();
            return true;
        }
        Logger3.getInstance().getClass();
        return false;
    }

    public final void addListener(ResultListener listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    public final WorkerWrapper removeWork(String workSpecId) {
        // interrupted is true only for a foreground hit, so only foreground removals can stop the
        // service and release the wake lock.
        WorkerWrapper outerState = (WorkerWrapper) foregroundWork.remove(workSpecId);
        boolean interrupted = outerState != null;
        if (!interrupted) {
            outerState = (WorkerWrapper) enqueuedWork.remove(workSpecId);
        }
        // The workRuns entry is removed whichever map held the wrapper.
        workRuns.remove(workSpecId);
        if (interrupted) {
            synchronized (lock) {
                // Once no foreground work is left, the foreground service is told to stop and the wake lock is released.
                if (foregroundWork.isEmpty()) {
                    Intent intent = ForegroundIntents.build(context);
                    try {
                        context.startService(intent);
                    } catch (Throwable e) {
                        Logger3.getInstance().getClass();
                    }
                    if (foregroundLock != null) {
                        foregroundLock.release();
                        foregroundLock = null;
                    }
                }
            }
        }
        return outerState;
    }

    public final WorkerWrapper getWork(String id) {
        WorkerWrapper interactor = (WorkerWrapper) foregroundWork.get(id);
        return interactor == null ? (WorkerWrapper) enqueuedWork.get(id) : interactor;
    }

    public final boolean isEnqueued(String workSpecId) {
        synchronized (lock) {
            return getWork(workSpecId) != null;
        }
    }

    public final void removeListener(ResultListener listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    public final boolean startWork(StartToken startToken, PropertyDescriptorFactory runtimeExtras) {
        WorkId id = startToken.getId();
        String workSpecId = id.workSpecId;
        ArrayList tags = new ArrayList<>();
        // workDatabase.l runs TaggedCallable with the tags list and id; a null result means no
        // spec exists for this id.
        WorkSpec workSpec = (WorkSpec) workDatabase.l(new TaggedCallable(this, tags, workSpecId, (byte) 1));
        if (workSpec == null) {
            Logger3 logger = Logger3.getInstance();
            id.toString();
            logger.getClass();
            // For a rejected start, TaggedRunnable kind 11 is posted on the main executor and the
            // method returns false; the generation checks below do the same.
            this.workTaskExecutor.mainExecutor.execute(new TaggedRunnable(this, id, (byte) 11));
            return false;
        }
        synchronized (lock) {
            // isEnqueued takes lock again, which is allowed because Java monitors are re-entrant.
            if (isEnqueued(workSpecId)) {
                Set tokens = (Set) workRuns.get(workSpecId);
                // Only the first token's generation is compared. The same generation adds the
                // token to the running work; a different one posts the rejection. Both return
                // false, so a second wrapper is never built for an id already running.
                if (((StartToken) tokens.iterator().next()).getId().generation == id.generation) {
                    tokens.add(startToken);
                    Logger3 logger = Logger3.getInstance();
                    id.toString();
                    logger.getClass();
                } else {
                    this.workTaskExecutor.mainExecutor.execute(new TaggedRunnable(this, id, (byte) 11));
                }
                return false;
            }
            // The stored spec's generation must match the token's, or the work is not started.
            if (workSpec.getGeneration() != id.generation) {
                this.workTaskExecutor.mainExecutor.execute(new TaggedRunnable(this, id, (byte) 11));
                return false;
            }
            WorkerBuilder builder = new WorkerBuilder(context, this.configuration, this.workTaskExecutor, this, workDatabase, workSpec, tags);
            builder.setRuntimeExtras(runtimeExtras);
            WorkerWrapper outerState = builder.build();
            ListenableResult future = outerState.getFuture();
            CompletionTask completion = new CompletionTask(this, future, outerState, (byte) 19);
            MainThreadExecutor executor = this.workTaskExecutor.mainExecutor;
            // The completion listener is attached before the wrapper is recorded, and it runs on
            // the main executor.
            future.listeners.addListener(completion, executor);
            enqueuedWork.put(workSpecId, outerState);
            HashSet tokens = new HashSet<>();
            tokens.add(startToken);
            workRuns.put(workSpecId, tokens);
        }
        Logger3 logger = Logger3.getInstance();
        id.toString();
        logger.getClass();
        // Returns true only when a new wrapper was built and recorded.
        return true;
    }
}
