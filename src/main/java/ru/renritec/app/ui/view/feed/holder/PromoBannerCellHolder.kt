/*
 * Draws a promo banner with Compose inside the holder's ComposeView, only while the holder's
 * presenter is a PromoBannerCellPresenter. The banner gets fixed padding and the focus requester
 * that setComposeContent supplies. A click is forwarded to the view's own performClick, and
 * showing the banner is reported to the presenter's onBannerShow.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.v4_2
import androidx.compose.ui.unit.dp

import ru.renritec.rutubecore.ui.adapter.feed.tv.promobanner.PromoBannerCellView

import ru.renritec.app.ui.fragment.promobanner.PromoBanner
import ru.renritec.app.ui.fragment.promobanner.PromoBannerCellPresenter
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import ru.renritec.dranevik.impl.core.setComposeContent

import ru.renritec.app.model.feeditems.FeedItem

class PromoBannerCellHolder(private val view: View) : BaseResourceHolder(view), PromoBannerCellView {

    override fun bind(feedItem: FeedItem) {
        // Any other presenter, including null, makes bind return without touching the view, so
        // content from an earlier bind stays.
        val promoBannerCellPresenter = presenter as? PromoBannerCellPresenter ?: return
        (view as ComposeView).apply {
            setViewCompositionStrategy(v4_2.a)
            // Content is set anew on every bind, replacing the previous item's composition.
            setComposeContent { focusRequester ->
                val modifier = Modifier
                    .padding(
                        top = 20.dp,
                        bottom = 25.dp,
                    )
                    .focusRequester(focusRequester)
                val imageUrl = feedItem.resource.imageUrl
                // Without an image there is no banner to show
                if (imageUrl != null) {
                    PromoBanner(
                        modifier,
                        imageUrl,
                        feedItem.resource.button?.title.orEmpty(),
                        view::performClick,
                        promoBannerCellPresenter::onBannerShow,
                    )
                }
            }
        }
    }
}
