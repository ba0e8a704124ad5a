package ru.renritec.common.showcase.ui.common.feed.model

import ru.renritec.core.ResourcesProvider
import ru.renritec.rutubecore.model.feeditems.FeedItem

/**
 * [FeedItem] с кол-вом подписчиком
 */
interface FeedItemWithSubscribers<T : FeedItem> {

    /**
     * обновляет кол-во подписчиков в итеме
     *
     * @param subscribersCount новое значение кол-ва подписчиков
     * @param [resourcesProvider] провайдер ресурсов
     */
    fun updateSubscribers(subscribersCount: Long, resourcesProvider: ResourcesProvider): T?
}
