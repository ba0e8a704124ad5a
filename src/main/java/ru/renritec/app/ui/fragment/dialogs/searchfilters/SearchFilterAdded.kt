/*
 * Time-range filter options, each holding the string resource id used for its label.
 */
package ru.renritec.app.ui.fragment.dialogs.searchfilters

import ru.renritec.app.R

enum class SearchFilterAdded(val stringRes: Int) {
    ANY(R.string.any_time),
    WEEK(R.string.during_week),
    MONTH(R.string.during_month),
    YEAR(R.string.during_year),
}
