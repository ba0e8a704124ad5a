/*
 * Turns a tab's feed sources into one ordered list of feed items, choosing a source loader for
 * each source and optionally placing a branding loader first. A call to loadMoreItems while items
 * is empty goes through loadFirstPages. That method starts a page load on every loader and waits
 * on a latch off the main thread. Then, on the main thread, it calls buildFeedItems and moves the
 * branding card to the top. Later calls load the next page from one chosen non-paginated loader,
 * append it and rebuild when needed. buildFeedItems merges the loaders' items with headers,
 * show-more buttons and separators, and the loading flag and the pending-callback queue are shared
 * by both paths.
 */
package ru.renritec.app.network.tab.main

import android.annotation.SuppressLint
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.model.feeditems.DecoratorFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.network.source.BrandingSourceLoader
import ru.renritec.app.network.source.FeedSourceLoader
import ru.renritec.app.network.source.FeedSourceLoader2
import ru.renritec.app.network.source.InlineWidgetSourceLoader
import ru.renritec.app.network.source.LiveVideoSourceLoader
import ru.renritec.app.network.source.ScheduleSourceLoader
import ru.renritec.app.network.style.CellStyle
import ru.renritec.app.utils.runAsync
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource

open class DefaultTabLoader : TabLoader {

    override val hasLiveSource: Boolean get() = hasLiveOrScheduled

    /**
     * Returns the internal synchronized list itself rather than a copy, so callers see later
     * appends, separator insertions and reset.
     */
    override fun getItems(): List<FeedItem> = items
    override val feedSources: List<RtFeedSource> get() = sources.map { it.source }

    override val isLoading: Boolean get() = loading

