package ru.renritec.common.showcase.ui.common.loader

import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * Проводит запрос данных с API и отдаёт загруженный результат во viewModel полки
 */
interface SourceLoader {
    /** код последнего загруженного результата*/
    val responseCode: Int?

    var isAdded: Boolean

    val isInline: Boolean
    /**
     * Typed to DefaultFeedItem, narrower than loadedItems, so it cannot hold other FeedItem kinds.
     */
    val playlist: List<DefaultFeedItem>
    val loadedItems: List<FeedItem>

    /**
     * Вызывает запрос и отдаёт загруженный результат в callback
     */
    fun loadNextPage(
        skipCache: Boolean,
        onFinish: (items: List<FeedItem>?) -> Unit
    )

    /**
     * Останавливает выполнение запроса и очищает данные
     */
    fun stopAndClear()

    val rtFeedSource: RtFeedSource

    fun haveMore(): Boolean

}
