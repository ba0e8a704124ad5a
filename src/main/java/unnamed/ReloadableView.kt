package unnamed

/**
 * A screen whose feed can be loaded again on request. Written from the TV ShowcaseFragment, which
 * implements it and hands the reload to its presenter.
 */
interface ReloadableView {
    fun reloadFeed()
}
