/*
 * Contract a holder gives its presenter: image height and adapter position.
 */
package ru.renritec.rutubecore.ui.adapter.feed.base

interface BaseResourceView {
    fun setImageHeight(height: Int)
    fun getItemPosition(): Int
}
