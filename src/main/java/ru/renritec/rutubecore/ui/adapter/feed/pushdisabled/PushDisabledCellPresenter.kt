/*
 * Presents the notifications-disabled cell against NotificationsCellView and declares four
 * analytics actions through Koin.
 */
package ru.renritec.rutubecore.ui.adapter.feed.pushdisabled

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.notifications.NotificationsCellView

class PushDisabledCellPresenter(feedItem: FeedItem) :
    BaseResourcePresenter<NotificationsCellView>(feedItem), KoinComponent {

    /**
     * Each one is resolved lazily from Koin the first time it is read, not when the presenter is
     * built.
     */
    private val analyticsActionAbout: AnalyticsAction by inject()
    private val analyticsActionTurnOn: AnalyticsAction by inject()
    private val analyticsActionClose: AnalyticsAction by inject()
    private val analyticsActionView: AnalyticsAction by inject()

}
