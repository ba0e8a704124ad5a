/*
 * Contract for a live card: title, next-up line, channel name and thumbnail URL.
 */
package ru.renritec.app.ui.adapter.feed.live

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface LiveCardView : BaseResourceView {
    fun setTitle(str: String)
    fun setNext(str: String)
    fun setChan(str: String)
    fun setImageUrl(url: String?)
}
