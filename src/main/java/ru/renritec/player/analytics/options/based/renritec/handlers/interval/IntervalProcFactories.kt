package ru.renritec.player.analytics.options.based.renritec.handlers.interval

import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.timings.processor.HeartBeatTimingProcessor
import ru.renritec.player.analytics.options.based.core.timings.processor.StatTimingProcessor
import ru.renritec.player.analytics.options.based.core.timings.processor.TimingsProcessor

// The timing processors the interval stat handler factories hand their TimingsManager (written from
// those factories' calls): a stat with a count sends that many heartbeats, one with count 0 sends
// them until the interval stops.

internal val StatEventFiniteProcFactory: (Stat) -> TimingsProcessor = { HeartBeatTimingProcessor(it) }

internal val WatchTimeProcessorFactory: (Stat) -> TimingsProcessor = { HeartBeatTimingProcessor(it) }

internal fun VideoFiniteProcFactory(stat: Stat): TimingsProcessor = HeartBeatTimingProcessor(stat)

internal fun VideoInfiniteProcFactory(stat: Stat): TimingsProcessor = StatTimingProcessor(stat)

internal fun VideoApiFiniteProcFactory(stat: Stat): TimingsProcessor = HeartBeatTimingProcessor(stat)

internal fun VideoApiInfiniteProcFactory(stat: Stat): TimingsProcessor = StatTimingProcessor(stat)
