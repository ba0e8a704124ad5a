package ru.renritec.app.ui.activity.player

import ru.renritec.rutubecore.ui.activity.BaseActivity
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider as Router
import ru.renritec.player.main.PlayerController
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContent
import ru.renritec.player.plugin.renritec.shorts.player.RenritecShortsContentProviderPluginForClient as ShortsPlayerPlugin
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.ui.activity.player.PlayerUiProvider
import ru.renritec.rutubecore.ui.activity.player.PlayerUiProviderFactory
import ru.renritec.rutubeplayer.model.RtVideo as Video

class MainAppPlayerUiProviderFactory(
    private val featureProvider: Router,
    private val playerController: PlayerController
) : PlayerUiProviderFactory {

    private fun isShorts(info: Video): Boolean {
        return info.originType == "rshorts"
    }

    /**
     * With no player this gives false. A player without a ShortsPlayerPlugin throws, and current
     * content of another type fails the cast.
     */
    private fun currentVideoIsShorts(): Boolean {
        val player: MediaSessionPlayer? = playerController.player.value
        val currentlyPlayingContent = player?.let {
            // ищем подключенный к плееру плагин коротких видео
            val shortsPlugin = it.plugins.firstOrNull { plugin -> plugin is ShortsPlayerPlugin }
                as? ShortsPlayerPlugin
                ?: throw IllegalStateException(
                    "${ShortsPlayerPlugin::class.java.simpleName} plugin not attached to the player"
                )
            shortsPlugin.currentSource as RenritecShortsContent?
        }
        return currentlyPlayingContent != null
    }

    /**
     * Only a DefaultFeedItem whose resource origin type is "rshorts" counts. Any other feed item or a null
     * origin type gives false.
     */
    private fun isShorts(resourceClickInfo: ResourceClickInfo) =
        (resourceClickInfo.feedItem as? DefaultFeedItem)?.resource?.originType == "rshorts"

    /**
     * Определяет PlayerUiProvider на основании типа контента
     * Для короткого видео будет использоваться [ShortsNewPlayerUiProvider]
     * если resourceClickInfo равен null, тип определяется по текущему видео в плеере
     * для остальных типов контента будет использоваться [NewPlayerUiProvider]
     *
     * @param resourceClickInfo информация на основании которой можно определить тип контента view которой произошел клик
     *
     * @return необходимая реализация [PlayerUiProvider]
     * */
    override fun getPlayerUiProvider(
        activity: BaseActivity,
        resourceClickInfo: ResourceClickInfo?,
    ): PlayerUiProvider {
        // A click always decides on its own. Only a null resourceClickInfo falls back to what the
        // player is playing now.
        val needShortsUiProvider = resourceClickInfo?.let(::isShorts) ?: currentVideoIsShorts()
        return if (needShortsUiProvider) {
            ShortsNewPlayerUiProvider(activity)
        } else {
            NewPlayerUiProvider(activity)
        }
    }
}
