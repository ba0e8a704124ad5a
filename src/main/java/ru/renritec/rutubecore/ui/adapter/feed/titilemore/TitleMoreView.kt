/*
 * A title cell that takes a non-null title and has a separate setter for whether it can be
 * clicked.
 */
package ru.renritec.rutubecore.ui.adapter.feed.titilemore

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface TitleMoreView : BaseResourceView {

    fun setTitle(title: String)

    fun setClickable(clickable: Boolean)
}
