/*
 * Builds the player's description screen from one Koin factory function. It pulls dependencies
 * from the scope and constructs each description feature: action buttons, recommendation and
 * subscription widgets, video info, comments, chat, timecodes, playlist, serial content and
 * download verification. Some features are then grouped into composites, namely the action-button
 * row and the collapsed fullscreen menu. Finally every feature is handed to a
 * RenritecDescriptionController wrapped in a RenritecDescriptionWidget, and one feature object may
 * sit in several of the controller's role lists. The controller and the composites therefore act
 * on the same instances built here.
 */
package ru.renritec.player.main.di

import user.UserManager
import ru.renritec.common.navigation.routers.AuthRouter
import routers.ChannelRouter
import ru.renritec.common.navigation.routers.ComplainRouter
import ru.renritec.common.navigation.routers.ConfirmationDialogRouter
import ru.renritec.common.navigation.routers.CustomScreenRouter
import routers.DonateRouter
import routers.NavigationRouter
import ru.renritec.common.navigation.routers.PlayerRouter
import routers.ProfileRouter
import routers.SettingsRouter
import ru.renritec.common.navigation.routers.ShareRouter
import routers.SubscriptionRouter
import routers.VideoInfoRouter

import android.content.Context

import ru.renritec.app.manager.analytics.AnalyticsManager

import legacyanalytics.LegacyAnalyticsManager

import playerevents.PlayerEventsHolder

import popups.PopupNotificationManager

import favourites.VideoFavouritesManager

import videoinfo.VideoInfoRepository

import downloadanalytics.DownloadEventsTracker

import config.ConfigProvider

import ru.renritec.core.ResourcesProvider

import serialcontent.SerialContentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.routers.DownloadedVideosRouter
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.networkclient.utils.NetworkStatusProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.featuretoggle.core.FeatureToggleProvider
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatStoreFactory
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepository
import ru.renritec.multiplatform.shared.video.comments.presentation.logger.CommentsLogger
import ru.renritec.multiplatform.shared.video.likes.store.LikesStore
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.multiplatform.shared.video.progressmanager.manager.ProgressManager
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentRepository
import ru.renritec.multiplatform.shared.video.top.controller.TopController
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.playinfoprovider.PlayInfoProvider
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.player.plugin.description.feature.actionbutton.likes.createLikesFeature
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionWidget
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionFeatureComponent
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionFeatureListComponent
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionFeatureWidget
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.createDonateFeature
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.DescriptionFeatureActionButtonDownload
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.utils.ContentDownloadStateResolver
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.utils.DownloadButtonContract
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.utils.DownloadSettingsProvider
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.favourites.createFavouriteFeature
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.settings.DescriptionFeatureActionButtonSettings
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.share.createShareFeature
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.top.DescriptionFeatureActionButtonTop
import ru.renritec.player.plugin.renritec.description.feature.chat.DescriptionFeatureChat
import ru.renritec.player.plugin.renritec.description.feature.comments.createCommentsFeature
import ru.renritec.player.plugin.renritec.description.feature.downloaded.video.verification.DescriptionFeatureDownloadedVideoVerification
import ru.renritec.player.plugin.renritec.description.feature.fullscreen.collapsedmenu.DescriptionFeatureFullscreenCollapsedMenu
import ru.renritec.player.plugin.renritec.description.feature.playlist.DescriptionFeaturePlaylist
import ru.renritec.player.plugin.renritec.description.feature.serialcontent.DescriptionFeatureSerialContent
import ru.renritec.player.plugin.renritec.description.feature.timecodes.DescriptionFeatureTimecodes
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.DescriptionFeatureActionButtons
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.createRecommendationsWidgets
import ru.renritec.player.plugin.renritec.description.feature.widget.subscription.createSubscriptionWidget
import ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.createVideoInfoWidget

