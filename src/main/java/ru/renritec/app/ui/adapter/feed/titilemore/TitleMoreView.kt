/*
 * Contract for a view that shows one title string.
 */
package ru.renritec.app.ui.adapter.feed.titilemore

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface TitleMoreView : BaseResourceView {
    fun setTitle(str: String)
}
