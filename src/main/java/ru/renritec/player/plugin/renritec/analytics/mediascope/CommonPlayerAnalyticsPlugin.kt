/*
 * Plugin factory that pairs a client-side analytics plugin with a service-side one. The five
 * constructor dependencies are kept only to be handed to each new client plugin, which does the
 * setup work; the service part is built without any of them.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope

import ru.renritec.common.optionsanalytics.common.eventsource.RenritecEventsSource
import ru.renritec.common.optionsanalytics.common.providers.RenritecFtsProvider
import ru.renritec.common.optionsanalytics.tv.RenritecParametersBuilder
import ru.renritec.player.analytics.options.based.core.manager.SimpleOptionsAnalyticsManager
import ru.renritec.player.analytics.options.based.renritec.providers.mid.RenritecMidProvider
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin

internal class CommonPlayerAnalyticsPlugin(
    private val renritecFtsProvider: RenritecFtsProvider,
    private val renritecMidProvider: RenritecMidProvider,
    private val renritecEventsSource: RenritecEventsSource,
    private val renritecParametersBuilder: RenritecParametersBuilder,
    private val simpleOptionsAnalyticsManager: SimpleOptionsAnalyticsManager
) : MediaSessionPlayerPlugin {

    /**
     * Builds a fresh client plugin on every call, and every plugin built this way shares the same
     * dependency instances held by this factory.
     */
    override fun createClientPlugin(): MediaSessionPlayerClientPlugin {
        return CommonPlayerAnalyticsPluginForClient(
            renritecFtsProvider = renritecFtsProvider,
            renritecMidProvider = renritecMidProvider,
            renritecEventsSource = renritecEventsSource,
            renritecParametersBuilder = renritecParametersBuilder,
            simpleOptionsAnalyticsManager = simpleOptionsAnalyticsManager
        )
    }

    /**
     * The return type is nullable, but this implementation always returns a new instance.
     */
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? {
        return RenritecPlayerAnalyticsPluginForService()
    }
}
