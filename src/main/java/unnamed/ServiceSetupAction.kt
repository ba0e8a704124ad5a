package unnamed

import org.koin.core.context.GlobalContext
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.plugin.renritec.advertsupport.RenritecAdSupportPlugin
import ru.renritec.player.plugin.renritec.analytics.mediascope.CommonPlayerAnalyticsPlugin
import ru.renritec.player.plugin.renritec.cvid.RenritecPlayerCvidPlugin
import ru.renritec.player.plugin.renritec.video.tv.RenritecTvPlayerContentProviderPlugin

/**
 * Written from the TV playback service, which runs it on its own session callback while it is
 * constructed. Its one caller (a decompiler's numbered lambda, case [id]) tells nothing more of the
 * setup; it installs the service-only plugins TvPlayerModule declares and no client adds (the cvid
 * and ad support plugins have no client half, so only the service can host them), and the service
 * halves of the video content and analytics plugins whose client halves TvPlayerController puts on
 * the TV player.
 */
class ServiceSetupAction(private val service: PlaybackService, private val id: Byte) {
    operator fun invoke(callback: PlaybackSessionCallback) {
        val koin = GlobalContext.get()
        callback.addPlugin(koin.get<RenritecTvPlayerContentProviderPlugin>())
        callback.addPlugin(koin.get<CommonPlayerAnalyticsPlugin>())
        callback.addPlugin(koin.get<RenritecAdSupportPlugin>())
        callback.addPlugin(koin.get<RenritecPlayerCvidPlugin>())
    }
}
