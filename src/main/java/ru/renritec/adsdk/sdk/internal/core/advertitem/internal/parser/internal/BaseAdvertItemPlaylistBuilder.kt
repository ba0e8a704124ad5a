/*
 * Groups ad breaks by absolute start time and turns them into an AdvertItemPlaylist. addAdBreak
 * maps each offset through the subclass's absoluteOffset, classifies it against contentDuration,
 * drops unsupported types and files it into that start's AdGroupBuilder. build emits groups in
 * ascending start order, with breaks ordered by weight and capped per group, or null when nothing
 * remains.
 */
package ru.renritec.adsdk.sdk.internal.core.advertitem.internal.parser.internal

import java.util.TreeMap

import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.enuum.wrapper.AdType
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.common.util.asMs
import ru.renritec.adsdk.sdk.internal.core.advertitem.model.AdvertItemAdBreak
import ru.renritec.adsdk.sdk.internal.core.advertitem.model.AdvertItemAdGroup
import ru.renritec.adsdk.sdk.internal.core.advertitem.model.AdvertItemPlaylist

internal sealed class BaseAdvertItemPlaylistBuilder(
    private val contentDuration: Ms,
    private val maxAdBreaksInAdGroup: Int,
) {

    abstract val tag: String
    abstract val supportedRollRealTypes: List<Int>

    /**
     * Keyed by start time, so build emits groups chronologically, and breaks with the same
     * absolute start share one AdGroupBuilder.
     */
    private val bucketsByStartMs: TreeMap<Ms, AdGroupBuilder> = TreeMap()

    fun addAdBreak(
        originalName: String,
        templateUrl: String,
        xmlTimeout: Ms,
        adTimeout: Ms,
        startOffsetMs: Ms,
        adType: AdType,
        index: Int,
    ) {
        // The weight comes from the declared adType and the input position, not from the real roll
        // type computed below.
        val orderInAdBreaks = calculateWeight(adType, index)

        val absoluteStartMs = absoluteOffset(startOffsetMs)

        // Настоящий тип ролла определяется по абсолютному смещению: в начале, в конце или посередине контента
        val adPostRollType = when (absoluteStartMs) {
            // Matching is by exact equality, so an offset of 1 ms is a middle roll; only offsets
            // equal to contentDuration reach the end branch.
            0L.asMs() -> AdType(0)
            contentDuration -> AdType(2)
            else -> AdType(1)
        }
        // Unsupported breaks are dropped with only a debug log, and no group is created for them.
        if (adPostRollType.value !in supportedRollRealTypes) {
            Logger.d(tag) { "настоящий тип $adPostRollType неподдерживается" }
            return
        }

        val adGroupBuilder = bucketsByStartMs.computeIfAbsent(absoluteStartMs) {
            AdGroupBuilder(
                startMs = absoluteStartMs,
                type = adPostRollType,
            )
        }

        return adGroupBuilder.add(
            orderInAdBreaks,
            AdvertItemAdBreak(
                originalName = originalName,
                templateUrl = templateUrl,
                xmlTimeout = xmlTimeout,
                adTimeout = adTimeout,
            ),
        )
    }

    fun build(): AdvertItemPlaylist? {
        val adGroups: List<AdvertItemAdGroup>? = bucketsByStartMs.build()
        if (adGroups.isNullOrEmpty()) {
            return null
        }
        return AdvertItemPlaylist(value = ImmutableArray(adGroups.toTypedArray()))
    }

    /**
     * Empty groups are skipped, and the result is null rather than an empty list when none remain,
     * which build checks.
     */
    private fun TreeMap<Ms, AdGroupBuilder>.build(): List<AdvertItemAdGroup>? {
        return values
            .toList()
            .asSequence()
            .map { it.build() }
            .filterNotNull()
            .toList()
            .takeIf { it.isNotEmpty() }
    }

    abstract fun absoluteOffset(startOffsetMs: Ms): Ms

    inner class AdGroupBuilder(
        val startMs: Ms,
        val type: AdType,
    ) {
        /**
         * Breaks with equal weight share one list and keep their insertion order.
         */
        private val adBreaksByWeight: TreeMap<Long, MutableList<AdvertItemAdBreak>> = TreeMap()

        fun add(weight: Long, adBreak: AdvertItemAdBreak) {
            adBreaksByWeight
                .computeIfAbsent(weight) {
                    mutableListOf()
                }
                .add(adBreak)
        }

        fun build(): AdvertItemAdGroup? {
            // Flattening in ascending weight before taking maxAdBreaksInAdGroup keeps the
            // lowest-weight breaks; with the default of 5, the sixth and later breaks are dropped.
            val adBreaks = adBreaksByWeight
                .values
                .asSequence()
                .flatten()
                .take(maxAdBreaksInAdGroup)
                .toList()
                .takeIf { it.isNotEmpty() }
                ?: return null

            return AdvertItemAdGroup(
                start = startMs,
                type = type.value,
                adBreaksOrdered = adBreaks.toTypedArray(),
            )
        }
    }

    /**
     * Рассчитывает вес для показа рекламы
     *
     * @param type тип, значение его влияет на приоритет показа рекламы
     * @param index порядок в списке AdvertItemAdBreaks
     */
    fun calculateWeight(
        type: AdType,
        index: Int,
    ): Long = index.toLong() * 10 + when (type) {
        // For example, index 3 with AdType(1) gives 31. An unknown type adds 999, so a break at
        // index 0 sorts after any known-type break up to index 99 (at most 992).
        AdType(0) -> 0
        AdType(1) -> 1
        AdType(2) -> 2
        else -> 999
    }
}
