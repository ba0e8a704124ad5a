package ru.renritec.rutubecore.ui.adapter.feed.title

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView

interface TitleView : BaseResourceView {

    fun setTitle(title: String)
}
