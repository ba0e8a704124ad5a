/*
 * Builds a thumbnail URL for one second and loads it through a new CoilSwitcher. For example,
 * secsRounded 70 appends /Sec70.jpg?size=m to the base URL.
 */
package ru.renritec.app.manager.videochapters

import android.widget.ViewSwitcher
import ru.renritec.tv.feature.legacyplayer.ui.view.playback.PlaybackImgHelperContract

class TvPlayerServiceImgHelper : PlaybackImgHelperContract {

    override fun loadImageToViewSwitcher(
        url: String,
        secsRounded: Int,
        switcher: ViewSwitcher
    ) {
        val imageUrl = "$url/Sec$secsRounded.jpg?size=m"

        CoilSwitcher(switcher).setImageUrl(value = imageUrl)

    }
}
