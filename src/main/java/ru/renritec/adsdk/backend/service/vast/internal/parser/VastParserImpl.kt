/*
 * Turns a deserialized VAST document into fields of a shared VastData and a VastParsingResult.
 * parse looks at the root elements first. If there are none, or any Error element has a URL, it
 * rewrites errorUrls and returns Completed. Otherwise it takes the Ad with the lowest sequence and
 * passes its content to parseInline or parseWrapper. Both add error URLs and tracking events to
 * the same output object and, only when isMain is true, ids and extension data. parseInline
 * returns the validator's verdict on the accumulated output, while parseWrapper returns the next
 * document's URL in VastParsingResult.Wrapper; any structural failure is thrown as VastException
 * with a fail code.
 */
package ru.renritec.adsdk.backend.service.vast.internal.parser

import ru.renritec.adsdk.backend.service.vast.datasource.model.Ad
import ru.renritec.adsdk.backend.service.vast.datasource.model.Error
import ru.renritec.adsdk.backend.service.vast.datasource.model.Inline
import ru.renritec.adsdk.backend.service.vast.datasource.model.InlineCreative
import ru.renritec.adsdk.backend.service.vast.datasource.model.VastXML
import ru.renritec.adsdk.backend.service.vast.datasource.model.Wrapper
import ru.renritec.adsdk.backend.service.vast.internal.model.VastData
import ru.renritec.adsdk.backend.service.vast.internal.model.VastException
import ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.DurationParser
import ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.ExtensionAdCtaParser
import ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.ExtensionAdTitleParser
import ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.ExtensionAdTuneParser
import ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.ExtensionCampaignIdParser
import ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.ExtensionOwnerIdParser
import ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser.SkipOffsetParser
import ru.renritec.adsdk.backend.service.vast.internal.parser.internal.validator.VastValidatorImpl
import ru.renritec.adsdk.backend.service.vast.internal.parser.model.VastParsingResult
import ru.renritec.adsdk.backend.service.vast.model.Vast
import ru.renritec.adsdk.backend.service.vast.model.VastTrackingEvent
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.takePayload
import ru.renritec.adsdk.shared.vast.VastResponseFailCode

/**
 * Реализация парсера вейста
 * [Ad]
 * [Wrapper]
 * [Inline]
 */
internal class VastParserImpl : VastParser {

    /**
     * Every sub-parser and the validator is built lazily on first access, so a call that returns
     * early never creates the ones it does not reach.
     */
    private val adCtaParser: ExtensionAdCtaParser by lazy { ExtensionAdCtaParser() }

    private val adTuneParser: ExtensionAdTuneParser by lazy { ExtensionAdTuneParser() }

    private val adTitleParser: ExtensionAdTitleParser by lazy { ExtensionAdTitleParser() }

    private val ownerIdParser: ExtensionOwnerIdParser by lazy { ExtensionOwnerIdParser() }

    private val campaignIdParser: ExtensionCampaignIdParser by lazy { ExtensionCampaignIdParser() }

    private val durationParser: DurationParser by lazy { DurationParser() }

    private val skipOffsetParser: SkipOffsetParser by lazy { SkipOffsetParser() }

    private val validator: VastValidatorImpl by lazy { VastValidatorImpl() }

