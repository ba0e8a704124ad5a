/*
 * Listens for authorization changes and, while the user is authorized, starts synchronization of
 * video progress, subscriptions and playlists through their managers. It keeps the last seen user
 * email. Its four version counters are never changed from 0 within this class.
 */
package ru.renritec.app.manager.sync

import ru.renritec.app.di.AppComponent
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationChangeListener
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.playlist.PlaylistManager
import ru.renritec.app.manager.subscriptions.SubscriptionsManager
import ru.renritec.app.manager.videoprogress.VideoProgressManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

class SyncManager(
    networkExecutor: RtNetworkExecutor,
    analyticsManager: AnalyticsManager,
    private val videoProgressManager: VideoProgressManager,
    private val subscriptionsManager: SubscriptionsManager,
    private val playlistManager: PlaylistManager,
    private val authorizationManager: AuthorizationManager): AuthorizationChangeListener {

    var videoProgressSyncVersion: Int = 0
        private set
    var historySyncVersion: Int = 0
        private set
    var playlistSyncVersion: Int = 0
        private set
    var subscriptionsSyncVersion: Int = 0
        private set

    private var userEmail: String? = null


    /**
     * Injection runs during construction. RtApp.component must already be an AppComponent, or the
     * cast throws.
     */
    init {
        (RtApp.component as AppComponent).inject(this)
    }

    /**
     * A null newUser leaves the stored email as it is. Sync then depends only on the authorization
     * manager's current state, not on which user changed.
     */
    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        if (newUser != null) {
            if (newUser.email != userEmail) {
                userEmail = newUser.email
            }
        }
        if (authorizationManager.isAuthorized()) {
            sync () {

            }
        }
    }

    /**
     * Passes empty callbacks and calls onFinished as soon as the three calls return, not after
     * their work has completed.
     */
    fun sync(onFinished: () -> Unit) {
        videoProgressManager.sync () {

        }

        subscriptionsManager.reload() {

        }

        playlistManager.sync () {

        }

        onFinished()
    }

}
