/*
 * Turns one ad break from the advert response into an ExtractedAdvertItem, or into null when a
 * required part is missing or invalid. parse picks the first entry of RULES that accepts the break
 * name, and that rule then supplies the name index, the ad type, the conversion of start times to
 * absolute seconds and the check that a start fits the video. Start times come either from a list
 * of one-time starts or from a repeat start, interval and count. URL templates are ordered by
 * priority, and the two timeouts default to 2 seconds. The parser holds no state of its own, and
 * every skip or fallback is logged under a tag that carries the break name.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.subparser

import kotlin.jvm.JvmField
import kotlin.jvm.JvmInline
import ru.renritec.adsdk.api.playoptions.AdvertResponse
import ru.renritec.adsdk.api.playoptions.AdvertResponse.VideoAdvert.AdBreak.UrlElement
import ru.renritec.adsdk.backend.service.adplaylist.model.AdBreak
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model.CommonParams
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model.ExtractedAdvertItem
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules.MidrollPlayerPositionRule
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules.MidrollWatchTimeRule
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules.PostrollRule
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules.PrerollRule
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules.base.AdBreakRule
import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.common.clazz.lightweight.time.Sec
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.takePayload
import ru.renritec.adsdk.common.util.toMs
import ru.renritec.adsdk.common.util.asSec
import java.util.PriorityQueue

/**
 * Stateless implementation of AdBreakParser; a single instance can parse any number of breaks
 * because all data flows through parameters and the shared, read-only RULES list.
 */
@Suppress("TooManyFunctions")
internal class AdBreakParserImpl : AdBreakParser {

    /**
     * Required fields (name, matching rule, index, type, start times, URL templates) end parsing
     * with null. Optional fields (show count, both timeouts) fall back to defaults and only log a
     * warning.
     */
    override fun parse(
        logTag: String,
        adBreak: AdvertResponse.VideoAdvert.AdBreak,
        commonParams: CommonParams,
        contentDuration: Long,
    ): ExtractedAdvertItem? {
        val adBreakNameFull = adBreak.name?.takePayload()
        if (adBreakNameFull == null) {
            AdSdkLogger.w(logTag, "пустое имя adBreak, скип")
            return null
        }
        // Every later warning uses this tag, so a log line can be traced to the break by its full
        // name, for example "tag[name]".
        val logTagLocal = "$logTag[$adBreakNameFull]"
        val rule = chooseRule(adBreakNameFull, commonParams)
        if (rule == null) {
            AdSdkLogger.w(logTagLocal, "неизвестное имя adBreak = $adBreakNameFull, скип")
            return null
        }

        val index = rule.extractIndex(adBreakNameFull)
        if (index == null) {
            AdSdkLogger.w(logTagLocal, "некорректный индекс adBreak, скип")
            return null
        }

        val repeatType = extractRepeatType(adBreak)
        if (repeatType == null) {
            AdSdkLogger.w(logTagLocal, "некорректный type, скип")
            return null
        }

        // A missing show count, or one outside 1..99 such as 0 or 150, becomes 1, and it is passed
        // on as the item's multiplier.
        val showCount = adBreak.showCount
            ?.takeIf { it in 1..99 }
            ?: run {
                AdSdkLogger.w(
                    logTagLocal,
                    "некорректный обязательный параметр show_count, использую стандартное значение = 1",
                )
                1
            }

        // By this point repeatType is one of the two known values, so one of the first two
        // branches runs.
        val absoluteStartTimesSec = if (repeatType == RepeatType.ONE_TIME_ROLL) {
            extractOneTimeStarts(
                adBreak = adBreak,
                logTag = logTagLocal,
                rule = rule,
                postrollWindow = commonParams.postrollWindow.value,
                contentDuration = contentDuration,
            )
        } else if (repeatType == RepeatType.REPEATABLE_ROLL) {
            extractRepeatTimeStarts(
                adBreak = adBreak,
                logTag = logTagLocal,
                rule = rule,
                postrollWindow = commonParams.postrollWindow.value,
                contentDuration = contentDuration,
            )
        } else {
            null
        }
        if (absoluteStartTimesSec == null) {
            AdSdkLogger.w(logTagLocal, "нет корректных точек старта, скип")
            return null
        }

        val urlTemplates = extractUrlTemplates(
            adBreak = adBreak,
            logTag = logTagLocal,
            rule = rule,
        )
        if (urlTemplates == null) {
            AdSdkLogger.w(logTagLocal, "нет валидных url_templates, скип")
            return null
        }

        // A missing, zero, negative or unconvertible timeout falls back to 2 seconds. Both
        // timeouts are then stored in milliseconds through toMs.
        val xmlTimeoutSec = extractXmlTimeout(adBreak)
        val xmlTimeoutSecLocal: Sec = xmlTimeoutSec ?: run {
            AdSdkLogger.w(logTagLocal, "некорректный xmlTimeout, использую стандартный 2")
            2.asSec()
        }

        val adTimeoutSec = extractAdTimeout(adBreak)
        val adTimeoutSecLocal: Sec = adTimeoutSec ?: run {
            AdSdkLogger.w(logTagLocal, "некорректный adTimeout, использую стандартный 2")
            2.asSec()
        }

        val originalAdType = rule.originalAdType

        val adBreakResult = AdBreak(
            originalName = adBreakNameFull,
            templateUrlsOrdered = urlTemplates,
            xmlTimeout = xmlTimeoutSecLocal.toMs(),
            adTimeout = adTimeoutSecLocal.toMs(),
        )
        return ExtractedAdvertItem(
            adBreak = adBreakResult,
            originalAdType = originalAdType,
            absoluteStartSecs = absoluteStartTimesSec,
            multiplier = showCount,
            nameIndex = index,
        )
    }

