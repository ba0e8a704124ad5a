/*
 * Declares one boolean query, isBackPressedOk, for handling back presses.
 */
package ru.renritec.app.ui.adapter.feed.live

interface LiveVideoRecyclerBackpressListener {
    fun isBackPressedOk(): Boolean
}
