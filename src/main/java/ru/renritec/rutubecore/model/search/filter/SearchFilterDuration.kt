/*
 * Duration choices for search filtering, each carrying a label string resource and a mapping to an
 * analytics value.
 */
package ru.renritec.rutubecore.model.search.filter

import androidx.annotation.StringRes
import ru.renritec.rutubecore.R

enum class SearchFilterDuration(@StringRes val stringRes: Int) {
    ANY(R.string.any_duration),
    LESS_5(R.string.short_duration),
    FROM_5_TO_20(R.string.medium_duration),
    FROM_20_TO_60(R.string.long_duration),
    MORE_60(R.string.search_filter_more_60);

    fun toAnalyticsParam(): String = when (this) {
        // ANY sends an empty analytics value, like the date filter's ANY.
        ANY -> ""
        LESS_5 -> "short"
        FROM_5_TO_20 -> "medium"
        FROM_20_TO_60 -> "long"
        MORE_60 -> "movie"
    }
}
