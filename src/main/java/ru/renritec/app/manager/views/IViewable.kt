package ru.renritec.app.manager.views

/**
 * Модель, для которой можно отследить количество просмотров
 */
interface IViewable {

    /**
     * A null viewId is allowed; viewCount is var so it can be updated.
     */
    val viewId: String?
    var viewCount: Int

}
