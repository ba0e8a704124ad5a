package ru.renritec.rutubecore.manager.nextvideo

import ru.renritec.rutubecore.manager.auth.AuthManager
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.renritec.rutubecore.network.provider.RecommendationUrlProvider
import ru.renritec.multiplatform.core.utils.coroutines.asUnitFlow
import ru.renritec.multiplatform.core.utils.coroutines.observe
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.network.source.NextVideoNetworkSource
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * Tells listeners the autoplay and next-video state, and builds the recommendation feed loader for
 * a video.
 */
class NextVideoManager(
    private val recommendationUrlProvider: RecommendationUrlProvider,
    private val autoplayManager: AutoplayManager,
    managerScope: CoroutineScope,
) : KoinComponent {

    private val listeners: MutableList<NextVideoListener> = arrayListOf()

    var enabled: Boolean = true
        set(value) {
            field = value
            // Listeners are notified on every assignment, even when the value does not change.
            notifyModeChanged()
        }

    init {
        // Listeners get the current state again on each autoplay change, for as long as
        // managerScope is active.
        autoplayManager.isAutoplayEnabledAsStateFlow.asUnitFlow().observe(
            managerScope,
            ::notifyModeChanged
        )
    }

    /**
     * Whether the player is maximized (or fullscreen); the player presenter sets it on each place
     * change.
     */
    private var isPlayerMaximized: Boolean = true

    fun setPlayerMaximized(isMaximized: Boolean) {
        isPlayerMaximized = isMaximized
        notifyModeChanged()
    }

    /**
     * Autoplay state is read fresh here, so both triggers report the same current pair. A
     * disabled manager reaches the listeners as their comment mode (no next video then). [changed]
     * is the autoplay flow's Unit item, so the init block hands this function to observe as it is.
     */
    private fun notifyModeChanged(changed: Unit = Unit) {
        val checked = autoplayManager.isAutoplayEnabled()
        listeners.forEach {
            it.setNextVideoMode(checked, !enabled, isPlayerMaximized)
        }
    }

    fun addListener(isAutoListener: NextVideoListener) {
        // A listener added twice is ignored, so it is called only once per change.
        if (isAutoListener in listeners) {
            return
        }
        listeners.add(isAutoListener)
    }

    fun createTabLoader(
        needCheckAuth: Boolean,
        videoHash: String,
        video: RtVideo?,
        videoProgressManager: VideoProgressManager,
        networkExecutor: RtNetworkExecutor,
        auth: AuthManager,
    ): DefaultTabLoaderExt {
        // The route is built from the same videoHash and needCheckAuth that the network source
        // receives.
        return DefaultTabLoaderExt(
            NextVideoNetworkSource(
                needCheckAuth = needCheckAuth,
                videoHash = videoHash,
                auth = auth,
                networkExecutor = networkExecutor,
                route = recommendationUrlProvider.provideUrl(videoHash, needCheckAuth),
                video = video,
                playManager = videoProgressManager
            ),
            get(), get(), get(),
        )
    }

    fun isAutoPlayEnabled(): Boolean = autoplayManager.isAutoplayEnabled()
}
