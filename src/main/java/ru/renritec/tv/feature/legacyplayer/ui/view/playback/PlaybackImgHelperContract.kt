/*
 * Contract for loading an image from a URL into a ViewSwitcher.
 */
package ru.renritec.tv.feature.legacyplayer.ui.view.playback

import android.widget.ViewSwitcher

interface PlaybackImgHelperContract {
    fun loadImageToViewSwitcher(url: String, secsRounded: Int, switcher: ViewSwitcher)
}
