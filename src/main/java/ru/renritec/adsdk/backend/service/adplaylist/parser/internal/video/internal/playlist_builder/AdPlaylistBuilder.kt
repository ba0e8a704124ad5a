/*
 * Gathers extracted ad items into preroll, midroll and postroll slot groups and turns them into an
 * AdPlaylist. Each item goes through addAdBreak, which expands it to one placement per start
 * second. Each placement gets a start corrected near the end, a type set by its position and a
 * check against the supported type mask. It is then added to the matching group builder with a
 * weight, multiplier times. build then orders each group by weight, caps its size, works out how
 * early loading must begin, and drops groups that are empty or cannot preload in time. The
 * builders are mutable state shared by both calls, so items added after build are not in that
 * result.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.playlist_builder

import ru.renritec.adsdk.backend.service.adplaylist.model.AdBreak
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.backend.service.adplaylist.model.AdPlaylist
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model.CommonParams
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model.ExtractedAdvertItem
import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.common.clazz.lightweight.time.Sec
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.asMs
import ru.renritec.adsdk.common.util.asSec
import ru.renritec.adsdk.common.util.toMs
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdTypeMask

internal class AdPlaylistBuilder(
    private val ownerLogTag: String,
    private val supportedRealAdTypesMask: AdTypeMask,
    private val contentDuration: Sec,
) {
    /**
     * Preroll and postroll are single fixed groups at second 0 and at contentDuration, while
     * midrolls get one group per distinct start second.
     */
    private val preroll = AdGroupBuilder(start = 0.asSec(), adType = AdType.PREROLL_COMMON)
    private val playerPositionMidrolls = HashMap<Long, AdGroupBuilder>()
    private val watchTimeMidrolls = HashMap<Long, AdGroupBuilder>()
    private val postroll = AdGroupBuilder(start = contentDuration, adType = AdType.POSTROLL_COMMON)

    fun addAdBreak(extractedAdBreak: ExtractedAdvertItem) {
        // Each start second is handled on its own, so one item may land in several groups, and a
        // skipped second does not stop the others.
        extractedAdBreak.absoluteStartSecs.forEach { absoluteStartSec ->
            val absoluteStartSecFixed = absoluteStartSec.modifyIfNeededForPlayerWorkaround(extractedAdBreak.originalAdType, contentDuration.value)

            // Position wins over the original type: a fixed start of 0 is preroll and a start
            // equal to contentDuration is postroll. When contentDuration is 0, the zero check
            // comes first and gives preroll.
            val finalAdType = when {
                absoluteStartSecFixed == 0L -> AdType.PREROLL_COMMON
                absoluteStartSecFixed == contentDuration.value -> AdType.POSTROLL_COMMON
                else -> extractedAdBreak.originalAdType
            }
            // The mask is checked against the position-derived type, so a midroll moved onto the
            // end is filtered as a postroll.
            if (finalAdType !in supportedRealAdTypesMask) {
                // нужно игнорировать рекламу
                AdSdkLogger.d(ownerLogTag, "настоящий тип $finalAdType не поддерживается (поддерживается маска $supportedRealAdTypesMask), скип")
                return@forEach
            }

            // Weight is based on the original type, not the final one, so a midroll moved onto the
            // end keeps the midroll unit digit.
            val weight = calculateWeight(originalType = extractedAdBreak.originalAdType, nameIndex = extractedAdBreak.nameIndex)
            // Any other final type gets no group, and the break is dropped without a log.
            val adGroup = when(finalAdType) {
                AdType.PREROLL_COMMON -> {
                    preroll
                }
                AdType.MIDROLL_PLAYER_POSITION -> {
                    // Breaks whose fixed start falls on the same second share one builder.
                    playerPositionMidrolls.computeIfAbsent(absoluteStartSecFixed) {
                        AdGroupBuilder(start = absoluteStartSecFixed.asSec(), adType = finalAdType)
                    }
                }
                AdType.MIDROLL_WATCH_TIME -> {
                    watchTimeMidrolls.computeIfAbsent(absoluteStartSecFixed) {
                        AdGroupBuilder(start = absoluteStartSecFixed.asSec(), adType = finalAdType)
                    }
                }
                AdType.POSTROLL_COMMON -> {
                    postroll
                }
                else -> null
            }

            if (adGroup != null) {
                // The same break is added multiplier times with equal weight, and a multiplier of
                // 0 or less adds nothing.
                repeat(times = extractedAdBreak.multiplier) {
                    adGroup.add(weight = weight, adBreak = extractedAdBreak.adBreak)
                }
            }
        }
    }

    /**
     * Builds every group, drops those that return null and orders the rest by start second. It
     * returns null instead of an empty array.
     */
    private fun HashMap<Long, AdGroupBuilder>.build(logTag: String): ImmutableArray<AdGroup>? {
        val adGroupArray = values.mapNotNull { groupBuilder ->
            groupBuilder.build(logTag)
        }.takeIf {
            it.isNotEmpty()
        } ?: return null
        return ImmutableArray(adGroupArray.sortedBy {
            it.start.value
        }.toTypedArray())
    }

    /**
     * Returns null only when preroll, player-position midrolls and postroll all build to nothing.
     * The postroll window is converted to ms for the watch-time end offset.
     */
    fun build(commonParams: CommonParams): AdPlaylist? {
        val preroll = preroll.build(ownerLogTag)
        val playerPositionMidrolls = playerPositionMidrolls.build(ownerLogTag)
        val postroll = postroll.build(ownerLogTag)
        if (preroll == null && playerPositionMidrolls == null && postroll == null) {
            // все slot-и пустые
            return null
        }

        return AdPlaylist(
            params = AdPlaylist.Params(
                analyticsRuleId = commonParams.ruleId,
                watchTimeMidrollForbiddenEndTimeOffset = commonParams.postrollWindow.toMs(),
                watchTimeIsCountTimeOnPlayerPause = commonParams.isCountWatchTimeOnPlayerPause,
            ),
            preroll = preroll,
            playerPositionMidrolls = playerPositionMidrolls,
            watchTimeMidrolls = null,
            postroll = postroll,
        )
    }

    /**
     * A lower weight sorts first within a group: the tens come from nameIndex + 1 and the unit
     * digit from the original type. Example: nameIndex 2 as a midroll gives 3 * 10 + 1 = 31, ahead
     * of nameIndex 3 as a preroll at 40.
     */
    private fun calculateWeight(originalType: AdType, nameIndex: Int): Long {
        val scope = when {
            originalType == AdType.PREROLL_COMMON -> 0
            originalType == AdType.MIDROLL_PLAYER_POSITION || originalType == AdType.MIDROLL_WATCH_TIME -> 1
            originalType == AdType.POSTROLL_COMMON -> 2
            else -> 9
        }
        return ((nameIndex + 1L) * 10) + scope
    }

    private fun Long.modifyIfNeededForPlayerWorkaround(
        adType: AdType,
        contentDuration: Long,
    ): Long {
        // Only for non-watch-time ads with a non-zero duration, a start less than 2 s before the
        // end, or past it, is moved onto contentDuration. Example: with duration 600, start 599
        // becomes 600 and then a postroll, while start 598 stays as it is.
        if (adType != AdType.MIDROLL_WATCH_TIME && contentDuration != 0L) {
            val difference = contentDuration - this
            if (difference < 2) {
                return contentDuration
            }
        }
        return this
    }

    /**
     * Collects weighted breaks for one slot, and at most maxAdBreaksInAdGroup of them, 5 by
     * default, survive build.
     */
    private class AdGroupBuilder(private val start: Sec, private val adType: AdType, private val maxAdBreaksInAdGroup: Int = 5) {

        private class Entry(val weight: Long, val adBreak: AdBreak)

        private val weightedAdBreaks: ArrayList<Entry> = ArrayList()

        fun add(weight: Long, adBreak: AdBreak) {
            weightedAdBreaks.add(Entry(weight = weight, adBreak = adBreak))
        }

        fun build(logTag: String): AdGroup? {
            // sortBy is stable, so entries with equal weight keep the order in which they were
            // added.
            if (weightedAdBreaks.size > 1) {
                weightedAdBreaks.sortBy {
                    it.weight
                }
            }

            val adBreaks = if (weightedAdBreaks.isEmpty()) {
                null
            } else {
                // Only the lowest-weight entries up to the cap are kept, and the rest are
                // discarded without a log.
                val taken = weightedAdBreaks.take(maxAdBreaksInAdGroup)
                ImmutableArray(Array(taken.size) {
                    taken[it].adBreak
                })
            }

            if (adBreaks == null) {
                AdSdkLogger.d(logTag, "группа на позиции $start пустая, не добавляю в плейлист")
                return null
            }

            // Preroll preloads from 0 ms. Other groups must start loading early enough to cover
            // the xmlTimeout of every kept break plus 5000 ms. Example: a start of 30 s with two
            // 4000 ms timeouts gives 30000 - 13000 = 17000 ms.
            val startMs = if (adType == AdType.PREROLL_COMMON) {
                0.asMs()
            } else {
                val totalXmlTimeoutSum = adBreaks.sumOf {
                    it.xmlTimeout.value
                }

                // за сколько до позиции нужно попробовать загрузить вставки
                val safeCalculatedStartMs = start.toMs() - Ms(totalXmlTimeoutSum + 5000)
                // A preload start at or below zero means the chain cannot load in time, so the
                // whole group is dropped.
                if (safeCalculatedStartMs <= Ms(0)) {
                    AdSdkLogger.d(logTag, "не смогу загрузить группу на позиции $start, время начала предзагрузки < 0, не добавляю в плейлист")
                    return null
                }

                safeCalculatedStartMs
            }

            return AdGroup(start = start, preloadStart = startMs, adType = adType, adBreaksChain = adBreaks)
        }
    }
}
