/*
 * Contract with a single Boolean query, isBackPressedOk, for back-press handling.
 */
package ru.renritec.rutubecore.ui.adapter.feed.live

interface LiveVideoRecyclerBackpressListener {
    fun isBackPressedOk(): Boolean
}
