/*
 * Duration filter options, each holding the string resource id that labels it.
 */
package ru.renritec.app.ui.fragment.dialogs.searchfilters

import ru.renritec.app.R

enum class SearchFilterDuration(val stringRes: Int) {
    ANY(R.string.any_duration),
    SHORT(R.string.short_duration),
    MEDIUM(R.string.medium_duration),
    LONG(R.string.long_duration),
}