    override fun loadMoreItems(onFinish: (List<FeedItem>?) -> Unit) {
        // Queued before the loading check, so a call made during a running load is not dropped and
        // is answered by that load's callback.
        pendingCallbacks.add(onFinish)
        if (isLoading) return
        // Delivers one result to every queued callback and then empties the queue, so each queued
        // callback runs once per delivery.
        val callback = { result: List<FeedItem>? ->
            pendingCallbacks.forEach { it(result) }
            pendingCallbacks.clear()
        }
        // если элементы уже есть, догружаем следующую страницу, иначе загружаем первые страницы
        if (items.isNotEmpty()) {
            loading = true

            // ищем последний загруженный не пейджинный лоадер для догрузки
            val offsetLoader = sources.lastOrNull { !it.isPaginated && it.isLoaded && it.hasNothingToLoad }
            if (offsetLoader == null) {
                // With no such loader, paginated items may still have become placeable. The tail
                // beyond the old size is copied and returned: size 10 growing to 12 returns
                // indices 10 and 11. Without any non-paginated loader an empty list is returned.
                val hasSourcesToLoad = sources.any { !it.isPaginated }
                // если есть не пейджинные лоадеры, добавляем готовые элементы и возвращаем новые
                if (hasSourcesToLoad) {
                    val lastPosition = items.size
                    appendReadyItems()
                    val newItems = items.subList(lastPosition, items.size)
                    callback(ArrayList(newItems))
                } else {
                    callback(emptyList())
                }
                return
            }

            // Snapshot of loaders not yet marked loaded, taken before the page request; if any
            // exist, the rebuild after appending is forced.
            val notLoadedSources = ArrayList<FeedSourceLoader>()
            sources.forEach { source ->
                if (!source.isLoaded) notLoadedSources.add(source)
            }

            // A null page is passed on as null to every queued callback, and the loading flag is
            // then cleared.
            offsetLoader.loadNextPage { feedItems: List<FeedItem>? ->
                if (feedItems == null) {
                    callback(null)
                    loading = false
                } else {
                    // Size before appending, so only the tail added by this page and any following
                    // rebuild is returned.
                    val lastPos = items.size
                    // добавляем элементы в фоне, затем возвращаем новые
                    runAsync(
                        {
                            appendItems(feedItems)
                            var needBuild = false
                            if (!offsetLoader.hasNothingToLoad) {
                                needBuild = true
                            }
                            // если остались не загруженные лоадеры, пересобираем ленту
                            if (notLoadedSources.isNotEmpty()) {
                                needBuild = true
                            }
                            // на этом моменте можно обновить весь список
                            if (needBuild) {
                                buildFeedItems()
                            }
                        },
                        {
                            try {
                                // Copied so the result does not change with later edits to items.
                                // If items shrank below lastPos meanwhile, subList throws and the
                                // exception is printed. The queued callbacks are then not invoked,
                                // but loading is still cleared.
                                val newItems: List<FeedItem> = ArrayList(items.subList(lastPos, items.size))
                                callback(newItems)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            loading = false
                        }
                    )
                }
            }
        } else {
            loadFirstPages(callback)
        }
    }

    override fun hasMoreItems(): Boolean {
        // True while some loader is unmarked, or while some non-paginated loader reports
        // hasNothingToLoad, the same flag loadMoreItems uses to pick the loader for the next page.
        return sources.any {
            !it.isLoaded || (!it.isPaginated && it.hasNothingToLoad)
        }
    }

    override fun reset() {
        // Clears only items and each loader's own state; the loading flag and pending callbacks
        // are left unchanged.
        items.clear()
        sources.forEach { it.reset() }
    }

    @SuppressLint("CheckResult")
    protected open fun loadFirstPages(onFinish: (List<FeedItem>) -> Unit) {
        // reset runs before the loading check, so items are cleared even when the call then
        // returns early with an empty list.
        reset()
        if (loading) {
            onFinish(ArrayList())
            return
        }
        loading = true
        // One count per loader, branding loader included; with no loaders the count is zero and
        // the await returns at once.
        val latch = CountDownLatch(sources.size)
        // Each loader's page callback counts down whatever it receives, so a failed page still
        // releases its share of the latch.
        sources.forEach { it.loadNextPage { latch.countDown() } }
        val onEnd = {
            loading = false
            buildFeedItems()
            brandingId?.let { insertBrandingFirst() }
            onFinish(ArrayList(items))
        }
        // The blocking await runs on the io scheduler and onEnd on the main thread; onEnd handles
        // both success and error, so the feed is built and onFinish called either way.
        Single.fromCallable(LatchAwaiter(latch))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RunOnSuccess(onEnd),
                RunOnError(onEnd)
            )
    }

    /**
     * Collections.synchronizedList synchronizes single calls only; iteration and subList copies
     * are not covered by that lock.
     */
    private val items: MutableList<FeedItem> = Collections.synchronizedList(ArrayList())

    private val executor: RtNetworkExecutor
    private val authManager: AuthorizationManager
    private val brandingId: Long?

    private val sources = ArrayList<FeedSourceLoader>()
    private var loading = false
    /**
     * Set only in the constructor, for video-model sources and schedule-style sources, not for
     * grid-style ones.
     */
    private var hasLiveOrScheduled = false

    private var brandingLoader: BrandingSourceLoader? = null

    /**
     * колбэки, ожидающие окончания загрузки
     */
    private val pendingCallbacks = Collections.synchronizedList(ArrayList<(List<FeedItem>?) -> Unit>())

