package ru.renritec.performanceanalytics

/*
 * The feed, tabs and root screens' measure keys (written from their callers: rutubecore
 * FeedPresenter, CoreTabsFragment and RootPresenter start, stop and cancel them by these names
 * through PerformanceManager). Each key's trace name is its own name.
 */

/** From a favourites tab's first request to its first items. */
public data object FavoritesMetric : PerformanceTraceKey(name = "FavoritesMetric")

/** A favourites tab's rendering; cancelled once its items arrive. */
public data object FavoritesRenderMetric : PerformanceTraceKey(name = "FavoritesRenderMetric")

/** The main showcase's load, stopped with its first items. */
public data object MainShowcaseMetric : PerformanceTraceKey(name = "MainShowcaseMetric")

/** The main showcase's content, stopped with its first items. */
public data object MainShowcaseContentMetric : PerformanceTraceKey(name = "MainShowcaseContentMetric")

/** From a feed item's click to the player's opening. */
public data object PlayerOpenMetric : PerformanceTraceKey(name = "PlayerOpenMetric")

/** From a feed item's click to the playback's start. */
public data object PlayerStartMetric : PerformanceTraceKey(name = "PlayerStartMetric")

/** A search tab's first result page. */
public data object SearchMetric : PerformanceTraceKey(name = "SearchMetric")

/** A search tab's first page when it shows recommendations. */
public data object SearchRecommendationsMetric : PerformanceTraceKey(name = "SearchRecommendationsMetric")

/** From a showcase's first data to its first view holders. */
public data object ShowcaseRenderViewHoldersMetric : PerformanceTraceKey(name = "ShowcaseRenderViewHoldersMetric")

/** A subscriptions tab's first page. */
public data object SubscriptionsMetric : PerformanceTraceKey(name = "SubscriptionsMetric")

/** The tabs screen's tab list load. */
public data object TabsLoadingTrace : PerformanceTraceKey(name = "TabsLoadingTrace")

/** From the tabs screen's tab list to its content. */
public data object TabsContentTrace : PerformanceTraceKey(name = "TabsContentTrace")

/** From a resource click to its data being loaded. */
public data object ResourceClickToDataLoadedTrace : PerformanceTraceKey(name = "ResourceClickToDataLoadedTrace")

/** From a video's show request to the start of its loading. */
public data object VideoStartLoadingTrace : PerformanceTraceKey(name = "VideoStartLoadingTrace")
