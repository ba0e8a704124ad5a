package ru.renritec.player.analytics.options.based.renritec.handlers.interval

import Uj.PlayerStatSenderFactory
import Xj.StatNames
import Yj.ParametersStorageProvider
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.common.compositemetrics.internal.data.CompositeMetricsConfig

import kotlinx.coroutines.CoroutineScope

import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandlerFactory
import ru.renritec.player.analytics.options.based.core.timings.TimingsManager
import ru.renritec.player.analytics.options.based.core.timings.processor.StatTimingProcessor

class WatchTimeStatHandlerFactory(
    private val scope: CoroutineScope,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: CompositeMetricsConfig,
    private val playerStatSenderFactory: PlayerStatSenderFactory,
) : StatHandlerFactory() {
    override fun create(stats: List<Stat>): List<StatHandler> {
        // Only stats named exactly like StatNames.WatchTime are kept. Any other stat in the list
        // gets no handler from this factory.
        val watchTimeStats = stats.filterTo(ArrayList()) { it.name == StatNames.WatchTime.name }
        // If nothing matches, no timings manager, sender or storage is created.
        if (watchTimeStats.isEmpty()) return emptyList()
        val handlers = mutableListOf<StatHandler>()
        // Each matching stat gets its own handler, with its own TimingsManager, sender and fresh
        // parameters storage. Two matching entries therefore produce two independent handlers.
        watchTimeStats.forEach { statName ->
            val statsList = listOf(statName)
            val manager = TimingsManager(WatchTimeProcessorFactory, ::StatTimingProcessor)
            val sender = playerStatSenderFactory.create(statName)
            val handler = IntervalStatHandler(
                scope = scope,
                storeWriters = storeWritersFactory,
                parametersStorage = ParametersStorageProvider.create(),
                stats = statsList,
                timingsManager = manager,
                playerStatSender = sender,
                parametersBuilder = parametersBuilder
            )
            handlers.add(handler)
        }
        return handlers
    }
}
