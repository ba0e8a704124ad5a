/*
 * Adds ad-disable behaviour to the media session player as a plugin that works only on the client
 * side. The constructor receives the player event source, the router, the ad-disable tracker, the
 * info use case and the payment tracker. Each createClientPlugin call passes all five to an
 * AdvertDisableClientPlugin.
 */
package ru.renritec.player.plugin.renritec.tv.advertdisable

import ru.renritec.multiplatform.shared.advertdisable.domain.GetAdvertDisableInfoUseCase
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.advertdisable.analytics.AdvertDisableTracker
import ru.renritec.tv.feature.advertdisable.navigation.AdvertDisableRouter
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker

internal class AdvertDisablePlugin(
    private val playerEventsHolder: RenritecPlayerEventsHolder,
    private val router: AdvertDisableRouter,
    private val advertDisableTracker: AdvertDisableTracker,
    private val getAdvertDisableInfoUseCase: GetAdvertDisableInfoUseCase,
    private val subscriptionPaymentEventTracker: SubscriptionPaymentEventTracker,
) : MediaSessionPlayerPlugin {

    override fun createClientPlugin(): MediaSessionPlayerClientPlugin {
        // Every call builds a new client plugin, but all of those plugins share the same injected
        // dependencies.
        return AdvertDisableClientPlugin(
            playerEventsHolder = playerEventsHolder,
            advertDisableTracker = advertDisableTracker,
            router = router,
            getAdvertDisableInfoUseCase = getAdvertDisableInfoUseCase,
            subscriptionPaymentEventTracker = subscriptionPaymentEventTracker
        )
    }

    /**
     * Returning null means this plugin adds nothing on the service side.
     */
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? = null
}
