/*
 * Holds a feed promo cell whose root layout is a ComposeView kept for the presenter, with the
 * image height kept in Compose state.
 */
package ru.renritec.rutubecore.ui.adapter.feed.promo

import android.view.View

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ComposeView

import ru.renritec.rutubecore.ui.adapter.feed.promo.PromoCellView

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

class PromoCellHolder(view: View) : BaseResourceHolder(view),
    PromoCellView {

    /**
     * Compose state starting at 84, so composables reading it recompose when setImageHeight
     * changes it.
     */
    val imageHeightState = mutableIntStateOf(84)

    var composeView: ComposeView? = null

    override fun setImageHeight(dp: Int) {
        imageHeightState.value = dp
    }

    // The presenter hands the item to PromoCell itself.
    override fun setItem(feedItem: DefaultFeedItem) {
    }

    override fun setupViews() {
        composeView = rootLayoutView as? ComposeView
    }
}
