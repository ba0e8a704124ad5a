/*
 * Contract for a view that shows one title string.
 */
package ru.renritec.app.ui.adapter.feed.title

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface TitleView : BaseResourceView {
    fun setTitle(str: String)
}
