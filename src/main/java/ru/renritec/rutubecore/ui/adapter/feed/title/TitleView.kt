/*
 * A feed cell whose only addition to BaseResourceView is a non-null title setter.
 */
package ru.renritec.rutubecore.ui.adapter.feed.title

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface TitleView : BaseResourceView {

    fun setTitle(title: String)
}
