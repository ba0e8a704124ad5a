package searchfilters

/**
 * Publication period filter; ALL (ordinal 0) is the default and adds no URL parameter.
 * [analyticsValue] is what the filter-changed analytics event carries.
 */
enum class SearchPeriod(val analyticsValue: String) {
    ALL(""),
    YEAR("year"),
    MONTH("month"),
    WEEK("week"),
    DAY("day"),
}
