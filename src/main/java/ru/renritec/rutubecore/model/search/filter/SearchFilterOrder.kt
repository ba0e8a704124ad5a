package ru.renritec.rutubecore.model.search.filter

import androidx.annotation.StringRes

/**
 * Only a label resource; unlike date and duration, there is no analytics mapping.
 */
enum class SearchFilterOrder(@StringRes val stringRes: Int) {
    RELEVANCE(2131886698),
    NEWER(2131886695),
    OLDER(2131886696),
    VIEWS(2131886699)
}
