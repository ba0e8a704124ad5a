/*
 * Date-range choices for search filtering, each with a label string resource and an analytics
 * value.
 */
package ru.renritec.rutubecore.model.search.filter

import androidx.annotation.StringRes
import ru.renritec.rutubecore.R

enum class SearchFilterDate(@StringRes val stringRes: Int) {
    ANY(R.string.any_time),
    TODAY(R.string.search_filter_today),
    WEEK(R.string.during_week),
    MONTH(R.string.during_month),
    YEAR(R.string.during_year);


    fun toAnalyticsParam(): String = when (this) {
        // No date limit sends an empty analytics value.
        ANY -> ""
        TODAY -> "day"
        WEEK -> "week"
        MONTH -> "month"
        YEAR -> "year"
    }
}
