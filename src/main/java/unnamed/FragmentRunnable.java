// Posted by the search screen's FeedScrollListener once the target row is attached; written from its caller FeedScrollListener.
package unnamed;

import ru.renritec.app.ui.fragment.search.start.SearchFragment;

/**
 * Kind 1 moves the focus into the search feed, as SearchFragment.requestFocusAt first tries for a
 * request coming from the suggestions.
 */
public final class FragmentRunnable implements Runnable {
    public final SearchFragment fragment;
    public final byte kind;

    public FragmentRunnable(SearchFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The view may be gone by the time this runs; then there is nothing to focus.
        if (this.fragment.getView() == null) {
            return;
        }
        this.fragment.getBinding().feed.requestFocus();
    }
}
