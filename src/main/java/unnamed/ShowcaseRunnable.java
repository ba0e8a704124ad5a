/*
 * Runs one of several Runnable bodies, chosen by tag, against an untyped target that each branch
 * casts to the type it expects. The tag and the target must therefore be paired correctly at
 * construction. The branches cover replaying a Compose motion event, flushing snackbar changes,
 * database table invalidation, a locked value hand-off, a coroutine launch, feed focus, a
 * task-queue loop and player progress polling. The TaskHolder constructor fixes tag 11, which
 * falls to the default branch. Invalidation reads go through readInvalidatedTableIds, and queued
 * work goes through runTasks.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.renritec.app.MainActivity;
import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment;
import androidx.lifecycle.LifecycleKt;

/**
 * Runs one of several actions against {@code target}; {@code tag} selects which one.
 */
public final class ShowcaseRunnable implements Runnable {
    /**
     * Values 0 to 10 each have a case, and any other value takes the default branch.
     */
    public final byte tag;
    /**
     * Cast in each branch, so a target that does not match its tag fails with ClassCastException
     * only when run is called.
     */
    public final Object target;

    public ShowcaseRunnable(Object obj, byte b) {
        this.tag = b;
        this.target = obj;
    }

    /**
     * Tag 11 reaches the default branch, and a null holder is rejected with NullPointerException.
     */
    public ShowcaseRunnable(TaskHolder taskHolder) {
        this.tag = (byte) 11;
        Objects.requireNonNull(taskHolder);
        this.target = taskHolder;
    }

