/*
 * Runs the real SearchFilterViewModel with these pieces: starting SearchFilters whose ids are all
 * 0, a dispatcher that only records results, a no-op tracker and a real NewRootActivityRouter
 * whose emitted commands show how the screen closed. Options come from the view state's
 * SettingsOptionItems grouped by groupId. Each test clicks one option, then applies or goes back.
 */
package ru.renritec.app.ui.fragment.search.filter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import routercommand.BackCommand
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.common.navigation.ScreenResultDispatcher
import searchfilters.SearchFilters
import searchresult.SearchFilterResult
import settingsitems.SettingsOptionItem

/** The search filter screen's selection: one option a group, handed back only when applied. */
@RunWith(RobolectricTestRunner::class)
class SearchFilterViewModelTest {

    private val results = mutableListOf<ScreenResultDispatcher.Result>()
    /**
     * getResults and observe are inert; only dispatchResult records.
     */
    private val dispatcher = object : ScreenResultDispatcher {
        override fun getResults(): Flow<ScreenResultDispatcher.Result> = emptyFlow()
        override fun observe(scope: CoroutineScope, observer: (ScreenResultDispatcher.Result) -> Unit) = Unit
        override fun dispatchResult(result: ScreenResultDispatcher.Result) { results += result }
    }
    private val tracker = object : SearchFilterNewAnalyticsTracker {
        override fun onFiltersClick() = Unit
        override fun onApplyFilters(oldFilters: SearchFilters, newFilters: SearchFilters) = Unit
    }
    private val router = NewRootActivityRouter()
    private val model = SearchFilterViewModel(SearchFilters(orderId = 0, dateId = 0, durationId = 0), dispatcher, router, tracker)

    /**
     * Reads the current view state on each call, so a read after a click sees the updated items.
     * Indexes are positions within the group.
     */
    private fun options(group: Int) = model.viewStateFlow.value.filterIsInstance<SettingsOptionItem>().filter { it.groupId == group }

    @Test
    fun aChosenOptionIsTheOnlyOneOfItsGroupAndApplyHandsTheSelectionBack() {
        // The fourth option of group 2.
        options(group = 2)[3].onOptionClick()

        // Group 2 has five options and only the clicked one is selected. Group 1 keeps its first
        // option; the click in group 2 does not touch it.
        assertEquals(listOf(false, false, false, true, false), options(group = 2).map { it.isSelected })
        assertEquals(listOf(true, false, false, false, false), options(group = 1).map { it.isSelected })
        // Apply both sends the result and closes the screen.
        model.onApplyFiltersClick()
        // The clicked position 3 in group 2 became durationId 3, and the other ids stay 0, with
        // success true.
        assertEquals(listOf(SearchFilterResult(true, SearchFilters(orderId = 0, dateId = 0, durationId = 3))), results)
        // first() suspends until the router emits. BackCommand shows the screen closed after the
        // result was sent.
        assertEquals(BackCommand, runBlocking { router.observe().first() })
    }

    @Test
    fun backClosesWithoutFilters() {
        // A change made before going back.
        options(group = 1)[1].onOptionClick()
        model.onBackButtonClick()

        // Back sends false with no filters, even though an option changed.
        assertEquals(listOf(SearchFilterResult(false, null)), results)
        assertEquals(BackCommand, runBlocking { router.observe().first() })
    }
}
