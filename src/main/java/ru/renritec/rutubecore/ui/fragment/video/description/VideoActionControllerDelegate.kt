package ru.renritec.rutubecore.ui.fragment.video.description

import android.view.View
import ru.renritec.common.navigation.args.SourceFrom
import ru.renritec.multiplatform.shared.managers.favourites.legacy.PlaylistableState

interface VideoActionControllerDelegate {

    fun onShareClick(shareLink: String)

    fun setState(state: PlaylistableState)

    fun setDonations(text: String?)

    /**
     * onAuthFinished is nullable, so a caller may pass no callback and ignore the Boolean auth
     * outcome.
     */
    fun showAuthDialogForWatchLater(clickedView: View, onAuthFinished: ((Boolean) -> Unit)?)

    fun setTvProgramButtonVisibility(visibility : Boolean)

    val sourceFrom: SourceFrom
}
