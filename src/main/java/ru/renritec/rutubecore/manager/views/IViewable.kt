package ru.renritec.rutubecore.manager.views

/**
 * viewId may be null here, unlike RtView, whose id is non-null.
 */
interface IViewable {
    /**
     * уникальный идентификатор объекта
     */
    val viewId: String?

    /**
     * нынешнее значение прикрепленного тега
     */
    val viewCount: Long

}