    /**
     * The order of RULES decides which rule wins when more than one would accept the same name,
     * because firstOrNull stops at the first match.
     */
    private fun chooseRule(
        adBreakNameFull: String,
        commonParams: CommonParams,
    ): AdBreakRule? {
        return RULES.firstOrNull { rule ->
            rule.isApplicableFor(adBreakNameFull, commonParams)
        }
    }

    /**
     * Wraps the raw numeric type field of an ad break. Only the values 1 (one-time starts) and 2
     * (repeating starts) are recognised.
     */
    @JvmInline
    value class RepeatType(val value: Int) {
        companion object {
            val ONE_TIME_ROLL = RepeatType(1)
            val REPEATABLE_ROLL = RepeatType(2)
        }
    }

    /**
     * Any other type value, including null, gives null, and parse then skips the break.
     */
    private fun extractRepeatType(adBreak: AdvertResponse.VideoAdvert.AdBreak): RepeatType? {
        return when (adBreak.type) {
            RepeatType.ONE_TIME_ROLL.value -> RepeatType.ONE_TIME_ROLL
            RepeatType.REPEATABLE_ROLL.value -> RepeatType.REPEATABLE_ROLL
            else -> null
        }
    }

    /**
     * Only priorities from 1 to 99 are kept. Anything else gives null, and the caller turns that
     * into 99.
     */
    @SuppressWarnings("MagicNumber")
    private fun extractPriority(urlElement: UrlElement): Int? {
        val priorityValue = urlElement.priority
        return if (priorityValue == null || priorityValue !in 1..99) {
            null
        } else {
            priorityValue
        }
    }

    @SuppressWarnings("MagicNumber")
    private fun extractOneTimeStarts(
        adBreak: AdvertResponse.VideoAdvert.AdBreak,
        logTag: String,
        rule: AdBreakRule,
        postrollWindow: Long,
        contentDuration: Long,
    ): List<Long>? {
        // A null list and an empty list are treated alike: the break has no one-time starts.
        val startsSec = adBreak.oneTimeStartsSec?.takeIf { it.isNotEmpty() }
        if (startsSec == null) {
            AdSdkLogger.w(logTag, "отсутствует one_time_start или он пуст, скип")
            return null
        }
        // Each raw start is truncated to Int and turned into absolute seconds by the rule. Null or
        // negative results are dropped, then starts that do not fit the video are filtered out.
        // The input order is kept, and null is returned when nothing survives.
        return startsSec
            .mapNotNull { rule.convertToAbsoluteStartTimeSec(it.toInt(), contentDuration)?.takeIf { sec -> sec >= 0 } }
            .filter { rule.isAbsoluteStartTimeFitsVideo(it, contentDuration, postrollWindow) }
            .takeIf { it.isNotEmpty() }
    }

    @SuppressWarnings("MagicNumber")
    private fun extractRepeatTimeStarts(
        adBreak: AdvertResponse.VideoAdvert.AdBreak,
        logTag: String,
        rule: AdBreakRule,
        postrollWindow: Long,
        contentDuration: Long,
    ): List<Long>? {
        val repeat = adBreak.repeat
        if (repeat == null) {
            AdSdkLogger.w(logTag, "отсутствует repeat, скип")
            return null
        }

        // The repeat start goes through the same rule conversion as one-time starts. A missing or
        // negative result ends parsing of the whole repeat block.
        val absoluteStartSec = repeat.startSec
            ?.let { rule.convertToAbsoluteStartTimeSec(it.toInt(), contentDuration) }
            ?.takeIf { it >= 0 }
            ?: run {
                AdSdkLogger.w(logTag, "некорректный repeat.start, скип")
                return null
            }

        // An interval under 1 second is rejected, so successive starts are always strictly
        // increasing.
        val intervalSec = repeat.intervalSec
            ?.takeIf { it >= 1 }
            ?.asSec()
            ?: run {
                AdSdkLogger.w(logTag, "некорректный repeat.interval, скип")
                return null
            }

        val count = repeat.count
            ?.takeIf { it in 1..99 }
            ?: run {
                AdSdkLogger.w(logTag, "некорректный repeat.count, скип")
                return null
            }

        // For example, a start of 10, an interval of 30 and a count of 3 give 10, 40 and 70. If 70
        // does not fit, the loop breaks and only 10 and 40 remain.
        val absoluteStartsSec = ArrayList<Long>(count)
        // Stops at the first start that no longer fits the video
        for (circleIndex in 0 until count) {
            val curStartSec = absoluteStartSec + circleIndex * intervalSec.value
            if (!rule.isAbsoluteStartTimeFitsVideo(
                    curStartSec,
                    contentDuration,
                    postrollWindow,
                )
            ) {
                break
            }
            absoluteStartsSec.add(curStartSec)
        }

        return absoluteStartsSec.takeIf { it.isNotEmpty() }
    }

