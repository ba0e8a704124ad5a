package ru.renritec.app.model

import android.graphics.Rect
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem

/**
 * Вся информация по клику на элемент ленты
 */
data class ResourceClickInfo(
    val rect: Rect?,
    val feedItem: FeedItem,
    val name: String,
    var playlist: List<DefaultFeedItem>? = null,

    val videoStartPositionProgress: Float? = null,
    val videoStartPositionSeconds: Float? = null

)
