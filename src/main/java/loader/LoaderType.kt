package loader

/**
 * The kind of placeholder a content loader draws while its content loads (written from its
 * callers: the mobile search screen and the loader views).
 */
enum class LoaderType {
    SHIMMERED_LIST,
    SHIMMERED_CARDS,
}
