package ru.renritec.rutubecore.ui.adapter.feed.additionalInfo

import additionalinfo.AdditionalInfoView

import androidx.core.view.isVisible

import di.AppDI

import ru.renritec.rutubecore.model.feeditems.FeedItem

import feeditem.AdditionalInfoFeedItem

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

internal class AdditionalInfoPresenter(feedItem: FeedItem) :
    BaseResourcePresenter<AdditionalInfoView>(feedItem),
    ls.a_2 {

    override fun getKoin(): ks.a_2 = AppDI.koin

    override fun onAttachView(holder: AdditionalInfoView) {
        val data = feedItem as? AdditionalInfoFeedItem
        val additionalInfo = data?.additionalInfo ?: ""
        val additionalInfoButton = data?.buttonText ?: ""
        holder as AdditionalInfoViewHolder
        val additionalInfoButtonView = holder.additionalInfoButton
        val additionalInfoView = holder.additionalInfoView

        additionalInfoView?.isVisible = additionalInfo.isNotEmpty()
        additionalInfoView?.text = additionalInfo

        additionalInfoButtonView?.isVisible = additionalInfoButton.isNotEmpty()
        additionalInfoButtonView?.text = additionalInfoButton
    }
}