    /**
     * The case-insensitive "http" prefix check also accepts "https" and "HTTP" URLs. Any other
     * payload gives null and that element is dropped.
     */
    private fun extractUrl(urlElement: UrlElement): String? {
        return urlElement.urlTemplate
            ?.takePayload()
            ?.takeIf { it.startsWith("http", ignoreCase = true) }
    }

    /**
     * Pairs a URL with its priority so that the priority queue can order the waterfall. Only the
     * URL strings leave extractUrlTemplates.
     */
    class UrlTemplate(
        @JvmField
        val priority: Int,
        @JvmField
        val url: String,
    )

    /**
     * Returns the valid URLs in ascending priority order. For example, priorities 5, missing and 2
     * give the order 2, 5, 99. PriorityQueue does not guarantee any order among equal priorities.
     */
    private fun extractUrlTemplates(
        adBreak: AdvertResponse.VideoAdvert.AdBreak,
        logTag: String,
        rule: AdBreakRule,
    ): ImmutableArray<String>? {
        val elements = adBreak.urlWaterfall?.takeIf { it.isNotEmpty() }
        if (elements == null) {
            AdSdkLogger.w(logTag, "отсутствует url_templates или он пуст, скип")
            return null
        }

        // Smaller priority value goes first
        val priorityQueue: PriorityQueue<UrlTemplate> = PriorityQueue<UrlTemplate>(
            elements.size,
            compareBy { it.priority },
        )
        /**
         * An invalid priority does not discard the element; only an invalid URL does.
         */
        for (urlElement in elements) {
            val priority = extractPriority(urlElement)
                ?: run {
                    AdSdkLogger.w(logTag, "некорректный priority ${urlElement.priority}, использую стандартный 99")
                    99
                }

            val url = extractUrl(urlElement)
            if (url == null) {
                AdSdkLogger.w(logTag, "некорректный url ${urlElement.urlTemplate}, скип")
                continue
            }

            priorityQueue.add(UrlTemplate(priority, url))
        }

        /**
         * Draining with poll is needed because iterating a PriorityQueue directly does not visit
         * elements in sorted order.
         */
        val urlTemplatesCache = ArrayList<UrlTemplate>()
        while (!priorityQueue.isEmpty()) {
            urlTemplatesCache.add(priorityQueue.poll()!!)
        }

        /**
         * Null is returned when every element had an invalid URL, which parse treats as a missing
         * waterfall.
         */
        val urlTemplates: Array<String>? = urlTemplatesCache
            .map { urlElement ->
                urlElement.url
            }
            .toTypedArray()
            .takeIf { it.isNotEmpty() }

        return urlTemplates?.let {
            ImmutableArray(it)
        }
    }

    /**
     * Float seconds are truncated to whole seconds and must be positive. For example, 2.9 becomes
     * 2, while 0.5 is rejected.
     */
    private fun extractXmlTimeout(adBreak: AdvertResponse.VideoAdvert.AdBreak): Sec? {
        val xmlTimeoutValue = adBreak.xmlTimeoutSec
            ?.safeToLong()
            ?.takeIf { it > 0 }
            ?: return null
        return xmlTimeoutValue.asSec()
    }

    /**
     * Follows the same rules as extractXmlTimeout, applied to the ad timeout field.
     */
    private fun extractAdTimeout(adBreak: AdvertResponse.VideoAdvert.AdBreak): Sec? {
        val adTimeoutValue = adBreak.adTimeoutSec
            ?.safeToLong()
            ?.takeIf { it > 0 }
            ?: return null
        return adTimeoutValue.asSec()
    }

    // Rejects NaN and values clamped to the Long bounds
    @Suppress("ComplexCondition")
    private fun Float?.safeToLong(): Long? {
        // Float.toLong maps NaN to 0, so a 0 result is accepted only when the source is exactly
        // 0f. This also rejects fractions such as 0.5f, which truncate to 0. Infinities become the
        // Long bounds and are rejected too.
        return this?.toLong()?.takeIf {
            (it != 0L || this == 0f) && it != Long.MIN_VALUE && it != Long.MAX_VALUE
        }
    }

    /**
     * Rule instances are shared by every parse call, so they must not keep per-call state.
     */
    companion object {
        /**
         * The order matters: the preroll rule is checked first, then the two midroll rules, then
         * the postroll rule.
         */
        private val RULES = listOf<AdBreakRule>(
            PrerollRule(),
            MidrollPlayerPositionRule(),
            MidrollWatchTimeRule(),
            PostrollRule(),
        )
    }
}
