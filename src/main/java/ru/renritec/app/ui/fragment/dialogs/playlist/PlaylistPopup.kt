/*
 * Shows a popup menu of actions for one video, anchored to the given view, as soon as the object
 * is constructed. init injects the managers from the app component and prepares the candidate
 * choices. It then picks the first entry from the sign-in state and the video's watch-later
 * membership. The second entry always reports the video through RootPresenter. Playlist changes go
 * through PlaylistManager.toggleVideoInPlaylist, using a small IPlaylistable adapter that carries
 * only the video id.
 */
package ru.renritec.app.ui.fragment.dialogs.playlist

import android.view.View
import androidx.appcompat.widget.PopupMenu
import javax.inject.Inject
import ru.renritec.app.manager.authoptions.AuthOptionsManager
import ru.renritec.app.R
import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.playlist.IPlaylistable
import ru.renritec.app.manager.playlist.PlaylistManager
import ru.renritec.app.manager.playlist.PlaylistableState
import ru.renritec.app.manager.playlist.PredefinedPlaylist
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.dialogs.ChoiceDialog
import ru.renritec.app.ui.fragment.dialogs.ChoiceDialogItem
import ru.renritec.app.ui.popup.showPopupMenu

class PlaylistPopup(private val rootPresenter: RootPresenter, private val videoId: String, view: View) : PopupMenu(view.context, view) {
    @Inject
    internal lateinit var authOptionsManager: AuthOptionsManager

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    @Inject
    internal lateinit var playlistManager: PlaylistManager

    /**
     * Injection has to run first, because the steps below read authorizationManager and
     * playlistManager, which are lateinit and throw if read unset.
     */
    init {
        (RtApp.component as AppComponent).inject(this)

        // Lets toggleVideoInPlaylist act on this popup's videoId; state callbacks are dropped because the
        // choices are fixed once init builds them.
        val playlistableVideo = object : IPlaylistable {
            override val videoId: String
                get() = this@PlaylistPopup.videoId

            override fun setState(states: Map<PredefinedPlaylist, PlaylistableState>) {}
        }

        val enterAction = ChoiceDialogItem(10001, view.context.getString(R.string.enter), R.drawable.ic_sign_in, {
            rootPresenter.openAuth("Alert")
        })
        // Reporting passes the constructor's videoId straight to RootPresenter and does not use
        // the adapter.
        val complainAction = ChoiceDialogItem(10003, view.context.getString(R.string.report_this_video), R.drawable.ic_report, {
            rootPresenter.reportVideo(videoId)
        })
        val addToFavoritesAction = ChoiceDialogItem(10004, view.context.getString(R.string.add_to_favorites), R.drawable.ic_favorites, {
            playlistManager.toggleVideoInPlaylist(playlistableVideo, PredefinedPlaylist.Favorites)
        })
        val removeFromFavoritesAction = ChoiceDialogItem(10004, view.context.getString(R.string.remove_from_favorites_list), R.drawable.ic_favorites)
        // Add and remove entries for a list share one id and both call toggleVideoInPlaylist; only the
        // label differs.
        val addToLaterListAction = ChoiceDialogItem(10005, view.context.getString(R.string.watch_later), R.drawable.ic_watch_later, {
            playlistManager.toggleVideoInPlaylist(playlistableVideo, PredefinedPlaylist.Future)
        })
        val removeFromLaterListAction = ChoiceDialogItem(10005, view.context.getString(R.string.remove_from_later_list), R.drawable.ic_watch_later, {
            playlistManager.toggleVideoInPlaylist(playlistableVideo, PredefinedPlaylist.Future)
        })

        // Signed-in users get the watch-later toggle in place of the sign-in entry
        val firstAction = if (authorizationManager.isAuthorized()) {
            // The label reflects membership read once, at build time. For example, when signed in
            // with the video already in Future, the remove entry is shown, and otherwise the add
            // entry. Both call toggle, so a tap flips membership.
            if (!playlistManager.isVideoInPlaylist(videoId, PredefinedPlaylist.Future)) addToLaterListAction else removeFromLaterListAction
        } else {
            enterAction
        }

        // List order sets menu position: the sign-in or watch-later entry comes first and the
        // report entry second.
        val choices = arrayListOf(firstAction, complainAction)

        // This runs inside init, so constructing a PlaylistPopup is enough to display the menu.
        showPopupMenu(view, ChoiceDialog(choices))
    }

}
