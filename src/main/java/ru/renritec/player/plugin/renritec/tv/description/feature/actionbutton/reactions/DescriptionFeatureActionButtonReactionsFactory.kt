/*
 * Builds the reactions feature. It creates a VideoReactionsController from the auth, store,
 * resources, notification, playlist, analytics and player-event dependencies, then wraps it in the
 * internal DescriptionFeatureActionButtonReactions class. The result is returned typed as
 * DescriptionPluginFeatureReactions, so callers outside the module see only the interface and
 * never the internal class.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.reactions

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.common.navigation.routers.TvAuthRouter
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStore
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureReactions
import ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.reactions.controller.VideoReactionsController

/**
 * The single eventsHolder goes both to the controller and to the feature as playerEventsHolder, so
 * the shutter event emitted on a click goes out through the same holder instance the controller
 * was given.
 */
fun DescriptionFeatureActionButtonReactions(
    authRouter: TvAuthRouter,
    reactionsStore: VideoReactionsStore,
    resourcesProvider: ResourcesProvider,
    authorizationManager: AuthorizationManager,
    popupNotificationManager: PopupNotificationManager,
    playlistStore: PlaylistStore,
    analyticsManager: AnalyticsManager,
    eventsHolder: RenritecPlayerEventsHolder,
): DescriptionPluginFeatureReactions = DescriptionFeatureActionButtonReactions(
    reactionsController = VideoReactionsController(
        authRouter = authRouter,
        reactionsStore = reactionsStore,
        resourcesProvider = resourcesProvider,
        authorizationManager = authorizationManager,
        popupNotificationManager = popupNotificationManager,
        playlistStore = playlistStore,
        analyticsManager = analyticsManager,
        eventsHolder = eventsHolder,
    ),
    playerEventsHolder = eventsHolder,
)
