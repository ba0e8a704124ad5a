/*
 * Fills the additional-info text and button of a feed row from an AdditionalInfoFeedItem, hiding
 * each view whose text is empty. Koin resolves through the global context.
 */
package ru.renritec.rutubecore.ui.adapter.feed.additionalInfo

import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinComponent
import org.koin.core.Koin
import additionalinfo.AdditionalInfoView

import androidx.core.view.isVisible


import ru.renritec.rutubecore.model.feeditems.FeedItem

import feeditem.AdditionalInfoFeedItem

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

internal class AdditionalInfoPresenter(feedItem: FeedItem) :
    BaseResourcePresenter<AdditionalInfoView>(feedItem),
    KoinComponent {

    override fun getKoin(): Koin = GlobalContext.get()

    override fun onAttachView(holder: AdditionalInfoView) {
        // Any other feed item type leaves both strings empty, so both views end up hidden.
        val data = feedItem as? AdditionalInfoFeedItem
        val additionalInfo = data?.additionalInfo ?: ""
        val additionalInfoButton = data?.buttonText ?: ""
        // Unchecked cast: a holder of another AdditionalInfoView type throws ClassCastException.
        holder as AdditionalInfoViewHolder
        val additionalInfoButtonView = holder.additionalInfoButton
        val additionalInfoView = holder.additionalInfoView

        additionalInfoView?.isVisible = additionalInfo.isNotEmpty()
        additionalInfoView?.text = additionalInfo

        additionalInfoButtonView?.isVisible = additionalInfoButton.isNotEmpty()
        additionalInfoButtonView?.text = additionalInfoButton
    }
}
