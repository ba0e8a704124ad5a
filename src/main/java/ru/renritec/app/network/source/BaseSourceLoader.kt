/*
 * Holds the state shared by loaders that fetch feed items from one RtFeedSource: the cell style,
 * the id of the request in flight and the last response code. Subclasses supply paging through
 * haveMore and loadNextPage and expose results through getLoadedItems. stopAndClear resets the
 * shared flags, and subclasses extend it to drop their own data.
 */
package ru.renritec.app.network.source

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.network.style.cellStyleOfSource
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.common.showcase.ui.common.style.CellStyle

/**
 * Контроллер для работы с единственным sourc'ом,
 * отсюда происходит запрос данных,
 * сохранение результатов, дозагрузка.
 */
abstract class BaseSourceLoader(
    protected val source: RtFeedSource,
    protected val executor: RtNetworkExecutor,
    style: CellStyle?
) {

    protected var currentRequestId : Long? = null
    protected var calculatedStyle = style
        private set

    var isAdded: Boolean = false
    @Volatile var lastResponseCode: Int? = null
        protected set

    init {
        // When the constructor gets no style, it is derived from the source and the executor
        // endpoint URL through cellStyleOfSource.
        if (calculatedStyle == null)
            calculatedStyle = getStyle()
    }

    fun getRtFeedSource() = source

    private fun getStyle() = calculatedStyle ?: cellStyleOfSource(source, executor.endpoint.getUrl())

    open fun firstPageItemsCount() = 1

    abstract fun haveMore(): Boolean
    abstract fun isInline(): Boolean

    abstract fun getLoadedItems(): List<FeedItem>
    abstract fun loadNextPage(onFinish: (List<FeedItem>?)->Unit)

    open fun stopAndClear() {
        isAdded = false
        lastResponseCode = null
    }

}
