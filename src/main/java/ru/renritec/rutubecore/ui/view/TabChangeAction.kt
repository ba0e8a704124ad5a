/*
 * Advances the header pager one page per tick, wrapping at the end.
 */
package ru.renritec.rutubecore.ui.view

import kotlin.jvm.functions.Function1

internal class TabChangeAction(private val layout: ChanelAlterHeaderLayout) : Function1<Long, Unit> {

    override operator fun invoke(l: Long) = layout.pager?.let {
        val index = it.currentItem + 1
        when {
            // With 3 items on page 2, index 3 exceeds 2, so the pager jumps to 0 without
            // animation.
            index > layout.items.size - 1 -> layout.pager?.setCurrentItem(0, false)
            else -> layout.pager?.setCurrentItem(index, true)
        }
    } ?: Unit
}
