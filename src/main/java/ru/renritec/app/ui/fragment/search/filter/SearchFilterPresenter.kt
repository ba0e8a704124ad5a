/*
 * Builds a list of search filter choices in three groups (order, period, duration), each a header
 * followed by one option per enum value, and sends it to the view. Tapping an option runs its
 * onChecked callback, which stores the new value here and calls updateOptions for that group.
 * updateOptions re-marks that group's items and sends the same list again. The current choices are
 * read back through filter.
 */
package ru.renritec.app.ui.fragment.search.filter

import searchfilter.FilterHeaderItem
import searchfilter.FilterListItem
import searchfilter.FilterOptionItem
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.app.R
import ru.renritec.rutubecore.model.search.filter.SearchFilterDate
import ru.renritec.rutubecore.model.search.filter.SearchFilterDuration
import ru.renritec.rutubecore.model.search.filter.SearchFilterOrder
import ru.renritec.rutubecore.model.search.filter.SearchFilters

@InjectViewState
class SearchFilterPresenter(
    filters: SearchFilters
) : MvpPresenter<SearchFilterView>() {

    /**
     * These fields hold the current selections, seeded from the incoming filters and overwritten
     * by option callbacks. They must stay declared above options, or the checked flags would see
     * uninitialized defaults.
     */
    private var order = filters.order
    private var date = filters.date
    private var duration = filters.duration
    private var orderGroupId = 0
    private val dateGroupId = 1
    private val durationGroupId = 2

    /**
     * A new SearchFilters is built on every read, so it reflects every pick made since
     * construction.
     */
    val filter: SearchFilters
        get() = SearchFilters(order, date, duration)

    /**
     * The list is built once, and later picks change these same items. The init block below relies
     * on this running first.
     */
    private val options: List<FilterListItem> = options()

    init {
        showOptions()
    }

    private fun options(): List<FilterListItem> {
        return buildList {
            add(FilterHeaderItem(R.string.video_type))
            addAll(SearchFilterOrder.values().map {
                // Views ordering and the yearly period are listed but disabled, while duration
                // items pass no isEnabled.
                FilterOptionItem(
                    resId = it.stringRes,
                    optionId = it.ordinal,
                    groupId = orderGroupId,
                    onChecked = {
                        order = it
                        updateOptions(orderGroupId)
                    },
                    isEnabled = it != SearchFilterOrder.VIEWS,
                    checked = it == order
                )
            })
            add(FilterHeaderItem(R.string.period))
            addAll(SearchFilterDate.values().map {
                FilterOptionItem(
                    resId = it.stringRes,
                    optionId = it.ordinal,
                    groupId = dateGroupId,
                    onChecked = {
                        date = it
                        updateOptions(dateGroupId)
                    },
                    isEnabled = it != SearchFilterDate.YEAR,
                    checked = it == date
                )
            })
            add(FilterHeaderItem(R.string.duration))
            addAll(SearchFilterDuration.values().map {
                FilterOptionItem(
                    resId = it.stringRes,
                    optionId = it.ordinal,
                    groupId = durationGroupId,
                    onChecked = {
                        duration = it
                        updateOptions(durationGroupId)
                    },
                    checked = it == duration
                )
            })
        }.toList()
    }

    private fun showOptions() {
        viewState.setData(options)
    }

    /**
     * Example: picking a period sets date, and only items with groupId 1 are re-marked. Each is
     * checked when its ordinal() equals the ordinal of date, which is the value each item got as
     * optionId. The other groups keep their flags, and the whole list is sent again.
     */
    private fun updateOptions(changedGroupId: Int) {
        options.forEach {
            if (it is FilterOptionItem) {
                if (it.groupId() == changedGroupId) {
                    if (changedGroupId == orderGroupId) {
                        it.setChecked(order.ordinal == it.ordinal())
                    } else if (changedGroupId == dateGroupId) {
                        it.setChecked(date.ordinal == it.ordinal())
                    } else if (changedGroupId == durationGroupId) {
                        it.setChecked(duration.ordinal == it.ordinal())
                    }
                }
            }
        }
        showOptions()
    }
}
