/*
 * Client-side analytics plugin that does all its work when the player is initialised: it starts
 * the analytics manager and binds each injected provider, the event source and the parameter
 * builder to that player.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope

import org.koin.core.component.KoinComponent

import ru.renritec.common.optionsanalytics.common.eventsource.RenritecEventsSource
import ru.renritec.common.optionsanalytics.common.providers.RenritecFtsProvider
import ru.renritec.common.optionsanalytics.tv.RenritecParametersBuilder
import ru.renritec.player.analytics.options.based.core.manager.SimpleOptionsAnalyticsManager
import ru.renritec.player.analytics.options.based.renritec.providers.mid.RenritecMidProvider
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin

internal class CommonPlayerAnalyticsPluginForClient(
    private val renritecFtsProvider: RenritecFtsProvider,
    private val renritecMidProvider: RenritecMidProvider,
    private val renritecEventsSource: RenritecEventsSource,
    private val renritecParametersBuilder: RenritecParametersBuilder,
    private val simpleOptionsAnalyticsManager: SimpleOptionsAnalyticsManager
) : MediaSessionPlayerClientPlugin(), KoinComponent {

    /**
     * The manager is initialised before any component is bound, and each component receives the
     * player passed here; because the factory hands the same objects to every client plugin, these
     * calls repeat on shared instances.
     */
    override fun onInit(player: MediaSessionPlayer) {
        simpleOptionsAnalyticsManager.initialize()
        renritecFtsProvider.initialize(player)
        renritecMidProvider.initialize(player)
        renritecEventsSource.attachPlayer(player)
        renritecParametersBuilder.initialize(player)
    }

}