// Koin definition that creates every description feature and groups them for the controller.
private object SetupRenritecDescriptionPlugin1 : Function2<Scope, ParametersHolder, RenritecDescriptionWidget> {
    /**
     * Koin runs this each time it needs a new RenritecDescriptionWidget, and every run builds a full
     * new set of feature objects. Each scope.get throws if its type has no definition reachable
     * from this scope. Repeated gets of one type, such as AuthRouter or PlayerEventsHolder, return
     * one shared instance only if that type's Koin declaration does so.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RenritecDescriptionWidget {
        // Each scope.get resolves by type alone, so the likes prefix on these locals only labels
        // which feature the value is for. Likes takes auth routing, authorization checks, popups
        // and player events besides its store, and it receives both the legacy and the current
        // analytics manager.
        val likesAuthRouter = scope.get<AuthRouter>()
        val likesStore = scope.get<LikesStore>()
        val likesUserManager = scope.get<UserManager>()
        val likesAuthorizationManager = scope.get<AuthorizationManager>()
        val likesPopupNotificationManager = scope.get<PopupNotificationManager>()
        val likesLegacyAnalyticsManager = scope.get<LegacyAnalyticsManager>()
        val likesAnalyticsManager = scope.get<AnalyticsManager>()
        val likesPlayerEventsHolder = scope.get<PlayerEventsHolder>()
        // The likes object is reused four ways below: as an action button in the buttons row, as a
        // content component, and as a member of the network-error group and the rating group. All
        // four therefore see one shared instance.
        val likes = createLikesFeature(
            likesAuthRouter,
            likesStore,
            likesUserManager,
            likesAuthorizationManager,
            likesPopupNotificationManager,
            likesLegacyAnalyticsManager,
            likesAnalyticsManager,
            likesPlayerEventsHolder
        )
        // The share feature gets network status here, so it can react to connectivity. Its
        // arguments are positional and must follow createShareFeature's parameter order.
        val shareRouter = scope.get<ShareRouter>()
        val shareNetworkStatusProvider = scope.get<NetworkStatusProvider>()
        val shareLegacyAnalyticsManager = scope.get<LegacyAnalyticsManager>()
        val shareAnalyticsManager = scope.get<AnalyticsManager>()
        val sharePlayerEventsHolder = scope.get<PlayerEventsHolder>()
        // Share is placed exactly where likes is: in the buttons row, in contentComponents, in
        // networkErrorComponents and in ratingComponents.
        val share = createShareFeature(
            shareRouter,
            shareNetworkStatusProvider,
            shareLegacyAnalyticsManager,
            shareAnalyticsManager,
            sharePlayerEventsHolder
        )
        // Settings is built but kept out of the action-button row and out of contentComponents.
        // Its only use is as a member of networkErrorComponents in the controller below.
        val settings = DescriptionFeatureActionButtonSettings(
            settingsRouter = scope.get<SettingsRouter>()
        )
        // Top gets auth routing and popups along with its controller. It is used only in the
        // buttons row and in contentComponents.
        val top = DescriptionFeatureActionButtonTop(
            authRouter = scope.get<AuthRouter>(),
            topController = scope.get<TopController>(),
            popupNotificationManager = scope.get<PopupNotificationManager>()
        )
        // Favourites takes the same kinds of dependencies as likes, with VideoFavouritesManager in
        // place of the likes store. The argument order differs from the likes call: the popup
        // manager comes before the authorization manager, following createFavouriteFeature's own
        // signature.
        val favouriteAuthRouter = scope.get<AuthRouter>()
        val favouritesManager = scope.get<VideoFavouritesManager>()
        val favouriteUserManager = scope.get<UserManager>()
        val favouritePopupNotificationManager = scope.get<PopupNotificationManager>()
        val favouriteAuthorizationManager = scope.get<AuthorizationManager>()
        val favouriteLegacyAnalyticsManager = scope.get<LegacyAnalyticsManager>()
        val favouriteAnalyticsManager = scope.get<AnalyticsManager>()
        val favouritePlayerEventsHolder = scope.get<PlayerEventsHolder>()
        // Favourite joins likes and share in the network-error and rating groups, and it also
        // appears in the buttons row and contentComponents.
        val favourite = createFavouriteFeature(
            favouriteAuthRouter,
            favouritesManager,
            favouriteUserManager,
            favouritePopupNotificationManager,
            favouriteAuthorizationManager,
            favouriteLegacyAnalyticsManager,
            favouriteAnalyticsManager,
            favouritePlayerEventsHolder
        )
        // Donate needs a network client and network status besides its router.
        val donateRouter = scope.get<DonateRouter>()
        val donateNetworkClient = scope.get<NetworkClient>()
        val donateNetworkStatusProvider = scope.get<NetworkStatusProvider>()
        // Donate is not listed in donationVisibilityComponents itself. That list holds buttons,
        // which contains donate, plus info, widget and comments.
        val donate = createDonateFeature(
            donateRouter,
            donateNetworkClient,
            donateNetworkStatusProvider
        )
        // These unprefixed locals serve only the download button. Its helpers are not fetched from
        // Koin; they are constructed inline below, so each RenritecDescriptionWidget gets its own
        // helper objects.
        val context = scope.get<Context>()
        val authorizationManager = scope.get<AuthorizationManager>()
        val videoDownloadManager = scope.get<RenritecVideoDownloadManager>()
        val popupNotificationManager = scope.get<PopupNotificationManager>()
        val authRouter = scope.get<AuthRouter>()
        val playerEventsHolder = scope.get<PlayerEventsHolder>()
        val settingsProvider = scope.get<SettingsProvider>()
        val resourcesProvider = scope.get<ResourcesProvider>()
        val coreFeatureProvider = scope.get<FeatureToggleProvider>()
        val analyticsManager = scope.get<AnalyticsManager>()
        val oldAnalyticsManager = scope.get<LegacyAnalyticsManager>()
        val screenResultDispatcher = scope.get<ScreenResultDispatcher>()
        val confirmationDialogRouter = scope.get<ConfirmationDialogRouter>()
        val downloadedVideosRouter = scope.get<DownloadedVideosRouter>()
        // The same videoDownloadManager goes to the button and to ContentDownloadStateResolver.
        // The same resourcesProvider goes to the button and to DownloadButtonContract. Button and
        // helpers therefore read one shared manager and one resources source.
        // DownloadEventsTracker receives both analytics managers, the legacy one under
        // analyticsManagerOld.
        val download = DescriptionFeatureActionButtonDownload(
            context = context,
            downloadManager = videoDownloadManager,
            authorizationManager = authorizationManager,
            popupNotificationManager = popupNotificationManager,
            authRouter = authRouter,
            playerEventsHolder = playerEventsHolder,
            resources = resourcesProvider,
            buttonContract = DownloadButtonContract(resources = resourcesProvider),
            downloadStateResolver = ContentDownloadStateResolver(
                downloadManager = videoDownloadManager,
                featureToggleProvider = coreFeatureProvider
            ),
            downloadSettingsProvider = DownloadSettingsProvider(
                settingsProvider = settingsProvider
            ),
            downloadEventsTracker = DownloadEventsTracker(
                analyticsManagerOld = oldAnalyticsManager,
                analyticsManager = analyticsManager
            ),
            screenResultDispatcher = screenResultDispatcher,
            confirmationDialogRouter = confirmationDialogRouter,
            downloadedVideosRouter = downloadedVideosRouter
        )
        // createRecommendationsWidgets takes its arguments by position. The call's argument list,
        // not the order of these gets, decides which parameter each value fills: here the feature
        // toggle provider is passed before the user manager.
        val recommendationsChannelRouter = scope.get<ChannelRouter>()
        val recommendationsPlayerRouter = scope.get<PlayerRouter>()
        val recommendationsNavigationRouter = scope.get<NavigationRouter>()
        val recommendationsNetworkStatusProvider = scope.get<NetworkStatusProvider>()
        val recommendationsNetworkClient = scope.get<NetworkClient>()
        val recommendationsUserManager = scope.get<UserManager>()
        val recommendationsFeatureToggleProvider = scope.get<FeatureToggleProvider>()
        val recommendationsFavouritesManager = scope.get<VideoFavouritesManager>()
        val recommendationsPlayerEventsHolder = scope.get<PlayerEventsHolder>()
        // The single widgets object goes into the fullscreen menu as well as into
        // contentComponents and voteVisibilityComponents. It is also the only member of
        // infoVisibilityComponents.
        val widgets = createRecommendationsWidgets(
            recommendationsChannelRouter,
            recommendationsPlayerRouter,
            recommendationsNavigationRouter,
            recommendationsNetworkStatusProvider,
            recommendationsNetworkClient,
            recommendationsFeatureToggleProvider,
            recommendationsUserManager,
            recommendationsFavouritesManager,
            recommendationsPlayerEventsHolder
        )
        // The subscription widget needs offline-mode state, the subscriptions manager and both
        // analytics managers besides its routers. All ten values are passed positionally.
        val subscriptionChannelRouter = scope.get<ChannelRouter>()
        val subscriptionUserManager = scope.get<UserManager>()
        val subscriptionOfflineModeManager = scope.get<OfflineModeManager>()
        val subscriptionRouter = scope.get<SubscriptionRouter>()
        val subscriptionAuthRouter = scope.get<AuthRouter>()
        val subscriptionAuthorizationManager = scope.get<AuthorizationManager>()
        val subscriptionsManager = scope.get<SubscriptionsManager>()
        val subscriptionPopupNotificationManager = scope.get<PopupNotificationManager>()
        val subscriptionLegacyAnalyticsManager = scope.get<LegacyAnalyticsManager>()
        val subscriptionAnalyticsManager = scope.get<AnalyticsManager>()
        // The local named widget is the subscription widget. It is used in the fullscreen menu,
        // contentComponents, voteVisibilityComponents, widgetComponents and
        // donationVisibilityComponents.
        val widget = createSubscriptionWidget(
            subscriptionChannelRouter,
            subscriptionUserManager,
            subscriptionOfflineModeManager,
            subscriptionRouter,
            subscriptionAuthRouter,
            subscriptionAuthorizationManager,
            subscriptionsManager,
            subscriptionPopupNotificationManager,
            subscriptionLegacyAnalyticsManager,
            subscriptionAnalyticsManager
        )
        // Video info gets its own DonateRouter and ProfileRouter, and only the legacy analytics
        // manager, not the current one.
        val infoDonateRouter = scope.get<DonateRouter>()
        val videoInfoRepository = scope.get<VideoInfoRepository>()
        val videoInfoRouter = scope.get<VideoInfoRouter>()
        val infoPlayerEventsHolder = scope.get<PlayerEventsHolder>()
        val infoUserManager = scope.get<UserManager>()
        val infoLegacyAnalyticsManager = scope.get<LegacyAnalyticsManager>()
        val profileRouter = scope.get<ProfileRouter>()
        // Info is listed first in contentComponents, voteVisibilityComponents and
        // donationVisibilityComponents, and second in widgetComponents.
        val info = createVideoInfoWidget(
            infoDonateRouter,
            videoInfoRepository,
            videoInfoRouter,
            infoPlayerEventsHolder,
            infoUserManager,
            infoLegacyAnalyticsManager,
            profileRouter
        )
        // Comments needs routers for channels, complaints, custom screens and confirmation
        // dialogs, the submenu manager, a network error message resolver and a logger. Its
        // thirteenth argument, the ScreenResultDispatcher, is fetched inline in the call.
        val commentsAuthRouter = scope.get<AuthRouter>()
        val commentsChannelRouter = scope.get<ChannelRouter>()
        val complainRouter = scope.get<ComplainRouter>()
        val customScreenRouter = scope.get<CustomScreenRouter>()
        val commentsConfirmationDialogRouter = scope.get<ConfirmationDialogRouter>()
        val commentsSubmenuManager = scope.get<SubmenuManager>()
        val commentsPopupNotificationManager = scope.get<PopupNotificationManager>()
        val commentsRepository = scope.get<CommentsRepository>()
        val commentsAuthorizationManager = scope.get<AuthorizationManager>()
        val commentsUserManager = scope.get<UserManager>()
        val networkErrorMessageResolver = scope.get<NetworkErrorMessageResolver>()
        val commentsLogger = scope.get<CommentsLogger>()
        // Comments is in five lists: content, vote visibility, donation visibility, network error
        // and new episode.
        val comments = createCommentsFeature(
            commentsAuthRouter,
            commentsChannelRouter,
            complainRouter,
            customScreenRouter,
            commentsConfirmationDialogRouter,
            commentsSubmenuManager,
            commentsPopupNotificationManager,
            commentsRepository,
            commentsAuthorizationManager,
            commentsUserManager,
            networkErrorMessageResolver,
            commentsLogger,
            scope.get<ScreenResultDispatcher>()
        )
        // Timecodes depends only on player events and is registered solely in contentComponents.
        val timecodes = DescriptionFeatureTimecodes(
            playerEventsHolder = scope.get<PlayerEventsHolder>()
        )
        // BroadcastChatStoreFactory.create() runs on every invoke, so each widget gets its own
        // chat store. The chat toggle is queried once here, and the result passed as isChatEnabled
        // is what the chat feature holds. Chat is in the buttons row, contentComponents and
        // newEpisodeComponents.
        val chat = DescriptionFeatureChat(
            broadcastChatStore = scope.get<BroadcastChatStoreFactory>().create(),
            submenuManager = scope.get<SubmenuManager>(),
            complainRouter = scope.get<ComplainRouter>(),
            customScreenRouter = scope.get<CustomScreenRouter>(),
            authorizationRouter = scope.get<AuthRouter>(),
            playerEventsHolder = scope.get<PlayerEventsHolder>(),
            popupNotificationManager = scope.get<PopupNotificationManager>(),
            isChatEnabled = scope.get<FeatureToggleProvider>().isChatEnabled()
        )
        // The playlist feature fetches PlaylistStore here, and the serial content use case fetches
        // it again below. The two share state only if Koin's PlaylistStore declaration returns one
        // instance.
        val playlist = DescriptionFeaturePlaylist(
            playlistStore = scope.get<PlaylistStore>(),
            navigationRouter = scope.get<NavigationRouter>(),
            videoFavouritesManager = scope.get<VideoFavouritesManager>()
        )
        // The collapsed fullscreen menu wraps the subscription widget and the recommendations.
        // Both still stay separate top-level entries in contentComponents, so each is reachable
        // both directly and through the menu.
        val menu = DescriptionFeatureFullscreenCollapsedMenu(
            components = listOf<DescriptionFeatureComponent>(
                widget,
                widgets
            )
        )
        // A plain get of String could not single out this value, so it is resolved by the
        // USER_AGENT named qualifier. The lookup throws if no String is declared under that name.
        val userAgent = scope.get<String>(
            qualifier = named(name = "USER_AGENT")
        )
        val configProvider = scope.get<ConfigProvider>()
        val serialPlaylistStore = scope.get<PlaylistStore>()
        val serialAnalyticsManager = scope.get<AnalyticsManager>()
        val serialContentRepository = scope.get<SerialContentRepository>()
        // SerialContentUseCase is built directly rather than fetched, so it lives only as long as
        // this widget's serial content feature. It combines analytics, the playlist store, the
        // repository, the user agent and the config provider.
        val serialContentUseCase = SerialContentUseCase(
            analyticsManager = serialAnalyticsManager,
            playlistStore = serialPlaylistStore,
            repository = serialContentRepository,
            userAgent = userAgent,
            configProvider = configProvider
        )
        // The content feature receives SerialContentRepository from a second get, plus the use
        // case above. It is the only member of serialContentComponents, a list typed to this
        // concrete class. It is also in contentComponents and newEpisodeComponents.
        val content = DescriptionFeatureSerialContent(
            progressManager = scope.get<ProgressManager>(),
            userManager = scope.get<UserManager>(),
            serialContentRepository = scope.get<SerialContentRepository>(),
            serialContentUseCase = serialContentUseCase
        )
        // Verification combines player routing, play info and options, offline mode, the download
        // manager and confirmation dialogs. It is registered only in contentComponents.
        val verification = DescriptionFeatureDownloadedVideoVerification(
            playerRouter = scope.get<PlayerRouter>(),
            playInfoProvider = scope.get<PlayInfoProvider>(),
            playOptionsProvider = scope.get<PlayOptionsProvider>(),
            resourcesProvider = scope.get<UserManager>(),
            offlineModeManager = scope.get<OfflineModeManager>(),
            playerEventsHolder = scope.get<PlayerEventsHolder>(),
            videoDownloadManager = scope.get<RenritecVideoDownloadManager>(),
            screenResultDispatcher = scope.get<ScreenResultDispatcher>(),
            confirmationDialogRouter = scope.get<ConfirmationDialogRouter>(),
            popupNotificationManager = scope.get<PopupNotificationManager>()
        )
        // The buttons row receives exactly these seven features, in this order. Each must
        // implement ActionButtonFeature, which is why chat and download sit here beside the plain
        // buttons. Settings is not among them.
        val buttons = DescriptionFeatureActionButtons(
            features = listOf<ActionButtonFeature>(
                likes,
                top,
                download,
                chat,
                share,
                favourite,
                donate
            )
        )
        // contentComponents holds all seventeen built features except settings. The other lists
        // are subsets typed to narrower interfaces: the vote and donation lists need
        // DescriptionFeatureListComponent, and the network-error list needs
        // DescriptionFeatureWidget. Changing a feature's type can therefore break these lists at
        // compile time. PlayInfoProvider and RenritecVideoDownloadManager are fetched again here
        // for the controller itself.
        return RenritecDescriptionWidget(
            controller = RenritecDescriptionController(
                contentComponents = listOf<DescriptionFeatureComponent>(
                    info,
                    buttons,
                    widget,
                    widgets,
                    likes,
                    top,
                    share,
                    donate,
                    favourite,
                    comments,
                    chat,
                    timecodes,
                    playlist,
                    menu,
                    content,
                    download,
                    verification
                ),
                voteVisibilityComponents = listOf<DescriptionFeatureListComponent>(
                    info,
                    buttons,
                    widget,
                    comments,
                    widgets
                ),
                widgetComponents = listOf<DescriptionFeatureComponent>(widget, info),
                donationVisibilityComponents = listOf<DescriptionFeatureListComponent>(
                    info,
                    buttons,
                    widget,
                    comments
                ),
                infoVisibilityComponents = listOf<DescriptionFeatureComponent>(widgets),
                networkErrorComponents = listOf<DescriptionFeatureWidget>(
                    likes,
                    comments,
                    favourite,
                    share,
                    settings
                ),
                serialContentComponents = listOf<DescriptionFeatureSerialContent>(content),
                newEpisodeComponents = listOf<DescriptionFeatureComponent>(
                    content,
                    chat,
                    playlist,
                    comments,
                    menu
                ),
                ratingComponents = listOf<DescriptionFeatureComponent>(
                    likes,
                    share,
                    favourite
                ),
                playInfoProvider = scope.get<PlayInfoProvider>(),
                downloadManager = scope.get<RenritecVideoDownloadManager>()
            )
        )
    }
}
