// The subscriptions sub-header items of the main tab, written from their caller MainNavController (the subscriptions tab's screen args).
package ru.renritec.app.ui.fragment.main

import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The sources the main tab's loader already holds, which the subscriptions screen shows as its
 * sub-header tabs.
 */
internal val ITabLoader.subHeaderItems: List<RtFeedSource>
    get() = sources
