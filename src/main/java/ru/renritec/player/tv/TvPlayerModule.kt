/*
 * Builds the Koin dependency module for the TV video player. The module registers the player's
 * plugins, providers, analytics helpers and playlist state as singletons. Three caller-supplied
 * strings reach only PlayOptionsProvider. Plain `single` definitions are created lazily on first
 * lookup, so the listing order of entries here does not fix the construction order. Constructor
 * dependencies are resolved from this module, from the included skip-intro module, or from modules
 * loaded alongside it, such as the one providing NetworkClient.
 */
package ru.renritec.player.tv

import newplayer.NewPlayerHelper
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.advertdisable.domain.GetAdvertDisableInfoUseCase
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenTracker
import ru.renritec.multiplatform.shared.analytics.screentracker.ScreenTracker
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.playlist.PlaylistStoreFactory
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.multiplatform.shared.video.reactions.datasourse.LikeTooltipStorage
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.mediasupportprovider.MediaSupportProvider
import ru.renritec.player.playinfoprovider.PlayInfoProvider
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.player.plugin.renritec.advertsupport.RenritecAdSupportPlugin
import ru.renritec.player.plugin.renritec.analytics.mediascope.CommonPlayerAnalyticsPlugin
import ru.renritec.player.plugin.renritec.cvid.ClientViewIdImpl
import ru.renritec.player.plugin.renritec.cvid.CvidManager
import ru.renritec.player.plugin.renritec.cvid.CvidProvider
import ru.renritec.player.plugin.renritec.cvid.CvidTimestampProvider
import ru.renritec.player.plugin.renritec.cvid.RenritecPlayerCvidPlugin
import ru.renritec.player.plugin.renritec.live.RenritecPlayerLivePlugin
import ru.renritec.player.plugin.renritec.manifest.url.provider.RenritecManifestUrlProviderPlugin
import ru.renritec.player.plugin.renritec.moresubmenu.plugin.RenritecMoreSubmenuPlugin
import ru.renritec.player.plugin.renritec.playbackspeed.RenritecPlaybackSpeedPlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsPlugin
import ru.renritec.player.plugin.renritec.playeroldananytics.RenritecPlayerOldAnalyticsPlugin
import ru.renritec.player.plugin.renritec.playlist.RenritecTvPlaylistPlayerContentProviderPlugin
import ru.renritec.player.plugin.renritec.qualityselector.plugin.RenritecQualitySelectorPlugin
import ru.renritec.player.plugin.renritec.serialcontent.SerialContentPlugin
import ru.renritec.player.plugin.renritec.speedselector.plugin.RenritecSpeedSelectorPlugin
import ru.renritec.player.plugin.renritec.stub.RenritecPlayerStubPlugin
import ru.renritec.player.plugin.renritec.stub.utils.StubTimeFormatter
import ru.renritec.player.plugin.renritec.tv.stub.utils.TvStubTimeFormatter
import ru.renritec.player.plugin.renritec.subselector.plugin.RenritecSubtitlesSelectorPlugin
import ru.renritec.player.plugin.renritec.trackselector.RenritecPlayerTrackSelectorPlugin
import ru.renritec.player.plugin.renritec.tv.advertdisable.AdvertDisablePlugin
import ru.renritec.player.plugin.renritec.tv.advertdisable.analytics.AdvertDisableTracker
import ru.renritec.player.plugin.renritec.tv.endscreen.VideoEndScreenPlugin
import ru.renritec.player.plugin.renritec.tv.skipintroandtitles.di.skipIntroAndTitlesModule
import ru.renritec.player.plugin.renritec.video.analytics.FrameAggregatorAssistant
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager
import ru.renritec.player.plugin.renritec.video.tv.RenritecTvPlayerContentProviderPlugin

/**
 * Each call returns a new Module, and the lambda captures referer, appVersion and client. Loading
 * two such modules with differing values into one container would produce conflicting definitions
 * for the same types.
 */
