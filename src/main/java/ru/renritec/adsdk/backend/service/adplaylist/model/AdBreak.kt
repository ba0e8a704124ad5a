package ru.renritec.adsdk.backend.service.adplaylist.model

import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms

/** Рекламный блок */
internal class AdBreak(
    /** Исходное имя рекламного блока */
    val originalName: String,

    /** Упорядоченный список адресов шаблонов */
    val templateUrlsOrdered: ImmutableArray<String>,

    /** Таймаут получения XML */
    val xmlTimeout: Ms,

    /** Таймаут выполнения рекламной вставки */
    val adTimeout: Ms
) {
    /**
     * Prints only the name in brackets; template URLs and timeouts stay out of log lines.
     */
    override fun toString(): String = "[$originalName]"
}
