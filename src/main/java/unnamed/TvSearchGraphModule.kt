package unnamed

import org.koin.dsl.module

/**
 * What a click on a TV feed cell resolves first (written from its caller, BaseFeedRecyclerView.trackItemClick, which
 * every FeedInlineView/FeedGridView click runs before its click listener): the feed's click tracker, built of the
 * trackers that method casts its parts to. Their events go to the app's EventBus; no screen in the build sets the
 * screen source they read, so it stays empty.
 */
val tvSearchGraphModule = module {
    single<FeedClickTracker> {
        val screen = SourceHolder4()
        FeedClickTrackerImpl(
            CatalogClickTracker(get(), screen), FeedEventTracker(get(), get()), PlaylistClickTracker(get(), screen),
            CategoryClickTracker(get(), screen), ResourceAnalyticsHelper(get(), screen), TvTabClickTracker(get(), screen),
        )
    }
}
