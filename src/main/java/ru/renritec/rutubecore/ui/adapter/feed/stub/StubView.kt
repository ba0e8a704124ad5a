/*
 * A stub feed cell whose only extra setter takes a nullable title.
 */
package ru.renritec.rutubecore.ui.adapter.feed.stub

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface StubView : BaseResourceView {

    fun setTitle(title: String?)
}
