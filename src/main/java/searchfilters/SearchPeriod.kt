package searchfilters

/**
 * Publication period filter; ALL (ordinal 0) is the default and adds no URL parameter.
 * [analyticsValue] is what the filter-changed analytics event carries.
 */
enum class SearchPeriod(val analyticsValue: String) {
    // In the filter screen's order (rutubecore SearchFilterDate), whose ordinals are the ids it hands back.
    ALL(""),
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    YEAR("year"),
}
