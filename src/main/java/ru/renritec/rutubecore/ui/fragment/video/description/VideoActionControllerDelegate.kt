/*
 * Callbacks that a video action controller uses to reach its host, for sharing, playlist state,
 * donation text, watch-later authorization and TV program button visibility.
 */
package ru.renritec.rutubecore.ui.fragment.video.description

import android.view.View
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.rutubecore.manager.playlist.PlaylistableState

interface VideoActionControllerDelegate {

    fun onShareClick(shareLink: String)

    fun setState(state: PlaylistableState)

    fun setDonations(text: String?)

    /**
     * onAuthFinished is nullable; when given, it takes a Boolean result.
     */
    fun showAuthDialogForWatchLater(clickedView: View, onAuthFinished: ((Boolean) -> Unit)?)

    fun setTvProgramButtonVisibility(visibility : Boolean)

    val sourceFrom: SourceFrom
}
