/*
 * Registers three Koin singletons for the TV description plugin: the controller, the reactions
 * feature and the plugin. The controller definition builds each description feature from container
 * dependencies. It then hands those same objects to the controller in three lists: all features,
 * action buttons and widget holders. Reactions come from their own singleton definition, and the
 * plugin wraps the controller singleton. Koin resolves `get()` calls at creation time, so the
 * order of the `single` blocks in this function does not matter.
 */
package ru.renritec.player.tv

import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.common.navigation.routers.AuthorRouter
import ru.renritec.common.navigation.routers.PlayerMoreRouter
import ru.renritec.common.navigation.routers.PlayerRouter
import ru.renritec.common.navigation.routers.QualityRouter
import ru.renritec.common.navigation.routers.SpeedRouter
import ru.renritec.common.navigation.routers.SubtitlesRouter
import ru.renritec.common.navigation.routers.TvAuthRouter
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStore
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.playinfoprovider.PlayInfoProvider
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionPlugin
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeature
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureActionButton
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureReactions
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidgetHolder
import ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.channel.DescriptionFeatureActionButtonChannel
import ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.more.DescriptionFeatureActionButtonMore
import ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.quality.DescriptionFeatureActionButtonQuality
import ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.reactions.DescriptionFeatureActionButtonReactions
import ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.speed.DescriptionFeatureActionButtonSpeed
import ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.subtitles.DescriptionFeatureActionButtonSubtitles
import ru.renritec.player.plugin.renritec.tv.description.feature.playlist.DescriptionFeaturePlaylist
import ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.DescriptionFeatureSerialContent
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.DescriptionFeatureRecommendations
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.videoinfo.DescriptionFeatureVideoInfo

/**
 * Extension on a Koin `Module`, so the caller decides which module these definitions join; it must
 * run while that module is being declared.
 */
fun Module.setupRenritecDescriptionPlugin() {
    // The lambda runs once, on the first request for the controller, so every feature below is
    // created once and shared by all three lists passed to the controller.
    single<RenritecDescriptionController> {
        // The video info feature is created here and placed only in the general feature list, not
        // among the action buttons or widget holders.
        val info = DescriptionFeatureVideoInfo(
            get<ResourcesProvider>(),
            get<RenritecPlayerEventsHolder>(),
        )
        // The same channel instance goes into both the feature list and the action button list, so
        // any state it keeps is seen through both.
        val channel = DescriptionFeatureActionButtonChannel(get<AuthorRouter>())
        // Resolved from the `DescriptionPluginFeatureReactions` singleton below, not constructed
        // here. Any other class that injects that type therefore gets the very instance the
        // controller uses.
        val reactions: DescriptionPluginFeatureReactions = get()
        val quality = DescriptionFeatureActionButtonQuality(
            get<QualityRouter>(),
            get<RenritecPlayerEventsHolder>(),
        )
        val speed = DescriptionFeatureActionButtonSpeed(
            get<SpeedRouter>(),
            get<RenritecPlayerEventsHolder>(),
        )
        val subtitles = DescriptionFeatureActionButtonSubtitles(
            get<SubtitlesRouter>(),
            get<RenritecPlayerEventsHolder>(),
        )
        // Dependencies are resolved in this order before the factory call
        val playerRouter: PlayerRouter = get()
        val hostProvider: RenritecHostProvider = get()
        val networkClient: NetworkClient = get()
        val recommendationsResourcesProvider: ResourcesProvider = get()
        // The recommendations feature takes eight positional arguments; swapping the two
        // `ResourcesProvider`-independent locals above would compile only if the types matched, so
        // keep the argument order aligned with the constructor.
        val recommendations = DescriptionFeatureRecommendations(
            playerRouter,
            hostProvider,
            networkClient,
            get<CoreFeatureProvider>(),
            recommendationsResourcesProvider,
            get<VideoProgressManager>(),
            get<AnalyticsManager>(),
            get<RenritecPlayerEventsHolder>(),
        )
        // The playlist feature is passed to the controller only in the widget holder list.
        val playlist = DescriptionFeaturePlaylist(
            get<PlaylistStore>(),
            get<VideoProgressManager>(),
        )
        val videoProgressManager: VideoProgressManager = get()
        val serialContentManager: SerialContentManager = get()
        val serialResourcesProvider: ResourcesProvider = get()
        val popupNotificationManager: PopupNotificationManager = get()
        val playlistStore: PlaylistStore = get()
        val analyticsManager: AnalyticsManager = get()
        val eventsHolder: RenritecPlayerEventsHolder = get()
        // Arguments are positional and differ from the resolution order above.
        // `serialResourcesProvider` is passed before `serialContentManager`, so reorder with care.
        val content = DescriptionFeatureSerialContent(
            videoProgressManager,
            serialResourcesProvider,
            serialContentManager,
            popupNotificationManager,
            playlistStore,
            analyticsManager,
            eventsHolder,
        )
        val more = DescriptionFeatureActionButtonMore(get<PlayerMoreRouter>())
        // The three lists overlap: channel, reactions, quality, speed, subtitles and more appear
        // both as features and as action buttons. Content and recommendations appear both as
        // features and as widget holders. The order inside each list is the order the controller
        // receives them.
        RenritecDescriptionController(
            listOf<DescriptionPluginFeature>(
                info, channel, reactions, quality, speed, subtitles, more, recommendations, content,
            ),
            listOf<DescriptionPluginFeatureActionButton>(channel, reactions, quality, speed, subtitles, more),
            listOf<DescriptionPluginFeatureWidgetHolder>(content, playlist, recommendations),
            get<PlayInfoProvider>(),
        )
    }
    // Declared separately so the reactions feature can be injected on its own as well as through
    // the controller; it is typed by its interface, so consumers see only
    // `DescriptionPluginFeatureReactions`.
    single<DescriptionPluginFeatureReactions> {
        DescriptionFeatureActionButtonReactions(
            get<TvAuthRouter>(),
            get<VideoReactionsStore>(),
            get<ResourcesProvider>(),
            get<AuthorizationManager>(),
            get<PopupNotificationManager>(),
            get<PlaylistStore>(),
            get<AnalyticsManager>(),
            get<RenritecPlayerEventsHolder>(),
        )
    }.onOptions()

    // The plugin takes the controller singleton, so the plugin and any direct user of
    // RenritecDescriptionController work with the same controller and features.
    single<RenritecDescriptionPlugin> {
        // Fetching the controller here triggers its creation, and with it every feature, if
        // nothing has requested it yet.
        val controller: RenritecDescriptionController = get()
        RenritecDescriptionPlugin(controller)
    }.onOptions()
}
