package ru.renritec.adsdk.shared.analytics.event

import ru.renritec.adsdk.shared.collection.MultiMap
import ru.renritec.adsdk.shared.vast.VastResponseFailCode

/**
 * Событие аналитики AdSdk
 */
class AdSdkSharedAnalyticsEvent(

    /** uuid видео */
    val videoId: String,

    /** Тип события (битовая маска) */
    val eventType: Int,

    /** Есть ли рекламный плейлист */
    val hasAdPlaylist: Boolean = false,

    /** Идентификатор правила, из которого получен рекламный блок */
    val ruleId: Int? = null,

    /** Идентификатор рекламного блока */
    val adBreakId: String? = null,

    /** Смещение рекламного блока от начала контента (в секундах) */
    val adBreakStartTimeSec: Long? = null,

    /** порядковый номер рекламного брейка в рамках рекламной группы */
    val adBreakSequenceInAdGroup: Int? = null,

    /** URL для получения VAST данного блока */
    val adBreakUrl: String? = null,

    /** Название рекламного блока */
    val adBreakName: String? = null,

    /** URL креатива VAST */
    val vastCreativeUrl: String? = null,

    /** Сообщение, содержащее дополнительную информацию о событии */
    val message: String? = null,

    /** Идентификатор владельца */
    val ownerId: String? = null,

    /** Идентификатор рекламы из VAST */
    val vastAdId: String? = null,

    /** Идентификатор VAST креатива */
    val vastCreativeId: String? = null,

    /** Идентификатор рекламной кампании для VAST */
    val vastCampaignId: String? = null,

    /** Длительность креатива (в секундах) */
    val vastDurationSec: Long? = null,

    /** Время, после которого можно скипать креатив (в секундах) */
    val vastSkipOffsetSec: Long? = null,

    /** URL для вызова при ошибке */
    val vastErrorUrls: Set<String>? = null,

    /** Список событий и ссылок на них */
    val vastEvents: MultiMap<String, String>? = null,

    /** Тип VAST */
    @JvmField
    val vastType: String? = null,

    /** Посещён ли первый URL VAST */
    val isFirstVastUrlVisited: Boolean? = null,

    /** Ошибка, полученная при загрузке VAST */
    val vastErrorCode: VastResponseFailCode? = null,

    val errorUuid: String? = null,
) {

    /**
     * Prints the index of the lowest set bit of eventType. For example, 8 (0b1000) gives "[3]" and
     * 12 (0b1100) also gives "[2]", since higher bits are not shown. A value of 0 gives "[32]".
     * The other fields are left out of the string.
     */
    override fun toString(): String {
        return "[${eventType.countTrailingZeroBits()}]"
    }
}