    /**
     * Builds one loader per source in source order, then puts the branding loader at index 0 when
     * brandingId is given; no loading starts here.
     */
    constructor(
        loaders: List<RtFeedSource>,
        executor: RtNetworkExecutor,
        auth: AuthorizationManager,
        brandingId: Long?
    ) {
        this.executor = executor
        this.authManager = auth
        this.brandingId = brandingId

        // создаем лоадер для каждого источника в зависимости от его типа
        val loaders = loaders.map { s ->

            val loader = when {
                // Conditions are tried in order, so a video-model source gets
                // LiveVideoSourceLoader even with schedule style or as an inline widget; grid
                // style also maps to ScheduleSourceLoader.
                s.content_type?.model == "video" ->
                    LiveVideoSourceLoader(s, this.executor, this.authManager)
                s.extraParams?.style == "schedule" ->
                    ScheduleSourceLoader(s, this.executor, this.authManager)
                s.extraParams?.style == "grid" ->
                    ScheduleSourceLoader(s, this.executor, this.authManager)
                s.inlineWidget == true ->
                    InlineWidgetSourceLoader(s, this.executor, this.authManager)
                else -> FeedSourceLoader2(s, this.executor, this.authManager)
            }

            // The style is checked again because a ScheduleSourceLoader may come from the grid
            // branch, which does not set the flag.
            if (loader is LiveVideoSourceLoader) {
                hasLiveOrScheduled = true
            } else if (loader is ScheduleSourceLoader && s.extraParams?.style == "schedule") {
                hasLiveOrScheduled = true
            }

            loader
        }

        // добавляем собранные лоадеры
        loaders.let { sources.addAll(it) }
        // добавляем баннер брендированного раздела, если это вкладка брендированного раздела
        if (this.brandingId != null) {
            // The branding loader gets a fresh RtFeedSource from fixed arguments and the
            // BrandingCard style; insertBrandingFirst moves its item to the front after the first
            // load.
            brandingLoader = BrandingSourceLoader(
                this.brandingId,
                RtFeedSource(null, null, null, 1, null, null, null, null, null),
                this.executor, this.authManager, CellStyle.BrandingCard
            )
            sources.add(0, brandingLoader!!)
        }
    }

    /**
     * Wraps one ready loader without branding and builds items at once, so items may already be
     * filled before the first loadMoreItems call.
     */
    constructor(
        loader: FeedSourceLoader,
        executor: RtNetworkExecutor,
        auth: AuthorizationManager
    ) : this(emptyList(), executor, auth, null) {
        this.sources.add(loader)
        buildFeedItems()
    }

    protected val mutableItems: MutableList<FeedItem>
        get() = items

    protected val sourceLoaders: ArrayList<FeedSourceLoader>
        get() = sources

    /**
     * Scans from the end for the last item with a position; separators are created with a null
     * position and are skipped, and an empty or unnumbered list gives 0.
     */
    protected val lastPosition: Int
        get() {
            for (i in items.indices.reversed()) {
                val position = items[i].position
                if (position != null)
                    return position
            }
            return 0
        }

