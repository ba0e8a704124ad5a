/*
 * Requires a view to report an item position and accept an image height.
 */
package ru.renritec.common.showcase.ui.common.feed

interface BaseResourceView {
    fun setImageHeight(height: Int)
    val itemPosition: Int
}
