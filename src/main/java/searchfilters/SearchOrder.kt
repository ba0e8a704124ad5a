package searchfilters

/**
 * Result order filter; VIEWS (ordinal 0) is the default and adds no URL parameter.
 */
enum class SearchOrder {
    VIEWS,
    UP,
    DOWN,
    HITS,
}