    /**
     * Works on top of the existing items: non-paginated loaders already marked loaded are not
     * appended again, so each call adds only loaders that became ready, then fills in separators.
     */
    private fun buildFeedItems() {
        if (sources.count() > 1) {
            sources.sortWith(SourcePositionComparator())
        }

        // если позиция первого лоадера отрицательная, то сдвигаем все, чтобы она стала нулевой
        if (sources.count() > 0) {
            // If the first loader after sorting has position -2, diff is 2 and swapPosition(2) is
            // called on every loader, the first included.
            val loaderPosition = sources[0].source.calcPosition()
            if (loaderPosition < 0) {
                val diff = 0 - loaderPosition;
                sources.forEach { l ->
                    l.source.swapPosition(diff)
                }
            }
        }

        // добавляем готовые элементы пейджинных лоадеров по их позициям
        appendReadyItems()

        // Loaders already marked loaded without hasNothingToLoad are passed over; only unmarked
        // non-paginated loaders add content in this loop.
        for (i in sources.indices) {
            val loader = sources[i]
            // не добавляем те лоадеры, которые будут показаны позже
            if (loader.isPaginated) continue

            // на таком лоадере останавливаемся, следующие добавятся позже
            if (loader.isLoaded && loader.hasNothingToLoad) break

            //добавление первичных данных платформы
            if (!loader.isLoaded) {
                // Marked before its items are added, so later appendReadyItems calls and rebuilds
                // treat this loader as placed.
                loader.setLoaded(true);

                // если ничего не прилетело из платформы, то ее названия и ссылки уходить не должны
                if (loader.source.extraParams?.name != null
                    && loader.feedItems.isNotEmpty()
                ) {
                    //при положительном лимите добавляем расширенный заголовок
                    val limit = loader.source.extraParams?.limit ?: 0
                    // A header takes the current lastPosition, sharing the number of the item
                    // before it. No header is added when the name is null or there are no items,
                    // nor for CardFastLink or TvShowPreview loaders without a positive limit.
                    if (limit > 0) {
                        //расширенное название
                        items.add(DecoratorFeedItem(
                            loader.source,
                            CellStyle.HeaderMore,
                            lastPosition
                        ))

                        //сдвигаем позиции следующих лоадеров
                        var swapPosition = i + 1;
                        this.shiftSourcePositions(swapPosition, sources)
                    } else if(loader.cellStyle != CellStyle.CardFastLink && loader.cellStyle != CellStyle.TvShowPreview) {
                        items.add(DecoratorFeedItem(
                            loader.source,
                            CellStyle.Header,
                            lastPosition
                        ))

                        //сдвигаем позиции следующих лоадеров
                        var swapPosition = i + 1;
                        this.shiftSourcePositions(swapPosition, sources)
                    }
                }

                //добавление массива данных платформы
                appendItems(loader.feedItems)

                // при лимите в одну страницу добавляем кнопку в конце блока
                if (loader.source.extraParams?.pageLimit == 1) {
                    // The ShowMore button also reuses lastPosition, now the number of this
                    // loader's last item.
                    items.add(DecoratorFeedItem(
                        loader.source,
                        CellStyle.ShowMore,
                        lastPosition
                    ))
                    //сдвигаем позиции следующих лоадеров
                    var swapPosition = i + 1;
                    this.shiftSourcePositions(swapPosition, sources)
                }

                appendReadyItems()
            }
        }

        appendReadyItems()

        if (items.size >= 2) {
            // размер списка растет при вставке разделителей, поэтому проверяем его на каждом шаге
            var i = 0
            // After an insert at i, the next step pairs the new separator with the following item,
            // which the rules skip, so each gap gets at most one separator. In [card, Header,
            // card2], Header is not excluded as a second item, so a separator goes before it.
            while (true) {
                i++
                if (i >= items.size) break
                val first = items[i - 1]
                val second = items[i]
                //не добавляем разделитель рядом с заголовками, кнопками, другими разделителями
                //и между двумя элементами одного вида
                if (first.cellStyle == CellStyle.Header
                    || first.cellStyle == CellStyle.ShowMore
                    || first.cellStyle == CellStyle.SeparatorNoMargin
                    || first.cellStyle == CellStyle.SeparatorMarginTop16
                    || first.cellStyle == CellStyle.HeaderMore
                    || second.cellStyle == items[i - 1].cellStyle
                    || second.cellStyle == CellStyle.ShowMore
                    || second.cellStyle == CellStyle.SeparatorNoMargin
                    || second.cellStyle == CellStyle.SeparatorMarginTop16
                    || second.cellStyle == CellStyle.HeaderMore
                ) continue

                // после инлайн-виджета и кнопки разделитель без отступа
                val isLastInSectionFeedItem = (first.feedSource?.inlineWidget == true
                        || first.cellStyle == CellStyle.ShowMore)
                // Separators carry no source and no position; the no-margin variant follows an
                // item whose source is an inline widget.
                val item = DecoratorFeedItem(
                    null,
                    if (isLastInSectionFeedItem) CellStyle.SeparatorNoMargin else CellStyle.SeparatorMarginTop16,
                    null
                )

                items.add(i, item)
            }
        }
    }

