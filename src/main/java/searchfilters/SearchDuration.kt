package searchfilters

/**
 * Video length filter; ANY (ordinal 0) is the default and adds no URL parameter.
 * [analyticsValue] is what the filter-changed analytics event carries.
 */
enum class SearchDuration(val analyticsValue: String) {
    ANY(""),
    SHORT("short"),
    MEDIUM("medium"),
    LONG("long"),
    MOVIE("movie"),
}
