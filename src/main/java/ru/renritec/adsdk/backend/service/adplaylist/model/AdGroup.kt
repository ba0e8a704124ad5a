package ru.renritec.adsdk.backend.service.adplaylist.model

import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.common.clazz.lightweight.time.Sec
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

/**
 * Набор рекламы: цепочка рекламных блоков с общим временем запуска.
 *
 */
internal class AdGroup(
    /** Время запуска */
    val start: Sec,

    /** Время старта прелоада */
    val preloadStart: Ms,

    /** Тип рекламы */
    val adType: AdType,

    /** Перечисление рекламных блоков */
    val adBreaksChain: ImmutableArray<AdBreak>
) {
    override fun toString(): String = "<$start>${adBreaksChain.map { it.originalName }}"

    // Группы равны при совпадении времени запуска и типа рекламы
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as AdGroup

        // preloadStart and adBreaksChain are not compared, so groups differing only there count as
        // the same group.
        if (start != other.start) return false
        if (adType != other.adType) return false

        return true
    }

    /**
     * Built only from start and adType to stay consistent with equals; any other field added to
     * equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + adType.hashCode()
        return result
    }
}
