package unnamed

/**
 * One feed source of a tab, as TabLoader pages through it (written from TabLoader, its only user):
 * whether it has loaded, is an inline widget or can load more, the source id it answers to, the
 * next-page load with its completion callback, and the items it holds.
 */
interface FeedSourceHolder {
    fun isInitialized(): Boolean

    fun isInline(): Boolean

    fun canLoadMore(): Boolean

    fun objectId(): Any?

    fun loadNext(refresh: Boolean, onLoaded: () -> Unit)

    fun items(): List<Any?>
}
