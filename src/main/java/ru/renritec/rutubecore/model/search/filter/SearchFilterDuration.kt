package ru.renritec.rutubecore.model.search.filter

import androidx.annotation.StringRes

enum class SearchFilterDuration(@StringRes val stringRes: Int) {
    ANY(2131886686),
    LESS_5(2131886688),
    FROM_5_TO_20(2131886685),
    FROM_20_TO_60(2131886684),
    MORE_60(2131886689);

    /**
     * LESS_5 maps to short and MORE_60 to movie; ANY gives an empty string.
     */
    fun toAnalyticsParam(): String = when (this) {
        ANY -> ""
        LESS_5 -> "short"
        FROM_5_TO_20 -> "medium"
        FROM_20_TO_60 -> "long"
        MORE_60 -> "movie"
    }
}
