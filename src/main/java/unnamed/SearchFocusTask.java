/*
 * Runnable that restores focus on a search results screen. If the fragment's tracker is not
 * loading, it scrolls one of three result lists to a stored position and asks the stored view for
 * focus. The kind byte picks the list: 0 the first, 1 the second, any other value the third. The
 * loading check uses fragment, while the list binding comes from resultsFragment, which can be a
 * different object.
 */
package unnamed;

import android.view.View;

import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment;

public final class SearchFocusTask implements Runnable
{
    public final byte kind;
    public final TvSearchResultsFragment fragment;
    public final View view;
    public final Integer position;
    public final TvSearchResultsFragment resultsFragment;
    
    public SearchFocusTask(final TvSearchResultsFragment fragment, final View view, final Integer position, final TvSearchResultsFragment resultsFragment, final byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.view = view;
        this.position = position;
        this.resultsFragment = resultsFragment;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                try {
                    final SearchResultsCompanion unused = TvSearchResultsFragment.companion;
                    final TvSearchResultsFragment fragment = this.fragment;
                    // While loading, the task does nothing and does not post itself again.
                    if (!fragment.getTracker().isLoading()) {
                        final Integer position = this.position;
                        // A null position skips the scroll but the view is still focused.
                        if (position != null) {
                            this.resultsFragment.getBinding4().thirdResultsList.scrollToPosition(position.intValue());
                        }
                        this.view.requestFocus();
                    }
                }
                catch (final Exception ex) {}
                break;
            }
            case 1: {
                try {
                    final SearchResultsCompanion unused2 = TvSearchResultsFragment.companion;
                    final TvSearchResultsFragment fragment2 = this.fragment;
                    if (!fragment2.getTracker().isLoading()) {
                        final Integer position2 = this.position;
                        if (position2 != null) {
                            // Same steps as the other branches, but scrolls the second list.
                            this.resultsFragment.getBinding4().secondResultsList.scrollToPosition(position2.intValue());
                        }
                        this.view.requestFocus();
                    }
                }
                catch (final Exception ex2) {}
                break;
            }
            case 0: {
                try {
                    final SearchResultsCompanion unused3 = TvSearchResultsFragment.companion;
                    final TvSearchResultsFragment fragment3 = this.fragment;
                    if (!fragment3.getTracker().isLoading()) {
                        final Integer position3 = this.position;
                        if (position3 != null) {
                            // Same steps as the other branches, but scrolls the first list.
                            this.resultsFragment.getBinding4().firstResultsList.scrollToPosition(position3.intValue());
                        }
                        this.view.requestFocus();
                    }
                }
                catch (final Exception ex3) {}
                break;
            }
        }
    }
}
