package unnamed

import org.koin.core.context.GlobalContext
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.plugin.renritec.advertsupport.RenritecAdSupportPlugin
import ru.renritec.player.plugin.renritec.analytics.mediascope.CommonPlayerAnalyticsPlugin
import ru.renritec.player.plugin.renritec.cvid.RenritecPlayerCvidPlugin
import ru.renritec.player.plugin.renritec.live.RenritecPlayerLivePlugin
import ru.renritec.player.plugin.renritec.manifest.url.provider.RenritecManifestUrlProviderPlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsPlugin
import ru.renritec.player.plugin.renritec.playlist.RenritecTvPlaylistPlayerContentProviderPlugin
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContentProviderPlugin
import ru.renritec.player.plugin.renritec.trackselector.RenritecPlayerTrackSelectorPlugin
import ru.renritec.player.plugin.renritec.tv.endscreen.VideoEndScreenPlugin
import ru.renritec.player.plugin.renritec.video.tv.RenritecTvPlayerContentProviderPlugin
import ru.renritec.player.plugins.playback.locker.mediasession.PlaybackLockerPlugin

/**
 * Written from the TV playback service, which runs it on its own session callback while it is
 * constructed. Its one caller (a decompiler's numbered lambda, case [id]) tells nothing more of the
 * setup; it installs the service-only plugins TvPlayerModule declares and no client adds (the cvid
 * and ad support plugins have no client half, so only the service can host them), and the service
 * halves of every plugin whose client half TvPlayerController puts on the TV player (video and
 * playlist content, player events, manifest url, analytics, live, track selector, end screen and
 * the playback locker), and of the shorts content plugin the phone's player builder adds.
 */
class ServiceSetupAction(private val service: PlaybackService, private val id: Byte) {
    operator fun invoke(callback: PlaybackSessionCallback) {
        val koin = GlobalContext.get()
        callback.addPlugin(koin.get<RenritecTvPlayerContentProviderPlugin>())
        callback.addPlugin(koin.get<RenritecTvPlaylistPlayerContentProviderPlugin>())
        callback.addPlugin(koin.get<RenritecShortsContentProviderPlugin>())
        callback.addPlugin(koin.get<RenritecPlayerEventsPlugin>())
        callback.addPlugin(koin.get<RenritecManifestUrlProviderPlugin>())
        callback.addPlugin(koin.get<CommonPlayerAnalyticsPlugin>())
        callback.addPlugin(koin.get<RenritecPlayerLivePlugin>())
        callback.addPlugin(koin.get<RenritecPlayerTrackSelectorPlugin>())
        callback.addPlugin(koin.get<VideoEndScreenPlugin>())
        callback.addPlugin(PlaybackLockerPlugin)
        callback.addPlugin(koin.get<RenritecAdSupportPlugin>())
        callback.addPlugin(koin.get<RenritecPlayerCvidPlugin>())
    }
}
