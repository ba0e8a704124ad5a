/*
 * Reloads video progress, subscriptions and playlists when authorization changes to a logged-in
 * state. onAuthChanged records the new user's email and, if the authorization manager reports a
 * login, calls sync, which triggers the three reloads in a fixed order.
 */
package ru.renritec.rutubecore.manager.sync

import ru.renritec.renritecAnalytics.manager.IAnalyticsManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.auth.AuthorizationChangeListener
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.playlist.PlaylistManager
import ru.renritec.rutubecore.manager.subscriptions.SubscriptionsManager
import ru.renritec.rutubecore.manager.videoprogress.VideoProgressManager

class SyncManager(
    private val networkExecutor: RtNetworkExecutor,
    private val mainAppAnalyticsManager: IAnalyticsManager,
    private val videoProgressManager: VideoProgressManager,
    private val subscriptionsManager: SubscriptionsManager,
    private val playlistManager: PlaylistManager,
    private val authorizationManager: AuthorizationManager,
) : AuthorizationChangeListener {
    var historyCount: Int = 0
        private set

    var futureCount: Int = 0
        private set

    var favorites: Int = 0
        private set

    var subscriptionsCount: Int = 0
        private set

    private var lastEmail: String? = null

    /**
     * Requires the application component to exist before a SyncManager is constructed.
     */
    init {
        RtApp.component.inject(this)
    }

    /**
     * A logout (null new user) leaves the stored email unchanged.
     */
    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        if (newUser != null && newUser.email != lastEmail) lastEmail = newUser.email

        // синхронизируем только, если авторизованы
        if (authorizationManager.isLoggedIn()) sync { }
    }

    /**
     * onFinished runs as soon as the three reload calls return, not from their callbacks, so it
     * does not mean reloading has completed.
     */
    fun sync(onFinished: () -> Unit) {
        videoProgressManager.reload {}
        subscriptionsManager.reload {}
        playlistManager.reload {}
        onFinished()
    }
}
