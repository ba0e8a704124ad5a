/*
 * Reports to AnalyticsScrollListTracker which list positions a scroll passed over.
 * onScrollStateChanged takes a snapshot of the first and last visible positions when a scroll
 * starts. When the list comes to rest, trackVisibleItems compares that snapshot with the current
 * positions and launches listener.track with one IntRange. The launch runs in scope, built on the
 * default dispatcher with its own job, and stopTracking cancels that scope along with any track
 * call still running.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.renritec.multiplatform.shared.analytics.listtracker.AnalyticsScrollListTracker;
import ru.renritec.multiplatform.shared.analytics.listtracker.RecyclerGetVisibleItemException;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger;

public final class ScrollVisibilityTracker extends RecyclerView.OnScrollListener {
    public final AnalyticsScrollListTracker listener;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Stays true from the start snapshot until the next idle state, so repeated start events
     * within one scroll keep the first snapshot.
     */
    public boolean isScrolling;
    /**
     * These hold the snapshot taken when the current scroll began; either is null when the layout
     * manager could not report a position.
     */
    public volatile Integer firstVisiblePosition;
    public volatile Integer lastVisiblePosition;
    /**
     * Keeps the state from the previous callback, so settling straight from idle can be told apart
     * from settling after a drag.
     */
    public int lastScrollState;

    public ScrollVisibilityTracker(RecyclerView recyclerView, AnalyticsScrollListTracker listener, String listName) {
        super();
        this.listener = listener;
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(CoroutineLauncher.newJob()));
    }

    public final void trackVisibleItems(RecyclerView recyclerView) {
        int start;
        int end;
        RecyclerView.LayoutManager layoutManager;
        View lastViewHolder;

        // If either snapshot is missing, nothing is reported for this scroll.
        Integer firstPos = this.firstVisiblePosition;
        if (firstPos != null) {
            start = firstPos.intValue();
            Integer lastPos = this.lastVisiblePosition;
            if (lastPos != null) {
                end = lastPos.intValue();
                layoutManager = recyclerView.getLayoutManager();
                // If the view at the old last position is still present but has zero width or
                // height, the whole report is skipped.
                if (layoutManager != null
                        && (lastViewHolder = layoutManager.findViewByPosition(end)) != null
                        && (lastViewHolder.getWidth() == 0 || lastViewHolder.getHeight() == 0)) {
                    return;
                }

                // The current positions are read once the scroll has stopped; a null from either
                // lookup drops the report.
                Integer curFirstPosInt = findFirstVisiblePosition(recyclerView);
                if (curFirstPosInt != null) {
                    int curFirst = curFirstPosInt.intValue();
                    Integer curLastPosInt = findLastVisiblePosition(recyclerView);
                    if (curLastPosInt != null) {
                        int curLast = curLastPosInt.intValue();
                        // Arguments are the new first, old first, new last and old last positions.
                        // As the Kotlin twin's trackScrollFinished: every item visible before or after, in the scroll's direction.
                        final kotlin.ranges.IntRange range = curFirst >= start ? new kotlin.ranges.IntRange(start, curLast) : new kotlin.ranges.IntRange(curFirst, end);
                        CoroutineLauncher.launch(this.scope, null, null,
                                (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (s, c) -> this.listener.track(range, c), 3);
                    }
                }
            }
        }
    }

    public final void stopTracking() {
        CoroutineScopeKt.cancel(this.scope, null);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // RecyclerView states are 0 idle, 1 dragging and 2 settling. A drag, or settling that
        // follows idle directly, starts a scroll; idle ends it. For the sequence 1, 2, 0 the
        // snapshot is taken at 1, nothing happens at 2, and the report is made at 0.
        if (newState != 1 && (this.lastScrollState != 0 || newState != 2)) {
            if (newState == 0 && this.isScrolling) {
                this.isScrolling = false;
                trackVisibleItems(recyclerView);
            }
        } else if (!this.isScrolling) {
            this.isScrolling = true;
            this.firstVisiblePosition = findFirstVisiblePosition(recyclerView);
            this.lastVisiblePosition = findLastVisiblePosition(recyclerView);
        }
        // This is updated after every branch, so the next call compares against this state.
        this.lastScrollState = newState;
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so both branches make the same call. Any
     * other layout manager, or none, gives null, and an exception is logged wrapped in
     * RecyclerGetVisibleItemException. An empty list reports NO_POSITION (-1) as an ordinary
     * value.
     */
    public static Integer findFirstVisiblePosition(RecyclerView view) {
        RecyclerView.LayoutManager lm = view.getLayoutManager();
        try {
            if (lm instanceof GridLayoutManager) {
                return Integer.valueOf(((GridLayoutManager) lm).findFirstVisibleItemPosition());
            }
            if (lm instanceof LinearLayoutManager) {
                return Integer.valueOf(((LinearLayoutManager) lm).findFirstVisibleItemPosition());
            }
            return null;
        } catch (Exception e) {
            ExceptionLogger.INSTANCE.recordException(new RecyclerGetVisibleItemException(e));
            return null;
        }
    }

    /**
     * Works the same way as findFirstVisiblePosition, but for the last visible item.
     */
    public static Integer findLastVisiblePosition(RecyclerView view) {
        RecyclerView.LayoutManager lm = view.getLayoutManager();
        try {
            if (lm instanceof GridLayoutManager) {
                return Integer.valueOf(((GridLayoutManager) lm).findLastVisibleItemPosition());
            }
            if (lm instanceof LinearLayoutManager) {
                return Integer.valueOf(((LinearLayoutManager) lm).findLastVisibleItemPosition());
            }
            return null;
        } catch (Exception e) {
            ExceptionLogger.INSTANCE.recordException(new RecyclerGetVisibleItemException(e));
            return null;
        }
    }
}
