package ru.renritec.rutubecore.manager.views

/**
 * Сущность просмотра
 */

data class RtView(
    /**
     * идентификатор просматриваемого объекта
     */
    val viewId: String,
    /**
     * значение просмотренности
     */
    val viewCount: Long
)
