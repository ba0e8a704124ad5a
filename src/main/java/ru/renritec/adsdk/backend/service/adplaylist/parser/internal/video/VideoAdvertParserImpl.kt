/*
 * Builds an ad playlist from the video section of an advert response. parse first checks that ad
 * breaks exist. It then picks a video-type rule, trying the built-in rules before rules from
 * playlist parser addons. Next it clamps the content duration and reads shared fields such as
 * rule_id. Each ad break goes through the ad-break parser, and the items that remain feed an
 * AdPlaylistBuilder limited by the rule's and the global ad-type masks. Any missing prerequisite
 * is logged and yields null.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.adsdk.api.addon.AdSdkAddon
import ru.renritec.adsdk.api.playoptions.AdvertResponse
import ru.renritec.adsdk.backend.service.adplaylist.model.AdPlaylist
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.builtin.RegularVideoRule
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model.CommonParams
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model.ExtractedAdvertItem
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.playlist_builder.AdPlaylistBuilder
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.subparser.AdBreakParser
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.subparser.AdBreakParserImpl
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.asSec
import ru.renritec.adsdk.common.util.toSec
import ru.renritec.adsdk.shared.adplaylist.VideoTypeRule
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdTypeMask
import ru.renritec.adsdk.shared.clazz.lightweight.type.VideoType

/**
 * Both flows are read through value at parse time, so changes to the addons or the global mask
 * take effect on the next parse without rebuilding this object.
 */
internal class VideoAdvertParserImpl(
    private val adSdkAddons: StateFlow<Set<AdSdkAddon>>,
    private val globalSupportedAdTypes: StateFlow<AdTypeMask>,
    private val adBreakParser: AdBreakParser = AdBreakParserImpl(),
): VideoAdvertParser {
    // Встроенные правила для типов видео; проверяются раньше правил из аддонов
    private val builtInVideoTypeRules: List<VideoTypeRule> = listOf(
        RegularVideoRule(),
    )

    /**
     * Recomputed on each access from the current addon set; only AdPlaylistParserAddon instances
     * contribute, one rule each.
     */
    private val thirdPartyVideoTypeRules: List<VideoTypeRule>
        get() = adSdkAddons.value
            .filterIsInstance<AdSdkAddon.AdPlaylistParserAddon>()
            .map { it.videoTypeRule }

    override fun parse(
        logTag: String,
        videoAdvert: AdvertResponse.VideoAdvert?,
        contentDuration: Ms?,
        videoType: VideoType,
    ): AdPlaylist? {
        val logTag = "$logTag VideoAdvertParser"
        // A null video section and a null or empty adBreaks list are treated the same way: there
        // is nothing to parse.
        if (videoAdvert == null || videoAdvert.adBreaks.isNullOrEmpty()) {
            AdSdkLogger.w(logTag, "пустой advertResponse.video или advertResponse.video.adBreaks, скип")
            return null
        }

        val videoTypeRule: VideoTypeRule = chooseVideoTypeRule(videoType) ?: run {
            AdSdkLogger.w(logTag, "неизвестный тип видео, скип")
            return null
        }

        // Отрицательная длительность считается нулевой
        val videoDurationLong = contentDuration?.toSec()?.takeIf { it.value >= 0L } ?: 0L.asSec()

        // A missing rule_id ends the parse here; extractCommonParams has already logged the
        // reason.
        val commonParams = extractCommonParams(videoAdvert, logTag) ?: return null

        AdSdkLogger.d(
            logTag,
            "advert count = ${videoAdvert.adBreaks?.size}, contentDurationSec = ${videoDurationLong.value}"
        )
        // Breaks for which the ad-break parser returns null are dropped, so one bad break does not
        // discard the rest; for example, 3 breaks with 1 rejected leave 2 items.
        val advertItems: List<ExtractedAdvertItem> = videoAdvert.adBreaks
            ?.mapNotNull {
                adBreakParser.parse(
                    logTag,
                    adBreak = it,
                    commonParams = commonParams,
                    contentDuration = videoDurationLong.value,
                )
            }.orEmpty()
        if (advertItems.isNotEmpty()) {
            // The mask passed to the builder is the chosen rule's supported real ad types combined
            // with the global mask through and.
            val subTypeMask = videoTypeRule.supportedRealAdTypes and globalSupportedAdTypes.value
            val builder = AdPlaylistBuilder(logTag, subTypeMask, videoDurationLong)
            // Items are added in the order of the response's ad breaks.
            advertItems.forEach {
                builder.addAdBreak(it)
            }
            return builder.build(commonParams)
        } else {
            AdSdkLogger.w(logTag, "нет ни одного adbreak после парсинга, скип")
            return null
        }
    }

    /**
     * Извлечь общие параметры: [CommonParams.ruleId][CommonParams.ruleId], [CommonParams.pauseWatchTime][CommonParams.pauseWatchTime],
     * postroll_window
     */
    private fun extractCommonParams(videoAdvert: AdvertResponse.VideoAdvert, logTag: String): CommonParams? {
        // rule_id is the only required field; the other fields fall back to defaults.
        val ruleId = videoAdvert.ruleId
        if (ruleId == null) {
            AdSdkLogger.w(logTag, "нет обязательного поля rule_id, скип")
            return null
        }

        val pauseWatchTime = videoAdvert.pauseWatchTime ?: run {
            val default = false
            AdSdkLogger.v(logTag, "нет опционального поля pause_watch_time, использую по умолчанию = $default")
            default
        }
        // A missing postroll_window becomes zero seconds.
        val postrollWindow = videoAdvert.postrollWindowSec?.asSec() ?: run {
            AdSdkLogger.v(logTag, "нет опционального поля postroll_window")
            0.asSec()
        }

        // Midroll types are fixed to player-position midrolls, whatever the response contains.
        return CommonParams(
            ruleId = ruleId,
            midrollTypes = AdType.MIDROLL_PLAYER_POSITION,
            isCountWatchTimeOnPlayerPause = pauseWatchTime,
            postrollWindow = postrollWindow,
        )
    }

    /**
     * Built-in rules are searched before addon rules, and the first rule whose applicableForType
     * equals the video type wins, so an addon cannot take over a type already matched by a
     * built-in rule; the result is null when no rule matches.
     */
    private fun chooseVideoTypeRule(videoType: VideoType): VideoTypeRule? {
        return builtInVideoTypeRules.firstOrNull {
            it.applicableForType == videoType
        } ?: thirdPartyVideoTypeRules.firstOrNull {
            it.applicableForType == videoType
        }
    }

    companion object
}
