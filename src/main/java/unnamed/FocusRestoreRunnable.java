/*
 * Runnable that restores focus on a search results screen. Unless the fragment's tracker reports
 * busy, it scrolls the scroll container to the top and then focuses a view in the feed. It tries
 * the holder at the last focused index, then the layout manager's view at that index, then the
 * first child, then the feed itself. With no feed, it focuses the empty-state view only when
 * focusIfEmpty is set. Exceptions in either phase are caught and end the run silently.
 */
package unnamed;

import android.view.View;

import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment;
import ru.renritec.app.ui.view.feed.FeedInlineView;

public final class FocusRestoreRunnable implements Runnable {
    public final TvSearchResultsFragment fragment;
    public final FeedInlineView feedView;
    public final boolean focusIfEmpty;

    public FocusRestoreRunnable(TvSearchResultsFragment fragment, FeedInlineView feedInlineView, boolean focusIfEmpty) {
        this.fragment = fragment;
        this.feedView = feedInlineView;
        this.focusIfEmpty = focusIfEmpty;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View childAt;
        View view;
        TvSearchResultsFragment fragment = this.fragment;
        // A busy tracker or any exception here ends the run before focus is touched, so a failed
        // scroll never leads to a focus change.
        try {
            FragmentLogger companion = TvSearchResultsFragment.companion;
            if (fragment.getTracker().isBusy()) {
                return;
            }
            fragment.getBinding4().scrollContainer.scrollTo(0, 0);
        } catch (Exception ignored) {
            return;
        }
        final FeedInlineView feedInlineView = this.feedView;
        try {
            // A null feed leaves nothing to focus inside it. The empty-state view is made
            // focusable, including in touch mode, before requestFocus so that the request can take
            // effect.
            if (feedInlineView == null) {
                if (this.focusIfEmpty) {
                    fragment.getBinding4().emptyStateView.setFocusable(true);
                    fragment.getBinding4().emptyStateView.setFocusableInTouchMode(true);
                    fragment.getBinding4().emptyStateView.requestFocus();
                    return;
                }
                return;
            }
            // Fallback order: the holder's itemView, then findViewByPosition at the same index
            // when a layout manager exists, then child 0.
            ItemHolder holder = feedInlineView.findHolderAt(feedInlineView.getLastFocusIndex());
            if (holder == null || (view = holder.itemView) == null) {
                RecyclerLayoutManager layoutManager = feedInlineView.getLayoutManager();
                childAt = layoutManager != null ? layoutManager.findViewByPosition(feedInlineView.getLastFocusIndex()) : null;
                if (childAt == null) {
                    childAt = feedInlineView.getChildAt(0);
                }
            } else {
                childAt = view;
            }
            // 262144 is ViewGroup.FOCUS_AFTER_DESCENDANTS, so when childAt is null the feed's own
            // requestFocus still offers focus to its descendants first.
            feedInlineView.setDescendantFocusability(262144);
            if (childAt != null) {
                childAt.requestFocus();
            } else {
                feedInlineView.requestFocus();
            }
        } catch (Exception ignored) {
        }
    }
}
