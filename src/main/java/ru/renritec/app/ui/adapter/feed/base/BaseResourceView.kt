/*
 * Feed cell view contract through which presenters push an image height.
 */
package ru.renritec.app.ui.adapter.feed.base

interface BaseResourceView {
    fun setImageHeight(height: Int)
}
