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
        view.postDelayed(new SwipeDismissTask(view, fragment, false, (byte) 16), 0L);
    }
}
