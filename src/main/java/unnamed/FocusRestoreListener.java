// Before an inline row next draws, scrolls it to the restored focus index once and removes itself; written from its caller (FeedAdapter.onViewAttachedToWindow).
package unnamed;

import android.view.ViewTreeObserver;

public final class FocusRestoreListener implements ViewTreeObserver.OnPreDrawListener {
    public final BaseFeedRecyclerView view;
    public final int index;

    public FocusRestoreListener(BaseFeedRecyclerView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public boolean onPreDraw() {
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        this.view.scrollToPosition(this.index);
        return true;
    }
}