    @Override
    public final void run() {
        int i = 7;
        switch (this.tag) {
            case 0:
                AndroidComposeView androidComposeView = (AndroidComposeView) this.target;
                // Drops any further posts of this same runnable on the view before handling the
                // stored event.
                androidComposeView.removeCallbacks(this);
                MotionEvent motionEvent = androidComposeView.w0;
                if (motionEvent != null) {
                    int actionMasked = motionEvent.getActionMasked();
                    // The values are MotionEvent action codes. An UP (1) or HOVER_EXIT (10) event
                    // is not replayed. HOVER_MOVE (7) and HOVER_ENTER (9) are sent as action 7,
                    // and every other action is sent as MOVE (2).
                    if (!(actionMasked == 10 || actionMasked == 1)) {
                        if (actionMasked != 7 && actionMasked != 9) {
                            i = 2;
                        }
                        androidComposeView.P(motionEvent, i, androidComposeView.x0, false);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                SnackbarLayoutState snackbarLayoutState = (SnackbarLayoutState) this.target;
                // pendingFeatures is a bit set: bit 1 dispatches change 0 and bit 4096 dispatches
                // change 108. A value of 4097 makes both calls, in that order.
                if ((snackbarLayoutState.pendingFeatures & 1) != 0) {
                    snackbarLayoutState.dispatchChange(0);
                }
                if ((snackbarLayoutState.pendingFeatures & 4096) != 0) {
                    snackbarLayoutState.dispatchChange(108);
                }
                // The posted flag and the bits are cleared only after both dispatches.
                snackbarLayoutState.changePosted = false;
                snackbarLayoutState.pendingFeatures = 0;
                return;
            case 2:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                if (appStartTrace.i == null) {
                    appStartTrace.j = new Timer();
                    return;
                }
                return;
            case 3:
                androidx.fragment.app.b bVar = (androidx.fragment.app.b) this.target;
                if (bVar.K != null) {
                    bVar.j();
                    return;
                }
                return;
            case 4:
                ((androidx.fragment.app.h) this.target).A(true);
                return;
            case 5:
                TableInvalidationTracker invalidationTracker = (TableInvalidationTracker) this.target;
                // Holds the database read lock for the whole read; the finally block releases it,
                // including on the early return.
                Lock lock = invalidationTracker.database.rwLock.readLock();
                lock.lock();
                Set invalidatedIds;
                try {
                    // Because of short-circuiting, the pending flag is cleared from true to false
                    // only once isReady passes, so a tracker that is not ready keeps its pending
                    // request. A failed compare-and-set means another run already took the
                    // request.
                    if (!(invalidationTracker.isReady() && invalidationTracker.pending.compareAndSet(true, false) && !invalidationTracker.database.getHelper().getWritableHandle().isOpen())) {
                        return;
                    }
                    WritableHandle writableHandle = invalidationTracker.database.getHelper().getWritableHandle();
                    // The read runs in a transaction that is marked successful before
                    // endTransaction. endTransaction sits in finally so it also runs if the read
                    // throws.
                    writableHandle.beginTransaction();
                    try {
                        invalidatedIds = readInvalidatedTableIds();
                        writableHandle.setTransactionSuccessful();
                    } finally {
                        writableHandle.endTransaction();
                    }
                } catch (IllegalStateException ignored) {
                    invalidatedIds = EmptyValues.instance;
                } catch (SQLiteException ignored) {
                    invalidatedIds = EmptyValues.instance;
                } finally {
                    lock.unlock();
                }
                // Observers are called after the lock is released, under the observers monitor,
                // and each one receives the same set.
                if (!((Collection) invalidatedIds).isEmpty()) {
                    synchronized (invalidationTracker.observers) {
                        for (Map.Entry value : invalidationTracker.observers) {
                            ((InvalidationObserver) value.getValue()).onInvalidated(invalidatedIds);
                        }
                    }
                    return;
                }
                return;
            case 6:
                PendingValue pendingValue = (PendingValue) this.target;
                // Takes the value and leaves EMPTY, both under the lock, then dispatches outside
                // the lock. A run with nothing pending dispatches EMPTY.
                Object obj = pendingValue.lock;
                synchronized (obj) {
                    obj = pendingValue.value;
                    pendingValue.value = PendingValue.EMPTY;
                }
                pendingValue.dispatch(obj);
                return;
            case 7:
                MainActivity mainActivity = (MainActivity) this.target;
                CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(mainActivity.getLifecycle()), null, null, new LifecycleStartupCollector(mainActivity, null), 3);
                return;
            case 8:
                ShowcaseFragment showcaseFragment = (ShowcaseFragment) this.target;
                // Any Exception from the checks or the focus call is swallowed, so this deferred
                // run cannot throw.
                try {
                    // Focus is restored only when lifecycleState is at least 7, no navigator
                    // reports active content, and the binding still exists.
                    if (showcaseFragment.lifecycleState >= 7) {
                        CommunicationsViewModel mainNavigator = showcaseFragment.getMainNavigator();
                        if (mainNavigator == null || !mainNavigator.hasActiveContent()) {
                            ShowcaseBinding binding = showcaseFragment.binding;
                            if (binding != null) {
                                BaseFeedRecyclerView baseFeedRecyclerView = binding.recyclerView;
                                int spanCount = BaseFeedRecyclerView.DEFAULT_SPAN_COUNT;
                                baseFeedRecyclerView.focusLastSelectedView(true);
                            }
                        }
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 9:
                runTasks();
                return;
            case 10:
                // Nothing happens once PlaybackGlobals.released is set.
                if (!PlaybackGlobals.released) {
                    PlaybackControls playerControls = ((PlayerSession) ((PlayerHolder) this.target).session).getPlayer();
                    PlayerHolder playerHolder = (PlayerHolder) this.target;
                    PlayerSession playerSession = (PlayerSession) playerHolder.session;
                    // With no player, the scheduler is shut down and the listener gets a final
                    // reset with the last stored duration and buffered position. Both are then set
                    // to null, so a later run skips them.
                    if (playerControls == null) {
                        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = playerSession.scheduler;
                        if (scheduledThreadPoolExecutor != null) {
                            scheduledThreadPoolExecutor.shutdown();
                            ((PlayerSession) ((PlayerHolder) this.target).session).scheduler = null;
                        }
                        PlayerSession playerSession2 = (PlayerSession) playerHolder.session;
                        ProgressListener progressListener = playerSession2.listener;
                        if (progressListener != null) {
                            progressListener.reset(playerSession2.duration, playerSession2.bufferedPosition);
                            ((PlayerSession) ((PlayerHolder) this.target).session).listener = null;
                            return;
                        }
                        return;
                    }
                    ProgressListener progressListener2 = playerSession.listener;
                    // With both a player and a listener, the fresh buffered percent, duration and
                    // position are stored on the session and reported. The listener is then
                    // reattached under the key resolved from the holder's key.
                    if (progressListener2 != null) {
                        playerSession.bufferedPercent = playerControls.getBufferedPercentage();
                        PlayerSession playerSession3 = (PlayerSession) ((PlayerHolder) this.target).session;
                        playerSession3.duration = playerControls.getDuration();
                        PlayerSession playerSession4 = (PlayerSession) ((PlayerHolder) this.target).session;
                        playerSession4.bufferedPosition = playerControls.getBufferedPosition();
                        PlayerSession playerSession5 = (PlayerSession) ((PlayerHolder) this.target).session;
                        progressListener2.update(playerSession5.bufferedPercent, playerSession5.duration, playerSession5.bufferedPosition);
                        CharsetUtil.attachListener(playerControls, PlaybackGlobals.keyResolver.resolve((String) ((PlayerHolder) this.target).key), progressListener2);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((TaskHolder) this.target).pending = null;
                return;
        }
    }

    /**
     * Runs queued tasks on the current thread until the queue has none left.
     * A failed task is finished as not completed; an interruption re-sets the interrupt flag.
     */
    private void runTasks() {
        TaskRunner taskRunner = (TaskRunner) this.target;
        NamedMetric namedMetric;
        // executeCount is incremented and the first task taken in one monitor block; when there is
        // no task, the thread name is never touched.
        synchronized (taskRunner) {
            taskRunner.executeCount++;
            namedMetric = taskRunner.nextTask();
        }
        if (namedMetric == null) {
            return;
        }
        // The original thread name is restored on both the normal and the failing exit.
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        try {
            while (true) {
                currentThread.setName(namedMetric.name);
                Logger logger = ((TaskRunner) this.target).classLogger;
                TaskListener taskListener = namedMetric.listener;
                Objects.requireNonNull(taskListener);
                // Timing and the starting and finished lines happen only when FINE is loggable;
                // otherwise nanoTime stays -1 and is never read.
                boolean isLoggable = logger.isLoggable(Level.FINE);
                long nanoTime = -1L;
                if (isLoggable) {
                    nanoTime = System.nanoTime();
                    TaskLog.logRequest(logger, namedMetric, taskListener, "starting");
                }
                long compute;
                try {
                    // The long returned by compute is handed on unchanged to finishTask.
                    compute = namedMetric.compute();
                } catch (Throwable th) {
                    if (isLoggable) {
                        TaskLog.logRequest(logger, namedMetric, taskListener, "failed a run in " + TaskLog.formatCompactCount(System.nanoTime() - nanoTime));
                    }
                    // The failure is logged first, then rethrown to the outer catch.
                    throw th;
                }
                if (isLoggable) {
                    TaskLog.logRequest(logger, namedMetric, taskListener, "finished run in " + TaskLog.formatCompactCount(System.nanoTime() - nanoTime));
                }
                NamedMetric nextTask;
                TaskRunner taskRunner2 = (TaskRunner) this.target;
                // Finishing one task and taking the next share one monitor block, so other code
                // synchronized on the runner cannot run between them.
                synchronized (taskRunner2) {
                    taskRunner2.finishTask(namedMetric, compute, true);
                    nextTask = taskRunner2.nextTask();
                }
                if (nextTask == null) {
                    currentThread.setName(name);
                    return;
                }
                namedMetric = nextTask;
            }
        } catch (Throwable th) {
            try {
                TaskRunner taskRunner3 = (TaskRunner) this.target;
                synchronized (taskRunner3) {
                    taskRunner3.finishTask(namedMetric, -1L, false);
                }
                // Any throwable other than InterruptedException propagates to the caller.
                if (!(th instanceof InterruptedException)) {
                    throw th;
                }
                Thread.currentThread().interrupt();
            } finally {
                currentThread.setName(name);
            }
        }
    }

    /**
     * Collects column 0 of every log row with invalidated = 1 into a set and returns a snapshot of
     * it. The tracker callback is called when that snapshot is non-empty. Case 5 calls this inside
     * its transaction.
     */
    public IntSet readInvalidatedTableIds() {
        IntSet intSet = new IntSet();
        TableInvalidationTracker invalidationTracker = (TableInvalidationTracker) this.target;
        Cursor cursor = invalidationTracker.database.query(new StateMarker((byte) 5, "SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                intSet.add(cursor.getInt(0));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseUtils.closeFinally(cursor, th);
            }
        }
        cursor.close();
        IntSet snapshot = intSet.snapshot();
        // An empty snapshot skips the callback. A non-empty one needs callback to be set;
        // otherwise a Checks failure call runs and null is returned.
        if (!snapshot.isEmpty()) {
            if (((TableInvalidationTracker) this.target).callback != null) {
                InvalidationCallback callback = ((TableInvalidationTracker) this.target).callback;
                if (callback != null) {
                    callback.onInvalidated();
                    return snapshot;
                }
                Checks.failMissing("Required value was null.");
                return null;
            }
            Checks.failNull("Required value was null.");
            return null;
        }
        return snapshot;
    }
}
