/*
 * Fills a ComposeView feed cell with a vertical AdBanner built from a ShowcaseAdBannerFeedItem's
 * state. Values flow from the item's state into the AdBanner parameters, and events flow back: a
 * focus change on the close control, an action button or the close icon each call the cell
 * presenter. Action and close then also fire a click on the holder's view.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.v4_2
import androidx.compose.ui.unit.dp
import ru.renritec.app.ui.fragment.showcase.adbanner.ShowcaseAdBannerCellPresenter
import ru.renritec.app.ui.fragment.showcase.adbanner.ShowcaseAdBannerCellView
import ru.renritec.app.ui.fragment.showcase.adbanner.ShowcaseAdBannerFeedItem
import ru.renritec.app.ui.view.adbanner.AdBanner
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import ru.renritec.dranevik.impl.core.setFocusableContent

class ShowcaseAdBannerCellHolder(
    val view: View
) : BaseResourceHolder(view), ShowcaseAdBannerCellView {
    override fun bind(feedItem: ShowcaseAdBannerFeedItem) {
        // If presenter is null or of another type, bind returns before setting any content, so the
        // cell keeps whatever it showed before.
        val adBannerCellPresenter = presenter as? ShowcaseAdBannerCellPresenter ?: return
        (view as ComposeView).apply {
            // The strategy is set before setFocusableContent so that it governs the composition
            // created there.
            setViewCompositionStrategy(v4_2.a)
            setFocusableContent { focusRequester ->
                AdBanner(
                    modifier = Modifier
                        .padding(top = 20.dp, bottom = 25.dp)
                        .focusRequester(
                            focusRequester
                        ),
                    headerText = feedItem.state.title,
                    subtitle = feedItem.state.subtitle,
                    legalText = feedItem.state.legalText,
                    ageIcon = feedItem.state.ageText,
                    label = feedItem.state.url,
                    buttons = feedItem.state.actions,
                    close = feedItem.state.closeIcon,
                    isVertical = true,
                    onCloseFocusChanged = {
                        adBannerCellPresenter.setUpAdBanner(feedItem.communication)
                    },
                    onAction = {
                        adBannerCellPresenter.onActionClick(it)
                        view.performClick()
                    },
                    onClose = {
                        adBannerCellPresenter.onCloseIconClick()
                        view.performClick()
                    }
                )
            }
        }
    }

    /**
     * No listener is installed here; this holder signals clicks by calling performClick from the
     * onAction and onClose callbacks.
     */
    override fun setupClickListener(view: View) = Unit
}
