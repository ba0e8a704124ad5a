package ru.renritec.rutubeplayer.player.stats.newstats.urlbuilder

/**
 * Используется для поставки общих (контекстных) параметров, для всех запросов в коле аналитики
 */
interface CommonAnalyticParams {

    /**
     * Keys and values are non-null strings, so absent values need a placeholder string.
     */
    fun get(): Map<String, String>
}
