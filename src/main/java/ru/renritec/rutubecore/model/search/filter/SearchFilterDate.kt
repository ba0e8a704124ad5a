package ru.renritec.rutubecore.model.search.filter

import androidx.annotation.StringRes

enum class SearchFilterDate(@StringRes val stringRes: Int) {
    ANY(2131886677),
    TODAY(2131886678),
    WEEK(2131886682),
    MONTH(2131886681),
    YEAR(2131886683);


    /**
     * ANY sends an empty string rather than a period name.
     */
    fun toAnalyticsParam(): String = when (this) {
        ANY -> ""
        TODAY -> "day"
        WEEK -> "week"
        MONTH -> "month"
        YEAR -> "year"
    }
}
