package shortsplugin

/**
 * The feed batch a short came in, as the player's shorts content names it; written from its callers (a short
 * content is a recommendation unless told otherwise).
 */
enum class ShortsBatchType {
    RECOMMENDATION,
}
