package ru.renritec.rutubecore.ui.adapter.feed.stub

import ru.renritec.rutubecore.model.feeditems.FeedItem

import feedcell.FeedCellView

import java.util.Locale

import mvp.MvpView

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

import tn.z_2

class StubPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<FeedCellView>(feedItem) {

    /**
     * The cast assumes the attached view is always a StubHolder, otherwise it throws
     * ClassCastException.
     */
    override fun onAttachView(view: MvpView) {
        (view as StubHolder).setTitle(feedItem.section?.title?.lowercase(Locale.getDefault())?.let { z_2.M0(it, Locale.getDefault()) })
    }
}
