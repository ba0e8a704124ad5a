package ru.renritec.app.network.style

import android.util.DisplayMetrics
import java.util.HashMap
import kotlin.reflect.full.primaryConstructor
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.app.ui.adapter.feed.base.BaseResourceView
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.common.showcase.ui.common.style.CellStyle as ShowcaseCellStyle

/**
 * The app's cell style lookups under the one name its feed presenters, root presenter, tab loaders
 * and player fragment call (written from those callers): a source's style is [cellStyleOfSource]'s,
 * a url's style path is its [segment34], a cell's presenter is made from the presenter class of the
 * app style of the item's style name (as the feed adapter makes its holders from the style's holder
 * class).
 */
object CellStyleResolver {

    fun resolve(feedSource: RtFeedSource, baseUrl: String): ShowcaseCellStyle? =
        cellStyleOfSource(feedSource, baseUrl)

    fun resolve(url: String, baseUrl: String): String? = segment34(url, baseUrl)

    /**
     * Null when the item's style has no app style or the style has no presenter (the separators).
     */
    fun createPresenter(
        feedItem: FeedItem,
        instanceState: HashMap<String, *>?
    ): BaseResourcePresenter<out BaseResourceView>? {
        val style = CellStyle.values().find { it.name == feedItem.cellStyle.name } ?: return null
        val constructor = style.presenterClass?.primaryConstructor ?: return null
        // Some presenters take only the item.
        return if (constructor.parameters.size == 1) {
            constructor.call(feedItem)
        } else {
            constructor.call(feedItem, instanceState)
        }
    }

    /** Truncated, not rounded, as the rutubecore View.dpToPx. */
    fun dpToPx(dp: Int, displayMetrics: DisplayMetrics): Int = (dp * displayMetrics.density).toInt()
}
