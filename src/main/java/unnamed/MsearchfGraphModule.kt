package unnamed

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.renritec.app.ui.fragment.search.filter.SearchFilterViewModel

/** The phone search's filter screen (SearchFilterFragment, opened by the search's filter button). */
val msearchfGraphModule = module {
    // The filter screen's view model over the search's current filters, as the search modules (SearchModules.kt) have it.
    viewModelOf(::SearchFilterViewModel)
}
