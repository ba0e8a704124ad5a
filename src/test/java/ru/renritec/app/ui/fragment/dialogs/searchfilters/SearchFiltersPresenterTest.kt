/*
 * A hand-written Screen records each value the presenter pushes to SearchFiltersView. Attaching it
 * shows the starting filters as string resources and flags, and each change call updates the
 * screen at once. compileFilters must then return a SearchFilters equal to the changed state.
 */
package ru.renritec.app.ui.fragment.dialogs.searchfilters

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.app.R

/**
 * The search filters dialog's presenter (its dialog is not in the build): the view attached shows the given filters,
 * the user's changes show at once, and the compiled filters carry them.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFiltersPresenterTest {

    /**
     * Resource fields start at 0 and flags at null, so an assertion fails if the presenter never
     * called that setter.
     */
    private class Screen : SearchFiltersView {
        var added = 0
        var duration = 0
        var onlyLive: Boolean? = null
        var onlyHd: Boolean? = null
        override fun setAddedText(stringRes: Int) { added = stringRes }
        override fun setDurationText(stringRes: Int) { duration = stringRes }
        override fun setOnlyLive(onlyLive: Boolean) { this.onlyLive = onlyLive }
        override fun setOnlyHd(onlyHd: Boolean) { this.onlyHd = onlyHd }
    }

    @Test
    fun showsTheFiltersAndCompilesTheUsersChanges() {
        val presenter = SearchFiltersPresenter(SearchFilters(SearchFilterAdded.WEEK, SearchFilterDuration.ANY, onlyLive = true, onlyHd = false))
        val screen = Screen()
        presenter.attachView(screen)
        assertEquals(R.string.during_week, screen.added)
        assertEquals(R.string.any_duration, screen.duration)
        assertEquals(true, screen.onlyLive)
        assertEquals(false, screen.onlyHd)

        presenter.onAddedChanged(SearchFilterAdded.YEAR)
        presenter.onDurationChanged(SearchFilterDuration.LONG)
        // The click handlers take no value and flip their flags: here HD goes from false to true
        // and live from true to false.
        presenter.onHdClick()
        presenter.onLiveClick()
        assertEquals(R.string.during_year, screen.added)
        assertEquals(R.string.long_duration, screen.duration)
        assertEquals(false, screen.onlyLive)
        assertEquals(true, screen.onlyHd)

        assertEquals(SearchFilters(SearchFilterAdded.YEAR, SearchFilterDuration.LONG, onlyLive = false, onlyHd = true), presenter.compileFilters())
    }
}