    /**
     * Calls swapPosition(1) from the last index down to startIndex + 1, leaving startIndex itself
     * untouched; five loaders with startIndex 2 affect indices 4 and 3.
     */
    private fun shiftSourcePositions(startIndex: Int, list: ArrayList<FeedSourceLoader>) {
        for (i in list.size - 1 downTo startIndex + 1) {
            val lastLoader = list[i]
            lastLoader.source.swapPosition(1)
        }
    }

    /**
     * Numbers the given items in place after lastPosition before adding them; with lastPosition 7,
     * three items get 8, 9 and 10.
     */
    protected fun appendItems(newItems: List<FeedItem>) {
        var currentPosition = lastPosition
        for (newItem in newItems) {
            newItem.position = ++currentPosition
        }

        items.addAll(newItems)
    }

    /**
     * Places only the first item of each unplaced paginated loader at its computed index; the
     * loader is marked loaded even when it has no items.
     */
    protected open fun appendReadyItems() {
        for (loader in sources) {
            // добавляем только пейджинные лоадеры, которые еще не добавлены
            if (!loader.isPaginated || loader.isLoaded) continue

            val position = loader.source.calcPosition()
            // A position within the list is placed at once; one beyond the end waits if an
            // unmarked non-paginated loader before it could still fill the gap.
            if (position > items.size) {
                val lastItemPosition = lastPosition
                var toAdd = false
                var toLeave = false
                for (tempLoader in sources) {
                    if (tempLoader.isPaginated) {
                        continue
                    }
                    // toLeave is set by any non-paginated loader that is unmarked or reports
                    // hasNothingToLoad. toAdd needs an unmarked one positioned before this
                    // position, while this position is past lastPosition.
                    if (tempLoader.isLoaded && tempLoader.hasNothingToLoad) toLeave = true

                    if (!tempLoader.isLoaded && tempLoader.source.calcPosition() < position && position > lastItemPosition) {
                        toAdd = true
                    }

                    if (!tempLoader.isLoaded) {
                        toLeave = true
                    }
                }

                // позиция еще не достигнута, добавим позже
                if (toLeave && toAdd) {
                    // Returning instead of continuing leaves this and every later paginated loader
                    // for a later call.
                    return
                }
            }
            loader.setLoaded(true)

            if (loader.feedItems.isNotEmpty()) {
                val feedItem = loader.feedItems[0]
                // Position 0 and positions beyond the end append at the end; otherwise the item is
                // inserted at that index, pushing later items down.
                if (position == 0 || items.size < position) {
                    items.add(feedItem)
                } else {
                    items.add(position, feedItem)
                }
            }
        }
    }


    /**
     * Moves the branding loader's first item to index 0 and renumbers every item, separators
     * included, by index, so the item at index 5 gets position 5. Does nothing when the branding
     * loader has no items.
     */
    private fun insertBrandingFirst() {
        brandingLoader?.let { loader ->
            if (loader.feedItems.isEmpty()) return

            val brandingItem = loader.feedItems.first()

            // Удаляем из текущего местоположения
            items.remove(brandingItem)

            // Вставляем в начало списка
            items.add(0, brandingItem)

            // Обновляем позиции
            items.forEachIndexed { index, item ->
                item.position = index
            }
        }
    }

    /**
     * Blocks the calling thread until every loader has counted the latch down.
     */
    private class LatchAwaiter(private val latch: CountDownLatch) : Callable<Unit> {
        override fun call() {
            latch.await()
        }
    }

    /**
     * Runs onEnd and ignores the success value, as RunOnError ignores the throwable.
     */
    private class RunOnSuccess(private val onEnd: () -> Unit) : Consumer<Unit> {
        override fun accept(t: Unit) = onEnd()
    }

    private class RunOnError(private val onEnd: () -> Unit) : Consumer<Throwable> {
        override fun accept(e: Throwable) = onEnd()
    }
}