    @Throws(VastException::class)
    override fun parse(xml: VastXML?, output: VastData, isMain: Boolean): VastParsingResult {
        // A null xml, a null vast list and an empty list all end here as Completed rather than as
        // an error.
        val elementsList = xml?.vast.takeIf { !it.isNullOrEmpty() }
            ?: run {
                AdSdkLogger.d(TAG, "нет рекламы и нет <Error> тэга")
                // Clearing drops any error URLs already in output, such as ones appended by an
                // earlier parseWrapper call on the same output.
                output.errorUrls.clear()
                return VastParsingResult.Completed
            }

        // при наличии даже одного <Error>, этого достаточно
        var errorList = elementsList.mapNotNull { it as? Error }
            .mapNotNull { error ->
                val main = error.url
                // Error elements whose URL or payload is null are dropped, so a document whose
                // Error elements all lack a usable URL falls through to the Ad search below.
                val payload = main?.takePayload()
                payload
            }
        // The list replaces rather than extends errorUrls. For example, output holding 2 wrapper
        // error URLs and a document with 1 Error URL leaves exactly 1 entry.
        if (errorList.isNotEmpty()) {
            AdSdkLogger.d(TAG, "нет рекламы, ${errorList.size} <error>-ов")
            output.errorUrls.clear()
            output.errorUrls.addAll(errorList)
            return VastParsingResult.Completed
        }

        // ищем <Ad>
        val adList = elementsList.mapNotNull { it as? Ad }
        // если нет ни одного <Ad>
        val ad = getAdWithMinSequence(adList)
            ?: run {
                // Reached when the root has elements but none of them is an Ad, for example only
                // Error elements without URLs.
                AdSdkLogger.w(TAG, "не найдено ни одного элемента <Ad>")
                throw VastException(VastResponseFailCode.VAST_NOT_VALID, "не найдено ни одного элемента <Ad>")
            }
        // adId is written only for the main document; for other documents it keeps whatever value
        // it already had.
        if (isMain) {
            output.adId = ad.id?.takePayload()
        }
        when (val adSub = ad.content) {
            is Inline -> {
                return parseInline(
                    inline = adSub,
                    output = output,
                    isMain = isMain
                )
            }
            is Wrapper -> {
                return parseWrapper(
                    wrapper = adSub,
                    output = output,
                    isMain = isMain
                )
            }
            else -> {
                // Covers null content as well as any other content type.
                AdSdkLogger.e(TAG, "внутри <Ad> не wrapper и не linear")
                throw VastException(VastResponseFailCode.VAST_NOT_VALID, "внутри <Ad> не wrapper и не linear")
            }
        }
    }

