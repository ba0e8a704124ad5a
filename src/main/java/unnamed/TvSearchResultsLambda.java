/*
 * A set of no-argument actions for the TV search results fragment, with the type byte choosing
 * which one runs. Depending on the type, an action starts loading results, reads the query or the
 * search source from the object returned by P(), builds injection parameters, or moves focus and
 * falls back to leaving the screen.
 */
package unnamed;

import kotlin.Unit;
import android.os.Build;

import java.io.Serializable;

import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment;
import org.koin.core.parameter.ParametersHolder;
import kotlinx.coroutines.CoroutineScope;

public final class TvSearchResultsLambda implements NoArgAction {
    /**
     * Fixed at construction. 0 to 3 pick a specific case, and any other value runs the focus case.
     */
    public final byte type;
    public final TvSearchResultsFragment fragment;

    public TvSearchResultsLambda(TvSearchResultsFragment tvSearchResultsFragment, byte b) {
        this.type = b;
        this.fragment = tvSearchResultsFragment;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        String str = null;
        SearchSource searchSource = null;
        int i3 = this.type;
        Unit unit = Unit.INSTANCE;
        TvSearchResultsFragment fragment = this.fragment;
        // Cases 0 and the default return Unit. Cases 1 to 3 return the value they produce.
        switch (i3) {
            case 0:
                TvSearchResultsFragment.Companion fragmentLogger = TvSearchResultsFragment.Companion;
                SearchResultsViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                CoroutineScope scope = ViewModelScopes.scopeOf(viewModel);
                DispatcherRef dispatcher = DispatcherRegistry.current;
                // The load runs on BackgroundContext in the view model's scope, so it is tied to
                // that scope's lifetime.
                CoroutineBuilders.launch(scope, BackgroundContext.INSTANCE, null, new SearchResultsLoadTask(viewModel, null), 2);
                return unit;
            case 1:
                TvSearchResultsFragment.Companion fragmentLogger2 = TvSearchResultsFragment.Companion;
                // The query is read from the object returned by P(). If it is absent,
                // throwIllegalStateMessage is called instead of returning a value.
                String string = fragment.P().getString("SEARCH_QUERY");
                if (string != null) {
                    str = string;
                } else {
                    MultiAdapter.throwIllegalStateMessage("query is null");
                }
                return str;
            case 2:
                TvSearchResultsFragment.Companion fragmentLogger3 = TvSearchResultsFragment.Companion;
                // From API 33 the source is read through BundleSerializables. Earlier versions use
                // getSerializable with an instanceof check, so a value of another type counts as
                // missing.
                if (Build.VERSION.SDK_INT >= 33) {
                    searchSource = (SearchSource) BundleSerializables.getSearchSource(fragment.P());
                } else {
                    Serializable serializable = fragment.P().getSerializable("SEARCH_SOURCE");
                    if (serializable instanceof SearchSource) {
                        searchSource = (SearchSource) serializable;
                    }
                }
                if (searchSource != null) {
                    return searchSource;
                }
                MultiAdapter.throwIllegalStateMessage("Required argument 'SEARCH_SOURCE' is missing or null");
                return null;
            case 3:
                TvSearchResultsFragment.Companion fragmentLogger4 = TvSearchResultsFragment.Companion;
                // The query comes first and the input type second, and the ParametersHolder keeps
                // them in that order.
                Object[] objArr = {(String) fragment.query.getValue(), (SearchSource) fragment.inputType.getValue()};
                return new ParametersHolder(ArrayHelpers.asList(objArr), 2);
            default:
                TvSearchResultsFragment.Companion fragmentLogger5 = TvSearchResultsFragment.Companion;
                // If no first result takes focus, the tracker's exit is called instead.
                if (!fragment.focusFirstResult(false)) {
                    fragment.getTracker().exit();
                }
                return unit;
        }
    }
}
