/*
 * Declares a check of whether a fragment at a player place shows autoplay video.
 */
package ru.renritec.rutubecore.ui.adapter.feed.autoplay

import androidx.fragment.app.Fragment
import ru.renritec.rutubecore.ui.view.youtubelayout.PlayerPlace

interface AutoplayVideoConfig {
    fun isFragmentHaveAutoplayVideo(
        fragment: Fragment?,
        playerPlace: PlayerPlace?
    ): Boolean
}