    /**
     * Fills output from an InLine ad. It appends error URLs and impressions and picks the creative
     * with the lowest sequence, which must have a Linear with a non-negative duration and at least
     * one media file. It then copies click-through, skip offset, click and tracking events and
     * usable media files, and finally returns the validator's verdict.
     */
    @Throws(VastException::class)
    private fun parseInline(
        inline: Inline,
        output: VastData,
        isMain: Boolean
    ): VastParsingResult {
        // берем основной список ошибок сдк
        val errorUrlList = output.errorUrls

        // добавляем туда ошибки
        inline
            .errorUrls
            ?.forEach { error ->
                error.url?.takePayload()?.also { payload ->
                    errorUrlList.add(payload)
                }
            }

        // для главной вастины парсим ownerId и campaignId
        if (isMain) {
            output.ownerId = ownerIdParser.parse(inline.extensions)
            output.campaignId = campaignIdParser.parse(inline.extensions)
        }

        // импрешены, могут отсутствовать
        inline
            .impressionUrls
            ?.forEach { impression ->
                val payload = impression.url?.takePayload()
                if (payload != null) {
                    // An impression without a URL or payload is skipped rather than treated as an
                    // error.
                    output.trackingEvents.put(VastTrackingEvent.IMPRESSION.value, payload)
                }
            }

        // берем из вайста creatives
        val creativeList = inline.creatives

        // берем Crative с минимальным sequence
        val creative = getCreativeWithMinSequence(creativeList)
            ?: run {
                // Thrown when creatives is null or empty.
                AdSdkLogger.e(TAG, "не найден ни один креатив в <InLine> ad")
                throw VastException(VastResponseFailCode.VAST_NOT_VALID, "не найден ни один креатив в <InLine> ad")
            }
        if (isMain) {
            // берем id креатива
            output.creativeId = creative.id
        }
        // Only the chosen creative is checked; if it has no Linear this throws, even when another
        // creative does have one.
        val linear = creative.linear
            ?: run {
                AdSdkLogger.e(TAG, "первый <InLine> креатив не <Linear>")
                throw VastException(VastResponseFailCode.VAST_NOT_VALID, "первый <InLine> креатив не <Linear>")
            }

        // без корректного duration вайст считается невалидным
        linear.duration?.takePayload().let { durationString ->
            val duration = durationParser.parseDurationTime(durationString)
            // let is used without a safe call, so a missing Duration reaches parseDurationTime as
            // null. A null result, a null value or a negative value throws, while zero is
            // accepted.
            if (duration?.value == null || duration.value < 0) {
                AdSdkLogger.e(TAG, "не найден / некорректный duration в InLine <Linear>")
                throw VastException(VastResponseFailCode.VAST_NOT_VALID, "не найден / некорректный duration в InLine <Linear>")
            }
            output.duration = duration
        }

        // also runs even for a null payload, so a missing click-through sets ctaUrl to null.
        linear.videoClicks?.clickTargetUrl?.takePayload().also { videoComplete ->
            output.ctaUrl = videoComplete
        }

        // This must stay after the duration step, because the skip offset is resolved against
        // output.duration.value set just above; a null skipOffset is still passed to the parser.
        linear.skipOffset?.takePayload().also { skipOffset ->
            output.skipOffset = skipOffsetParser.parseSkipOffsetTime(skipOffset, output.duration.value)
        }

        // кликтреки
        linear
            .videoClicks
            ?.clickTrackingUrls
            ?.forEach { click ->
                click.url?.takePayload()?.also { payload ->
                    output.trackingEvents.put(VastTrackingEvent.CLICK.value, payload)
                }
            }

        // TrackingEvents
        linear
            .trackingEvents
            ?.forEach { tracking ->
                val name = tracking.eventType?.takePayload()?.lowercase() ?: return@forEach
                // Events missing a type or URL are skipped. Types are lowercased, so "Start" and
                // "start" produce the same key.
                val url = tracking.url?.takePayload() ?: return@forEach
                output.trackingEvents.put(name, url)
            }

        // MediaFiles
        val mediaFiles = linear.mediaFiles
            ?.takeIf { it.isNotEmpty() }
            ?: run {
                // A null or empty list throws NO_MEDIA_ITEMS, which is a different code from the
                // other failures.
                AdSdkLogger.e(TAG, "не найдены медиа файлы в InLine <Linear>")
                throw VastException(VastResponseFailCode.NO_MEDIA_ITEMS, "не найдены медиа файлы в InLine <Linear>")
            }

        // Entries are appended, not replaced. An entry is dropped when its width or height is
        // missing, non-numeric or not positive, or when its URL or MIME type is missing. A bitrate
        // that is missing, non-numeric or not positive becomes 0; for example, width "0" drops the
        // file, while bitrate "abc" keeps it with 0. If every entry is dropped, nothing is added
        // and the validator decides the outcome.
        output.mediaFiles.addAll(
            mediaFiles.mapNotNull { media ->
                Vast.MediaFile(
                    width = media.width?.takePayload()?.toIntOrNull()?.takeIf { it > 0 } ?: return@mapNotNull null,
                    height = media.height?.takePayload()?.toIntOrNull()?.takeIf { it > 0 } ?: return@mapNotNull null,
                    url = media.url?.takePayload() ?: return@mapNotNull null,
                    mimeType = media.mimeType?.takePayload()?.lowercase() ?: return@mapNotNull null,
                    bitrate = media.bitrate?.takePayload()?.toIntOrNull()?.takeIf { it > 0 } ?: 0,
                )
            }
        )

        // Advertiser info, title and CTA text come only from the main document's extensions.
        if (isMain) {
            val trashInfo = adTuneParser.parse(inline.extensions)
            output.advertiserInfo = trashInfo

            output.title = adTitleParser.parse(inline.extensions)
            output.ctaText = adCtaParser.parse(inline.extensions)
        }
        // The returned result comes from validating the whole accumulated output, not just this
        // InLine.
        return validator.validate(output)
    }

