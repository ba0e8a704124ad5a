/*
 * Pairs a stat options object with a mutable called flag, initially false.
 */
package ru.renritec.tv.feature.legacyplayer.player.stats

import ru.renritec.rutubeapi.network.request.options.stat.BaseRtOptionsStat

data class ScheduleItem(val stat: BaseRtOptionsStat, var isCalled: Boolean = false)
