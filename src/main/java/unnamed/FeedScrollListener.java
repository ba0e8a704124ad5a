/*
 * Watches feed children attach while the search fragment moves to a target position. The first
 * attach with an adapter position posts a runnable for the target. When the target child itself
 * attaches, the listener removes itself, clears the fragment's focus listener and, if asked to,
 * posts a scroll reset.
 */
package unnamed;

import kotlin.jvm.internal.Ref.BooleanRef;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.renritec.app.ui.fragment.search.start.SearchFragment;
import ru.renritec.app.ui.view.feed.FeedInlineView;

public final class FeedScrollListener implements RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Set on the first attach that has a position; once it is true, the first-attach runnable is
     * not posted again by this listener.
     */
    public final BooleanRef attachedFlag;
    public final SearchFragment fragment;
    public final boolean resetScroll;
    public final int targetPosition;

    public FeedScrollListener(SearchFragment searchFragment, BooleanRef booleanRef, int i, boolean z) {
        this.fragment = searchFragment;
        this.attachedFlag = booleanRef;
        this.targetPosition = i;
        this.resetScroll = z;
    }

    @Override
    public final void onChildViewAttachedToWindow(View v) {
        v.getClass();

        SearchFragment.Companion companion = SearchFragment.Companion;
        FeedInlineView fview = fragment.getBinding().feed;
        int lv = fview.getChildAdapterPosition(v);
        BooleanRef booleanRef = attachedFlag;
        // Views not bound to an adapter item report NO_POSITION and are skipped for the
        // first-attach step.
        if (!booleanRef.element && lv != RecyclerView.NO_POSITION) {
            booleanRef.element = true;
            fragment.getBinding().feed.postDelayed(new DispatchRunnable3(fragment, targetPosition, (byte) 3), 0L);
        }

        if (lv == targetPosition) {
            // Removing the listener once the target attaches stops further callbacks; the focus
            // listener is cleared after that.
            fragment.getBinding().feed.removeOnChildAttachStateChangeListener(this);

            SearchFragment fragment = this.fragment;
            fragment.setFocusListener(null);
            if (resetScroll) {
                fragment.getBinding().feed.postDelayed(new FragmentRunnable(fragment, (byte) 1), 0L);
            }
        }
    }

    @Override
    public final void onChildViewDetachedFromWindow(View v) {
        v.getClass();
    }
}
