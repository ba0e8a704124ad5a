/*
 * Contract for a live card cell; image, setChan text, title and next text are each set separately.
 */
package ru.renritec.rutubecore.ui.adapter.feed.live

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface LiveCardView : BaseResourceView {

    fun setImageUrl(imageUrl: String?)

    fun setChan(chan: String)

    fun setTitle(title: String)

    fun setNext(next: String)
}
