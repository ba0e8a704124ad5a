package ru.renritec.multiplatform.shared.managers.subscriptions.legacy

import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState

@Deprecated("")
interface ISubscribable {

    /**
     * Called to apply a new SubscriptionType to this item; the getters below identify the item to
     * the caller.
     */
    fun setBellState(type: SubscriptionType)

    fun setState(state: SubscribableState)

    /**
     * Уникальный идентификатор видео
     */
    fun getVideoId(): String

    /**
     * Уникальный идентификатор автора видео
     */
    fun getAuthorId(): Int?

    /**
     * Имя источника (экрана) для отправки в аналитику
     */
    fun analyticsSourceName(): String

    /**
     * Ссылка на подписку на канал
     * По ней можно понять id канала
     */
    fun getSubscribeUrl(): String
}
