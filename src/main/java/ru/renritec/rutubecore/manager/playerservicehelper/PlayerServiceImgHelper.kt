/*
 * Serves both player image contracts by building a per-second preview frame URL and passing it,
 * with the given switcher, to one shared GlideSwitcher.
 */
package ru.renritec.rutubecore.manager.playerservicehelper

import android.content.Context
import android.widget.ViewSwitcher

import ru.renritec.rutubeplayer.service.PlayerServiceImgHelperContract
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackImgHelperContract

class PlayerServiceImgHelper(private val appContext: Context) :
    PlayerServiceImgHelperContract,
    PlaybackImgHelperContract
{

    private val glideSwitcher = GlideSwitcher()

    // For example, url "u" and secsRounded 12 give "u/Sec12.jpg?size=m".
    override fun loadImageToViewSwitcher(url: String, secsRounded: Int, switcher: ViewSwitcher) {
        // кадр превью для указанной секунды
        val newUrl = url + "/Sec" + secsRounded + ".jpg?size=m"

        glideSwitcher.setViewSwitcher(switcher)
        glideSwitcher.setImageUrl(newUrl)
    }
}
