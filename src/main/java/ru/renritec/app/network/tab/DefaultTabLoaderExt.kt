/*
 * Builds one tab's feed from many feed sources. The constructor sorts each source's loader into an
 * inline or a non-inline priority queue by its calculated position. The first call to
 * loadMoreItems takes a batch of loaders from those queues, waits for all their first pages, and
 * merges the results into a raw list: inline sources add only their first item, placed at their
 * position, and non-inline ones are appended. Every newly merged stretch goes through
 * transformForUI, which inserts header or show-more cells and appends the result to the items
 * callers see. Later calls page onward through the last added non-inline loader, and isWorking
 * makes callers that arrive during a load share its result.
 */
package ru.renritec.app.network.tab

import android.annotation.SuppressLint
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.PriorityQueue
import java.util.concurrent.CountDownLatch
import kotlin.math.abs
import kotlin.math.min
import ru.renritec.app.RtApp
import ru.renritec.app.utils.doInBackground
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubecore.model.feeditems.DecoratorFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.InlineFeedItem
import ru.renritec.rutubecore.network.source.BaseSourceLoader
import ru.renritec.rutubecore.network.source.InlineSourceLoader
import ru.renritec.app.network.source.NonInlineSourceLoader

open class DefaultTabLoaderExt(
    loaders: List<RtFeedSource>,
    private val executor: RtNetworkExecutor,
    private val auth: AuthorizationManager
) : ITabLoader {

    /**
     * True from the start of a batch or page load until its result is delivered; while set,
     * loadMoreItems only queues the listener and loadMainPagesInner answers at once with an empty
     * list.
     */
    override var isWorking = false
    /**
     * Running count of items received from sources, used by takeNextSourcesFirstPages to estimate
     * where the next non-inline first page ends; reset to 0 by stopAndClear.
     */
    var lastElemCnt = 0
    /**
     * Decorated list exposed as items: raw items plus the header and show-more cells inserted by
     * transformForUI.
     */
    protected val loadedItems = Collections.synchronizedList(ArrayList<FeedItem>())
    /**
     * Raw merged items without decorators, with inline items inserted at their positions; new
     * tails of it are what transformForUI decorates.
     */
    protected val loadedItemsNoDecor = Collections.synchronizedList(ArrayList<FeedItem>())
    /**
     * Every loader of the tab, inline ones first and then non-inline ones; haveMore and loadMore
     * read it from its end.
     */
    protected val sourceLoaders = ArrayList<BaseSourceLoader>()
    
    private val compareByPosition: Comparator<BaseSourceLoader> = compareBy{it.rtFeedSource.calcPosition()}
    /**
     * Orders by calculated position but answers -1 instead of 0 on a tie and 1 when either side is
     * null, so it never reports two loaders as equal.
     */
    private val compareByPositionQ: Comparator<BaseSourceLoader> = Comparator { someObject1, someObject2 ->
        if (someObject1 != null && someObject2 != null) {
            val compare = someObject1.rtFeedSource.calcPosition().compareTo(someObject2.rtFeedSource.calcPosition())
            if (compare==0) -1 else compare
        } else 1
    }
    private val compareByPositionInt: Comparator<Int> = compareBy<Int> { it }
    
    /**
     * Non-inline loaders not yet taken into a batch, smallest position first; rebuilt from
     * sourceLoaders by clearExtras.
     */
    private val sourceLoadersNonInline = PriorityQueue<BaseSourceLoader>(10,compareByPosition)
    private val sourceLoadersInlineQ = PriorityQueue<BaseSourceLoader>(10,compareByPositionQ)
    /**
     * Callbacks waiting for the running load; all of them get the same result, and the list is
     * then emptied.
     */
    private val currentRequestListeners = Collections.synchronizedList(ArrayList<((List<FeedItem>?) -> Unit)>())

    /**
     * Upper bound on loaders taken per batch unless useAllLoadersAtOnce returns true.
     */
    private val loadLimit = 4
    private var minPosition = 0
    /**
     * Shifts positions so that a negative smallest position maps to index 0; e.g. smallest
     * position -2 gives delta 2, so position 3 maps to index 5.
     */
    private var delta = 0
    private var lastPosition = -1
    /**
     * Ids of sources that already received a decorator, so each source gets at most one until
     * stopAndClear.
     */
    private val idMap = mutableSetOf<Int>()

    init{
        val loaders = loaders.map { loaderForSource(it) }
        val inLoaders = ArrayList<BaseSourceLoader>()
        val nonInLoaders = ArrayList<BaseSourceLoader>()
        for (these in loaders){
            if (these.isInline){
                inLoaders.add(these)
            }else{
                nonInLoaders.add(these)
            }
        }
        inLoaders.forEach {
            sourceLoadersInlineQ.add(it)
            sourceLoaders.add(it)
        }
        sourceLoadersNonInline.addAll(nonInLoaders)
        sourceLoaders.addAll(nonInLoaders)
        // An empty queue counts as Int.MAX_VALUE; when both are empty minPosition falls back to 1
        // and delta stays 0.
        val nonInP =  (sourceLoadersNonInline.peek()?.rtFeedSource?.calcPosition()?:Int.MAX_VALUE)
        val inlP =  (sourceLoadersInlineQ.peek()?.rtFeedSource?.calcPosition()?:Int.MAX_VALUE)
        minPosition = kotlin.math.min(nonInP,inlP)
        if (minPosition==Int.MAX_VALUE)
            minPosition = 1
        delta = if (minPosition<0) abs(minPosition) else 0
    }
    
    /**
     * Chooses InlineSourceLoader only when inlineWidget is exactly true; false or null gives a
     * NonInlineSourceLoader.
     */
    protected open fun loaderForSource(source: RtFeedSource): BaseSourceLoader {
        return if (source.inlineWidget == true) InlineSourceLoader(
            source, executor, auth) else NonInlineSourceLoader(
            source, executor, auth
        )
    }

    /**
     * Wraps one ready loader: the queues stay empty, and addNewItems marks it added and
     * immediately merges and decorates whatever items it already holds.
     */
    constructor(loader: BaseSourceLoader,executor: RtNetworkExecutor,
                auth: AuthorizationManager
    ) : this(emptyList(), executor, auth) {
        sourceLoaders.add(loader)
        addNewItems(listOf(loader))
    }


    override fun loadMoreItems(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit) {
        // The listener is stored before the busy check, so a caller arriving mid-load is answered
        // by the running load's onFinish2.
        currentRequestListeners.add(onFinish)
        if (isWorking)
            return
        val onFinish2 = { list:List<FeedItem>? ->
            currentRequestListeners.forEach {
                it.invoke(list)
            }
            currentRequestListeners.clear()
        }
        // No loaders, none added yet, or no items means a fresh first batch; some loaders still
        // unadded means another batch; otherwise the next page is loaded.
        if (sourceLoaders.isEmpty() || sourceLoaders.all { !it.isAdded } || items.isEmpty()){
            //первая загрузка или даже под тем, что все так и не прогрузились
            loadMainPagesFirstBatch(skipCache, onFinish2)
        }else if ((sourceLoaders.any { !it.isAdded })){
            //подгружаем не загруженные лоадеры
            loadMainPagesSecondaryBatch(skipCache,onFinish2)
        }else{
            //первый загрузчик заполнил полочку, подгружаем дальше
            loadMore(onFinish2)
        }
    }
    
    override val items: List<FeedItem>
        get() = loadedItems

    override fun haveMore(): Boolean {
        // Only the last loader decides: more remains while it is unadded, or while it is
        // non-inline and reports more pages; with no loaders the answer is false.
        return sourceLoaders.lastOrNull()?.run { !isAdded || (!isInline && haveMore()) }?:false
    }

    /**
     * Empties the decorated list and stops every loader, then clearExtras resets the counters and
     * rebuilds both queues so the next batch starts from the first positions.
     */
    open fun stopAndClear() {
        loadedItems.clear()
        sourceLoaders.forEach {
            it.stopAndClear()
        }
        clearExtras()
    }

    private fun clearExtras(){
        loadedItemsNoDecor.clear()
        lastElemCnt = 0
        idMap.clear()

        sourceLoadersInlineQ.clear()
        sourceLoadersNonInline.clear()

        // Both queues were just cleared, so the rebuild runs whenever items is empty, as it is
        // when called from stopAndClear.
        if (items.isEmpty() && sourceLoadersInlineQ.isEmpty()&&sourceLoadersNonInline.isEmpty()){
            val inLoaders = ArrayList<BaseSourceLoader>()
            val nonInLoaders = ArrayList<BaseSourceLoader>()
            for (these in sourceLoaders){
                if (these.isInline)
                    inLoaders.add(these)
                else
                    nonInLoaders.add(these)
            }

            inLoaders.forEach { sourceLoadersInlineQ.add(it) }
            sourceLoadersNonInline.addAll(nonInLoaders)
        }
    }

    @SuppressLint("CheckResult")
    protected open fun loadMainPagesFirstBatch(skipCache: Boolean,onFinish: (List<FeedItem>) -> Unit) {
        stopAndClear()
        loadMainPagesInner(skipCache,onFinish)
    }

    @SuppressLint("CheckResult")
    protected open fun loadMainPagesSecondaryBatch(skipCache: Boolean,onFinish: (List<FeedItem>?) -> Unit) {
        // If the batch merged nothing, the call falls through to paging the last added non-inline
        // loader so the caller can still receive new items.
        loadMainPagesInner(skipCache,onFinish = {
            if (it.isEmpty())
                loadMore(onFinish)
            else
                onFinish.invoke(it)
        })
    }

    @SuppressLint("CheckResult")
    protected open fun loadMainPagesInner(skipCache: Boolean,onFinish: (List<FeedItem>) -> Unit) {
        if (isWorking) {
            onFinish.invoke(ArrayList())
            return
        }
        isWorking = true
        val takenLoaders = takeNextSourcesFirstPages(0)
        
        // One count per taken loader; with no loaders taken the count is 0 and await returns at
        // once.
        val latch= CountDownLatch(takenLoaders.size)
        takenLoaders.forEach {
            it.loadNextPage(skipCache) {
                latch.countDown()
            }
        }
        val onEnd = {
            //здесь когда все загрузки завершены, добавляем полученные итемы
            val addItems = addNewItems(takenLoaders)
            isWorking = false
            onFinish.invoke(addItems)
        }
        // The wait on the latch runs on an io thread and the merge on the main thread, so
        // addNewItems and the listeners are called there.
        val single  = Single.fromCallable {
            latch.await()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // An error also goes through onEnd, so isWorking is reset and listeners get whatever was
        // merged.
        single.subscribe({
            onEnd.invoke()
        }, {
            //todo обработка ошибки загрузки
            onEnd.invoke()
        })
    }

    protected open fun loadMore(
        onFinish: (List<FeedItem>?) -> Unit
    ) {
        isWorking = true
        var activeSourceLoader:BaseSourceLoader? = null
        
        // Walks from the end and picks the last non-inline loader that is already added and still
        // has pages; inline loaders are never paged here.
        for (ix in sourceLoaders.size-1 downTo 0 step 1){
            val loader = sourceLoaders[ix]
            if (loader.isInline) continue
            if (loader.isAdded&&loader.haveMore()){
                activeSourceLoader = loader
                break
            }
        }
        
        // Nothing left to page: listeners get an empty list, while a failed page below gives them
        // null.
        if (activeSourceLoader==null){
            onFinish.invoke(emptyList())
            isWorking = false
            return
        }
        
        activeSourceLoader.loadNextPage { loadedItems ->
            if (loadedItems == null) {
                //todo обработка ошибки загрузки
                onFinish.invoke(null)
                isWorking = false
                return@loadNextPage
            }
            lastElemCnt+=loadedItems.size
            // szBf marks where the new page starts in the raw list, so only that tail is decorated
            // and returned.
            val szBf = loadedItemsNoDecor.size
            doInBackground({
                loadedItemsNoDecor.addAll(loadedItems)
                if (szBf<loadedItemsNoDecor.size)
                    transformForUI(loadedItemsNoDecor.subList(szBf,loadedItemsNoDecor.size))
                else transformForUI(emptyList())
            }, {
                // A listener that throws is logged instead of propagating, so isWorking is still
                // reset afterwards.
                try {
                    onFinish.invoke(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                isWorking = false
            })
        }
    }

    /**
     * Picks the next batch by simulating the layout: for the next non-inline loader it takes the
     * inline loaders whose positions fall inside the range that loader's first page will fill,
     * then that loader. Example: lastElemCnt 0, a first page of 10 items and delta 0 give top 11,
     * so inline loaders at positions up to 11 come first.
     */
    private fun takeNextSourcesFirstPages(nextPos: Int): List<BaseSourceLoader> {
        val activeSources = ArrayList<BaseSourceLoader>()
        var counter = 0
        var iterations = 0
        val maxs = if (useAllLoadersAtOnce()) sourceLoaders.size else min(loadLimit,sourceLoaders.size)
        
        var doOnce = false
        
        while(!doOnce)
        {
            val elemsInFirstPage = sourceLoadersNonInline.peek()?.firstPageItemsCount()
            if (elemsInFirstPage!=null){
                // inline sources positioned before the end of the next non-inline first page
                counter = 0
                val top = lastElemCnt + 1 + elemsInFirstPage
                while(true){
                    val top2 = top-delta
                    val nextInline = sourceLoadersInlineQ.peek()
                    // An empty inline queue yields top2 + 1, which fails the check and ends the
                    // inner loop.
                    val posInl = nextInline?.rtFeedSource?.calcPosition() ?:top2+1
                    if (posInl<=top2&&counter<maxs) {
                        if (nextInline!=null){
                            sourceLoadersInlineQ.poll()?.run {
                                activeSources.add(this)
                            }
                        }
                        counter++
                    }else{
                        break
                    }
                }
                // The non-inline loader is taken only if the inline pass stayed below maxs;
                // otherwise it stays queued and the batch ends.
                if (counter<maxs){
                    sourceLoadersNonInline.poll()?.run{
                        activeSources.add(this)
                    }
                }else{
                    doOnce = true
                }
            }else{
                // With no non-inline loaders left, one inline loader is taken per pass.
                sourceLoadersInlineQ.poll()?.run {
                    activeSources.add(this)
                }
            }
            // The loop ends when the batch reaches maxs, after five passes, or when both queues
            // are empty.
            doOnce = doOnce ||
            activeSources.size==maxs ||
                    iterations>=5 ||
                when{
                sourceLoadersNonInline.size==0&& sourceLoadersInlineQ.size==0 -> true
                else -> false
            }
            iterations++
        }
        return activeSources
    }

    /**
     * Merges the loaded items of a finished batch into the raw list and marks each loader added,
     * then decorates the tail starting at the size before the merge.
     */
    private fun addNewItems(
        takenLoaders: List<BaseSourceLoader>
    ): List<FeedItem> {
        val s = loadedItemsNoDecor.size
        takenLoaders.forEach {
            // lastElemCnt grows by the full size of each loader's items.
            lastElemCnt+=it.loadedItems.size
            it.isAdded = true
            if (it.isInline){
                if (it.loadedItems.isNotEmpty()){
                    val elem = it.loadedItems[0]
                    // An inline loader adds only its first item, at index position + delta, or at
                    // the end when that index is 0 or past the list; e.g. position 3 with 10 raw
                    // items inserts at index 3.
                    val pos = it.rtFeedSource.calcPosition()+delta
                    if (pos==0 || loadedItemsNoDecor.size<pos)
                        loadedItemsNoDecor.add(elem)
                    else
                        loadedItemsNoDecor.add(pos,elem)
                }
            } else loadedItemsNoDecor.addAll(it.loadedItems)
        }
        
        return if (s<loadedItemsNoDecor.size)
            transformForUI(loadedItemsNoDecor.subList(s,loadedItemsNoDecor.size))
        else  transformForUI(emptyList())
    }

    /**
     * Subclasses return true to take every loader in one batch instead of at most loadLimit.
     */
    protected open fun useAllLoadersAtOnce() = false

    /**
     * Whenever an item's source id differs from the previous item's, decorator is asked for a cell
     * to place before it; the combined list is appended to items and returned.
     */
    fun transformForUI(newItems: List<FeedItem>): List<FeedItem> {
        val newItems2 = ArrayList<FeedItem>()
        var rtFeedSource: RtFeedSource?=null
        newItems.forEachIndexed { index, item ->
            var dcb: DecoratorFeedItem? = null
            // The item's own source wins over its loader's; the first item is compared with null,
            // so it is checked only when its source id is not null.
            val feedSource = item.feedSource?:(item.sourceLoaderFrom?.rtFeedSource)
            if (rtFeedSource?.id!=feedSource?.id){
                dcb = decorator(feedSource,item,index)
                rtFeedSource = feedSource
            }
            dcb?.let{
                newItems2.add(it)
                // Only sources that got a decorator are recorded, so one that got none can still
                // get one in a later batch.
                if (feedSource?.id!=null)
                    idMap.add(feedSource.id!!.toInt())
            }
            newItems2.add(item)
        }
        loadedItems.addAll(newItems2)
        return newItems2
    }
     
     private fun decorator(
         feedSource: RtFeedSource?,
         item: FeedItem,
         index: Int
     ): DecoratorFeedItem? {
         // A non-inline source with a name in extraParams gets a header; inlineWidget must be
         // exactly false, so null matches none of the branches.
         if (feedSource!=null&&feedSource.inlineWidget==false&&
             (feedSource.extraParams?.name!=null)
             && !idMap.contains(feedSource.id)){
             return DecoratorFeedItem(feedSource, RtApp.component.cellStyleProvider.header(), index)
         }else if (feedSource!=null&&feedSource.inlineWidget==false
             &&(feedSource.extraParams?.pageLimit==1)
             &&(feedSource.extraParams?.link!="0")
             && !idMap.contains(feedSource.id)
         ){
             // Otherwise a non-inline single-page source whose link is not "0" gets a show-more
             // cell.
             return DecoratorFeedItem(feedSource, RtApp.component.cellStyleProvider.showMore(), index)
         }else if (feedSource!=null&&feedSource.inlineWidget==true) {
             // An inline source gets a header only when its item is an InlineFeedItem with inner
             // items and a style other than the banners container.
             if ((item as? InlineFeedItem)?.innerFeedItems?.isNotEmpty()==true
                 && !idMap.contains(feedSource.id)
                 &&
                 item.cellStyle != RtApp.component.cellStyleProvider.tvBannersContainer()
             ) {
                 //не показываем заголовок для контейнера баннеров
                 return DecoratorFeedItem(feedSource, RtApp.component.cellStyleProvider.header(), index)
             }
         }
         return null
     }

    companion object
}
