/*
 * A no-argument supplier tied to a TvSearchResultsFragment: tag 0 resolves a
 * CommunicationsViewModel from the fragment's scope, and any other tag returns the fragment
 * itself.
 */
package unnamed;

import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment;

public final class TvSearchResultsFactory implements NoArgAction {
    public final byte $arity;
    public final TvSearchResultsFragment fragment;

    public TvSearchResultsFactory(TvSearchResultsFragment tvSearchResultsFragment, byte b) {
        this.$arity = b;
        this.fragment = tvSearchResultsFragment;
    }

    @Override
    public final Object invoke() {
        switch ($arity) {
            case 0:
                TvSearchResultsFragment tvSearchResultsFragment = this.fragment;
                // The lookup is repeated on every invoke; nothing is cached here.
                return ScopeFactory.scopeOf(tvSearchResultsFragment).get(ClassNameResolver.reflection.classOf(CommunicationsViewModel.class), null, null);
            default:
                return this.fragment;
        }
    }
}
