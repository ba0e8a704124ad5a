package unnamed

import org.koin.core.context.GlobalContext
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.plugin.renritec.cvid.RenritecPlayerCvidPlugin

/**
 * Written from the TV playback service, which runs it on its own session callback while it is
 * constructed. Its one caller (a decompiler's numbered lambda, case [id]) tells nothing more of the
 * setup; it installs the service-only plugin TvPlayerModule declares and no client adds (the cvid
 * plugin has no client half, so only the service can host it). TvPlayerModule's other service-only
 * plugin, RenritecAdSupportPlugin, is bound there but not installed here (the caller does not show it).
 */
class ServiceSetupAction(private val service: PlaybackService, private val id: Byte) {
    operator fun invoke(callback: PlaybackSessionCallback) {
        callback.addPlugin(GlobalContext.get().get<RenritecPlayerCvidPlugin>())
    }
}
