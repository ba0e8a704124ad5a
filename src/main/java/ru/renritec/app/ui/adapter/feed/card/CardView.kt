/*
 * View contract for an author card: setters and hide calls for image, title, subscriber count and
 * subscribe button, plus the auth dialog.
 */
package ru.renritec.app.ui.adapter.feed.card

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView
import ru.renritec.app.ui.adapter.feed.base.BaseSubsciptionView

interface CardView : BaseResourceView, BaseSubsciptionView {

    fun setImageUrl(url: String?)

    fun setTitle(str: String)

    fun hideTitle()

    fun hideSubsButton()

    fun setSubscribers(count: Long)

    fun hideSubscribers()

    fun openAuthDialog()
}