    /**
     * Collects what a Wrapper ad contributes before the next document is parsed: error URLs,
     * impressions and, when isMain is true, ids and extension data. It also takes click tracking
     * and tracking events from the lowest-sequence creative's Linear and returns the required next
     * VAST URL without running the validator.
     */
    @Throws(VastException::class)
    private fun parseWrapper(
        wrapper: Wrapper,
        output: VastData,
        isMain: Boolean
    ): VastParsingResult {
        // берем основной список ошибок сдк
        val errorUrlList = output.errorUrls

        // добавляем туда ошибки
        wrapper
            .errorUrls
            ?.forEach { error ->
                error.url?.takePayload()?.also { payload ->
                    errorUrlList.add(payload)
                }
            }

        // для главной вастины парсим ownerId и campaignId
        if (isMain) {
            output.ownerId = ownerIdParser.parse(wrapper.extensions)
            output.campaignId = campaignIdParser.parse(wrapper.extensions)
        }

        // url следующего вайста
        val url = wrapper.nextVastUrl?.takePayload()
            ?: run {
                // The next URL is the only mandatory part of a wrapper; without it the chain
                // cannot continue.
                AdSdkLogger.e(TAG, "wrapper не имеет следующего url")
                throw VastException(VastResponseFailCode.VAST_NOT_VALID, "wrapper не имеет следующего url")
            }

        // трекинги
        wrapper
            .impressionUrls
            ?.forEach { impression ->
                val payload = impression.url?.takePayload()
                if (payload != null) {
                    output.trackingEvents.put(VastTrackingEvent.IMPRESSION.value, payload)
                }
            }

        // начинаем парсить креативы
        wrapper
            .creatives
            ?.let { creatives ->
                creatives.minByOrNull { it.sequence?.toIntOrNull() ?: Int.MAX_VALUE }
            }
            ?.also { creative ->
                creative.linear?.also { linear ->
                    if (isMain) {
                        // берем id креатива
                        output.creativeId = creative.sequence
                    }

                    // Creatives are optional here. With no creatives, or a chosen creative without
                    // Linear, this block is skipped silently. Ordering uses minByOrNull, so a
                    // missing or non-numeric sequence counts as Int.MAX_VALUE and ties go to the
                    // first creative.
                    linear
                        .videoClicks
                        ?.clickTrackingUrls
                        ?.mapNotNull { it.url?.takePayload() }
                        ?.forEach { clickUrl ->
                            output.trackingEvents.put(VastTrackingEvent.CLICK.value, clickUrl)
                        }

                    // TrackingEvents
                    linear.trackingEvents
                        ?.forEach { tracking ->
                            val name = tracking.eventType?.takePayload()?.lowercase() ?: return@forEach
                            // Same rules as inline tracking: entries without a type or URL are
                            // skipped, and types are lowercased.
                            val trackingUrl = tracking.url?.takePayload() ?: return@forEach
                            output.trackingEvents.put(name, trackingUrl)
                        }
                }
            }

        if (isMain) {
            output.advertiserInfo = adTuneParser.parse(wrapper.extensions)
            output.title = adTitleParser.parse(wrapper.extensions)
            output.ctaText = adCtaParser.parse(wrapper.extensions)
        }
        // No validation happens here; the URL is handed back inside the Wrapper result.
        return VastParsingResult.Wrapper(url)
    }

    // находим элемент с минимальным значением sequence в коллекции
    private fun getAdWithMinSequence(
        elements: Collection<Ad>
    ): Ad? {
        if (elements.isEmpty()) {
            return null
        }

        val iter = elements.iterator()
        var min: Ad = iter.next()
        // A missing or non-numeric sequence ranks as Int.MAX_VALUE. The strict comparison below
        // keeps the earliest of equal values: sequences "2", null, "1" pick "1", while null, null
        // pick the first.
        var minInt = min.sequence?.toIntOrNull() ?: Int.MAX_VALUE

        // если всего один элемент, его и возвращаем
        if (!iter.hasNext()) return min

        do {
            val tmp = iter.next()
            val tmpInt = tmp.sequence?.toIntOrNull() ?: Int.MAX_VALUE

            //определяем минимальный элемент
            if (minInt > tmpInt) {
                minInt = tmpInt
                min = tmp
            }
        } while (iter.hasNext())
        // проходимся до конца и вернем минимальный элемент
        return min
    }

    /**
     * Uses the same lowest-sequence selection as getAdWithMinSequence, but accepts a null iterable
     * and returns null for it or for an empty one.
     */
    private fun getCreativeWithMinSequence(
        elements: Iterable<InlineCreative>?
    ): InlineCreative? {
        val iter = elements?.iterator() ?: return null
        if (!iter.hasNext()) {
            return null
        }

        var min: InlineCreative = iter.next()
        var minInt = min.sequence?.toIntOrNull() ?: Int.MAX_VALUE

        // если всего один элемент, его и возвращаем
        if (!iter.hasNext()) return min

        do {
            val tmp = iter.next()
            val tmpInt = tmp.sequence?.toIntOrNull() ?: Int.MAX_VALUE

            //определяем минимальный элемент
            if (minInt > tmpInt) {
                minInt = tmpInt
                min = tmp
            }
        } while (iter.hasNext())
        // проходимся до конца и вернем минимальный элемент
        return min
    }

    companion object {
        /**
         * Log tag shared by every message in this parser.
         */
        private const val TAG = "VastParser"
    }

}
