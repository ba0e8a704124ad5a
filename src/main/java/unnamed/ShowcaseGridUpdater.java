package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment;
import ru.renritec.app.ui.view.feed.FeedGridView;

public final class ShowcaseGridUpdater extends RecyclerView.AdapterDataObserver {
    public final FeedGridView gridView;
    public final ShowcaseFragment fragment;

    public ShowcaseGridUpdater(FeedGridView view, ShowcaseFragment showcaseFragment) {
        this.gridView = view;
        this.fragment = showcaseFragment;
    }

    @Override
    public final void onItemRangeInserted(int i, int j) {
        FeedGridView view = gridView;
        // A zero delay still defers the task to a later pass of the view's message queue, not
        // inside onItemRangeInserted. i and j are not used.
        ShowcaseFragment fragment = this.fragment;
        view.postDelayed(() -> {
            // moved from unnamed/SwipeDismissTask.java (left out), case 16
            try {
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                // The presenter runs only once the layout manager returns a view for position 2.
                if ((layoutManager != null ? layoutManager.findViewByPosition(2) : null) != null) {
                    fragment.getPresenter().toggleAnalyticsScrollListener(view);
                }
            } catch (Exception ignored) {
            }
        }, 0L);
    }
}
