// The recommendation feed of one video, written from its caller NextVideoManager.createTabLoader.
package ru.renritec.rutubecore.network.source

import org.koin.java.KoinJavaComponent
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * Loads the pages of [route], the recommendations after [videoHash], over the app's network client.
 * [video] is the video they follow and [playManager] the progress store of its cells.
 */
class NextVideoNetworkSource(
    val needCheckAuth: Boolean,
    val videoHash: String,
    val auth: AuthManager,
    val networkExecutor: RtNetworkExecutor,
    val route: String,
    val video: RtVideo?,
    val playManager: VideoProgressManager,
) : NonInlineSourceLoader(
    RtFeedSource(url = route),
    KoinJavaComponent.get(NetworkClient::class.java),
    KoinJavaComponent.get(AuthorizationManager::class.java),
    KoinJavaComponent.get(RenritecHostProvider::class.java),
)