public fun createPlayerModule(
    referer: String,
    appVersion: String,
    client: String
): Module = module {
    // singleOf resolves every constructor parameter through get(), so each parameter type must
    // already have a definition when the instance is first requested.
    singleOf(::LikeTooltipStorage)

    // A lookup by ScreenTracker returns this same AnalyticsScreenTracker instance, not a second
    // copy.
    singleOf(::AnalyticsScreenTracker) bind ScreenTracker::class
    // A single ClientViewIdImpl backs all three interfaces. Whatever one consumer changes through
    // CvidManager is therefore seen by readers using CvidProvider or CvidTimestampProvider.
    singleOf(::ClientViewIdImpl) binds arrayOf(
        CvidManager::class,
        CvidProvider::class,
        CvidTimestampProvider::class
    )
    singleOf(::PlayInfoProvider)
    // A lambda is needed here because three of the arguments are plain Strings from the function
    // parameters, and singleOf cannot supply those. The positional order must match
    // PlayOptionsProvider's constructor, since two of the Strings could be swapped without a
    // compile error.
    single {
        PlayOptionsProvider(
            get<NetworkClient>(),
            get<RenritecHostProvider>(),
            referer,
            appVersion,
            get<MediaSupportProvider>(),
            client
        )
    }

    // These plugins are one instance per container. Any state a plugin holds is shared by every
    // screen that injects it, until the Koin container is closed.
    singleOf(::RenritecTvPlayerContentProviderPlugin)
    singleOf(::RenritecTvPlaylistPlayerContentProviderPlugin)
    singleOf(::RenritecPlayerStubPlugin)
    singleOf(::RenritecPlayerEventsPlugin)
    singleOf(::RenritecPlayerTrackSelectorPlugin)
    singleOf(::RenritecPlayerEventsHolder)
    singleOf(::SerialContentPlugin)
    singleOf(::CommonPlayerAnalyticsPlugin)
    singleOf(::RenritecPlayerCvidPlugin)
    singleOf(::SerialContentManager)
    singleOf(::RenritecPlayerProgressManager)
    singleOf(::RenritecPlayerLivePlugin)
    singleOf(::RenritecPlayerOldAnalyticsPlugin)
    singleOf(::RenritecPlaybackSpeedPlugin)
    singleOf(::VideoEndScreenPlugin)
    singleOf(::TvStubTimeFormatter) bind StubTimeFormatter::class
    // Consumers asking for PlayerController receive the TV controller. Registering a second
    // PlayerController binding would clash with this one.
    singleOf(::TvPlayerController) bind PlayerController::class
    singleOf(::NewPlayerHelper)
    singleOf(::RenritecManifestUrlProviderPlugin)
    singleOf(::RenritecQualitySelectorPlugin)
    singleOf(::RenritecSpeedSelectorPlugin)
    singleOf(::RenritecMoreSubmenuPlugin)
    singleOf(::RenritecSubtitlesSelectorPlugin)
    singleOf(::RenritecAdSupportPlugin)
    singleOf(::AdvertDisableTracker)
    singleOf(::AdvertDisablePlugin)
    singleOf(::GetAdvertDisableInfoUseCase)
    singleOf(::FrameAggregatorAssistant)
    setupRenritecDescriptionPlugin()

    // This merges the definitions from skipIntroAndTitlesModule, so loading this module alone also
    // makes those definitions available.
    includes(skipIntroAndTitlesModule)

    // The factory is built only inside this lambda and is not registered itself. Only the
    // PlaylistStore returned by create() is kept, and all later lookups get that one store.
    single<PlaylistStore> {
        val networkClient = get<NetworkClient>()
        val hostProvider = get<RenritecHostProvider>()
        val resourcesProvider = get<ResourcesProvider>()
        val authorizationManager = get<AuthorizationManager>()
        PlaylistStoreFactory(
            networkClient,
            hostProvider,
            authorizationManager,
            resourcesProvider,
            emptyList()
        ).create()
    }

    // Every consumer shares one holder, constructed with the fixed argument 1000L. That value
    // cannot be configured through createPlayerModule's parameters.
    single<PageLoadIdHolder> {
        PageLoadIdHolder(1000L)
    }
}
