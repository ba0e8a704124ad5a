/*
 * Turns stats for the heartbeat-intervals event into at most two interval handlers: one for plain
 * video stats and one for video API stats. create splits the matching stats by subtype and sorts
 * each group by start, with the higher count first when starts tie. Each non-empty group becomes
 * one IntervalStatHandler that holds the whole sorted group. That handler also gets a sender built
 * from the group's first stat and a fresh accumulative parameter storage.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.interval

import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.renritec.RenritecStatEvent
import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandlerFactory
import ru.renritec.player.analytics.options.based.core.timings.TimingsManager

/**
 * The scope, parameters builder and store writers factory go unchanged to every handler built
 * here, and the sender factory is asked for one sender per group.
 */
class HbIntervalsStatHandlerFactory(
    private val scope: CoroutineScope,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory
) : StatHandlerFactory() {

    /**
     * Returns zero, one or two handlers, the video handler before the video API one; a matching
     * stat that is neither VideoStat nor VideoStatApi lands in no handler.
     */
    override fun create(stats: List<Stat>): List<StatHandler> {
        val hbStats = stats
            .filterTo(mutableListOf()) { it.name == RenritecStatEvent.HbIntervalsStat.eventName }

        // Example: stats with (start, count) of (10,3), (10,5) and (5,1) sort to (5,1), (10,5),
        // (10,3), so the sender below is built from the (5,1) stat.
        val videoStats = hbStats
            .filterIsInstance<Stat.VideoStat>()
            .sortedWith(VideoStartCountComparator(VideoStartComparator()))

        val videoApiStats = hbStats
            .filterIsInstance<Stat.VideoStatApi>()
            .sortedWith(VideoApiStartCountComparator(VideoApiStartComparator()))

        // An empty group leaves a null slot, which filterNotNull drops, so no handler is built for
        // a group without stats.
        val handeers = arrayOf(
            if (videoStats.isNotEmpty())
                IntervalStatHandler(
                    scope = scope,
                    storeWritersFactory = storeWritersFactory,
                    stats = videoStats,
                    timingsManager = TimingsManager(
                        ::VideoFiniteProcFactory,
                        ::VideoInfiniteProcFactory
                    ),
                    playerStatSender = playerStatSenderFactory.createSender(videoStats.first()),
                    parametersStorage = RenritecAccumulativeParametersStorage(),
                    parametersBuilder = parametersBuilder
                )
            else null,
            if (videoApiStats.isNotEmpty())
                IntervalStatHandler(
                    scope = scope,
                    storeWritersFactory = storeWritersFactory,
                    stats = videoApiStats,
                    timingsManager = TimingsManager(
                        ::VideoApiFiniteProcFactory,
                        ::VideoApiInfiniteProcFactory
                    ),
                    playerStatSender = playerStatSenderFactory.createSender(videoApiStats.first()),
                    parametersStorage = RenritecAccumulativeParametersStorage(),
                    parametersBuilder = parametersBuilder
                )
            else null
        ).filterNotNull()

        return handeers
    }

    private class VideoStartComparator : Comparator<Stat> {
        override fun compare(stat1: Stat, stat2: Stat): Int {
            return compareValues(stat1.start, stat2.start)
        }
    }

    /**
     * Orders by start first and, only when starts tie, by count in reverse so the larger count
     * comes earlier.
     */
    private class VideoStartCountComparator(
        private val startComparator: VideoStartComparator
    ) : Comparator<Stat> {
        override fun compare(stat1: Stat, stat2: Stat): Int {
            return startComparator.compare(stat1, stat2)
                .takeIf { it != 0 }
                ?: compareValues(stat2.count, stat1.count)
        }
    }

    private class VideoApiStartComparator : Comparator<Stat> {
        override fun compare(stat1: Stat, stat2: Stat): Int {
            return compareValues(stat1.start, stat2.start)
        }
    }

    /**
     * Same ordering as the video comparator, applied to the video API group.
     */
    private class VideoApiStartCountComparator(
        private val startComparator: VideoApiStartComparator
    ) : Comparator<Stat> {
        override fun compare(stat1: Stat, stat2: Stat): Int {
            return startComparator.compare(stat1, stat2)
                .takeIf { it != 0 }
                ?: compareValues(stat2.count, stat1.count)
        }
    }

}
