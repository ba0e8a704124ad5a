/*
 * Builds one flat list of header and option items for three filter groups: order, date and
 * duration. The current choice in each group is held in a mutable id, seeded from the incoming
 * filters. Each option's click lambda updates its group's id and then rewrites only that group's
 * items in the state flow. Back sends a result with apply false and no filters. Apply first
 * reports the original and selected filters to analytics, then sends them as the result.
 */
package ru.renritec.app.ui.fragment.search.filter

import androidx.lifecycle.ViewModel
import ru.renritec.rutubecore.model.search.filter.SearchFilterDate as SearchDateOption
import ru.renritec.rutubecore.model.search.filter.SearchFilterDuration as SearchDurationOption
import ru.renritec.rutubecore.model.search.filter.SearchFilterOrder as SearchOrderOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.common.navigation.ScreenResultDispatcher
import searchfilters.SearchFilters
import searchresult.SearchFilterResult
import settingsitems.SettingsHeaderItem
import settingsitems.SettingsItem
import settingsitems.SettingsOptionItem

class SearchFilterViewModel(
    private val filters: SearchFilters,
    private val resultDispatcher: ScreenResultDispatcher,
    private val router: NewRootActivityRouter,
    private val analyticsTracker: SearchFilterNewAnalyticsTracker,
) : ViewModel() {

    /**
     * The group ids are distinct, so updateOptions matches the items of one section only.
     */
    private val orderGroupId = 0
    private val dateGroupId = 1
    private val durationGroupId = 2

    /**
     * Each id holds an enum ordinal. For example, if filters.orderId is 2, the order option with
     * ordinal 2 starts selected.
     */
    private var orderId = filters.orderId
    private var dateId = filters.dateId
    private var durationId = filters.durationId

    private val viewStateMutableFlow = MutableStateFlow(emptyList<SettingsItem>())
    val viewStateFlow: StateFlow<List<SettingsItem>>
        get() = viewStateMutableFlow.asStateFlow()

    /**
     * Fills the state when the view model is created, so the first collector gets the full list
     * instead of the empty initial value.
     */
    init {
        viewStateMutableFlow.update { getOptions() }
    }

    fun onBackButtonClick() {
        setResultAndCloseScreen(isApplyClicked = false)
    }

    fun onApplyFiltersClick() {
        val selectedFilters = getSelectedFilters()
        analyticsTracker.onApplyFilters(filters, selectedFilters)
        setResultAndCloseScreen(isApplyClicked = true, filters = selectedFilters)
    }

    private fun getOptions(): List<SettingsItem> {

        val optionItems: List<SettingsItem> = buildList {
            add(SettingsHeaderItem(R.string.filter_order_header_title))
            addAll(getOrderOptions())

            add(SettingsHeaderItem(R.string.filter_date_header_title))
            addAll(getDateOptions())

            add(SettingsHeaderItem(R.string.filter_length_header_title))
            addAll(getDurationOptions())
        }

        return optionItems.toList()
    }

    /**
     * Option values are enum ordinals, which updateOptions compares against orderId. The bottom
     * separator is hidden only for VIEWS. The date options do the same with YEAR, and the duration
     * options leave the separator at its default.
     */
    private fun getOrderOptions(): List<SettingsOptionItem> = SearchOrderOption.values().map { orderOption ->
        SettingsOptionItem(
            title = orderOption.stringRes,
            value = orderOption.ordinal,
            groupId = orderGroupId,
            onOptionClick = {
                orderId = orderOption.ordinal
                updateOptions(orderGroupId)
            },
            isSelected = orderOption.ordinal == orderId,
            showBottomSeparator = orderOption != SearchOrderOption.VIEWS
        )
    }

    private fun getDateOptions(): List<SettingsOptionItem> = SearchDateOption.values().map { dateOption ->
        SettingsOptionItem(
            title = dateOption.stringRes,
            value = dateOption.ordinal,
            groupId = dateGroupId,
            onOptionClick = {
                dateId = dateOption.ordinal
                updateOptions(dateGroupId)
            },
            isSelected = dateOption.ordinal == dateId,
            showBottomSeparator = dateOption != SearchDateOption.YEAR
        )
    }

    private fun getDurationOptions(): List<SettingsOptionItem> = SearchDurationOption.values().map { durationOption ->
        SettingsOptionItem(
            title = durationOption.stringRes,
            value = durationOption.ordinal,
            groupId = durationGroupId,
            onOptionClick = {
                durationId = durationOption.ordinal
                updateOptions(durationGroupId)
            },
            isSelected = durationOption.ordinal == durationId,
        )
    }

    /**
     * The result is built from the current ids. If nothing was clicked, it carries the same ids as
     * the incoming filters.
     */
    private fun getSelectedFilters(): SearchFilters {
        return SearchFilters(
            orderId = orderId,
            dateId = dateId,
            durationId = durationId
        )
    }

    /**
     * The router goes back before the result is dispatched. On back, filters stays null and only
     * the false flag is sent.
     */
    private fun setResultAndCloseScreen(isApplyClicked: Boolean, filters: SearchFilters? = null) {
        router.back()
        resultDispatcher.dispatchResult(SearchFilterResult(isApplyClicked, filters))
    }

    // Re-evaluates the selection of the options that belong to the changed group only.
    private fun updateOptions(changedGroupId: Int) {
        // Works on a copy of the current list and replaces matching items with withSelected
        // copies, so the list placed in the flow is a new one. For example, if ordinal 0 is
        // selected and ordinal 1 is clicked, item 0 becomes unselected and item 1 selected, while
        // the date and duration items are left unchanged.
        viewStateMutableFlow.value.toMutableList().apply {
            this.forEachIndexed { elementIndex, element ->
                if (element is SettingsOptionItem && element.groupId == changedGroupId) {
                    val isSelected = when (changedGroupId) {
                        orderGroupId -> orderId == element.value
                        dateGroupId -> dateId == element.value
                        durationGroupId -> durationId == element.value
                        else -> false
                    }
                    set(elementIndex, element.withSelected(selected = isSelected))
                }
            }
        }.also { updatedOptions ->
            viewStateMutableFlow.update { updatedOptions }
        }
    }
}
