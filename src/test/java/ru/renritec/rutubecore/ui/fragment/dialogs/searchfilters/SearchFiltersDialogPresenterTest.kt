package ru.renritec.rutubecore.ui.fragment.dialogs.searchfilters

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.rutubecore.model.search.filter.SearchFilterDate
import ru.renritec.rutubecore.model.search.filter.SearchFilterDuration
import ru.renritec.rutubecore.model.search.filter.SearchFilterOrder
import ru.renritec.rutubecore.model.search.filter.SearchFilters

/**
 * The search filters dialog's presenter: the view attached shows the given date and duration, a pick shows at once, and
 * the compiled filters carry the picks with the order unchanged. (Its dialog cannot show them in this build: the filters
 * name their texts by number, of a resource type this build numbers differently.)
 */
@RunWith(RobolectricTestRunner::class)
class SearchFiltersDialogPresenterTest {

    private class Screen : SearchFiltersDialogView {
        var added = 0
        var duration = 0
        override fun setAddedText(stringRes: Int) { added = stringRes }
        override fun setDurationText(stringRes: Int) { duration = stringRes }
    }

    @Test
    fun showsTheFiltersAndCompilesThePicks() {
        val presenter = SearchFiltersDialogPresenter(SearchFilters(SearchFilterOrder.VIEWS, SearchFilterDate.TODAY, SearchFilterDuration.ANY))
        val screen = Screen()
        presenter.attachView(screen)
        assertEquals(SearchFilterDate.TODAY.stringRes, screen.added)
        assertEquals(SearchFilterDuration.ANY.stringRes, screen.duration)

        presenter.onAddedChanged(SearchFilterDate.MONTH)
        presenter.onDurationChanged(SearchFilterDuration.MORE_60)
        assertEquals(SearchFilterDate.MONTH.stringRes, screen.added)
        assertEquals(SearchFilterDuration.MORE_60.stringRes, screen.duration)

        assertEquals(SearchFilters(SearchFilterOrder.VIEWS, SearchFilterDate.MONTH, SearchFilterDuration.MORE_60), presenter.compileFilters())
    }
}
