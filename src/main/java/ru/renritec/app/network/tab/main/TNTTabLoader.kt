/*
 * Loads a TV-style tab whose sources are restyled in the constructor. It then fetches the first
 * page of every source in parallel. A latch is counted down by each source callback and awaited on
 * an io thread, and the merge runs on the main thread whether or not that wait fails. Non-inline
 * sources are appended in order, with optional header and show-more cells, until one can still
 * page. Inline sources are slotted in at their computed positions.
 */
package ru.renritec.app.network.tab.main

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import ru.renritec.app.model.feeditems.DecoratorFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.network.style.CellStyle
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource

class TNTTabLoader(loaders: List<RtFeedSource>, executor: RtNetworkExecutor) :
    DefaultTabLoader(emptyList(), executor) {
    /**
     * Inline sources get the tntfeed style, and tv/metainfo ones also stop being inline, so they
     * are later appended like normal sources. The passed source objects themselves are changed.
     */
    init {
        loaders.forEach {
            if (it.inlineWidget == true) {
                if (it.content_type?.model == "tv" && it.content_type?.app_label == "metainfo") {
                    it.inlineWidget = false
                }
                if (it.extraParams == null) {
                    it.extraParams = RtFeedExtraParams(style = "tntfeed")
                } else {
                    it.extraParams?.style = "tntfeed"
                }
            }
        }
        sourceLoaders.addAll(loaders.map { loaderForSource(it) })
    }

    override fun loadAllFirstPages(onFinish: (List<FeedItem>) -> Unit) {
        // The tab is cleared before every reload; if work is still flagged afterwards, the caller
        // gets an empty list at once.
        stopAndClear()
        if (isWorking()) {
            onFinish(arrayListOf())
            return
        }
        if (setWorking(true)) {
            // One count per source, so the wait ends only after every loadNextPage callback has
            // fired.
            val latch = CountDownLatch(sourceLoaders.size)
            for (loader in sourceLoaders) {
                loader.loadNextPage { latch.countDown() }
            }

            // A new list is built from loadedItems, so later merges do not change what the caller
            // received.
            val onEnd: () -> Unit = {
                setWorking(false)
                addResources()
                onFinish(ArrayList(loadedItems))
            }
            Single.fromCallable {
                latch.await()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onEnd()
                    },
                    {
                        onEnd()
                    }
                )
        }
    }

    private fun addResources() {
        for (loader in sourceLoaders) {
            if (loader.isInline) continue
            // Stops at the first added source that can still page, so later sources wait until it
            // is exhausted; finished ones are skipped.
            if (loader.isAdded && loader.haveMore()) {
                break
            } else if (!loader.isAdded) {
                loader.isAdded = true

                // A header is added only for named sources that loaded items, placed after the
                // current maximum position.
                if (loader.rtFeedSource.extraParams?.name != null && loader.loadedItems.isNotEmpty()) {
                    loadedItems.add(
                        DecoratorFeedItem(
                            loader.rtFeedSource,
                            CellStyle.Header,
                            maxPosition() + 1
                        )
                    )
                }

                appendNonInlineItems(loader.loadedItems)

                // A source limited to one page gets a show-more cell after its items.
                if (loader.rtFeedSource.extraParams?.pageLimit == 1) {
                    loadedItems.add(
                        DecoratorFeedItem(
                            loader.rtFeedSource,
                            CellStyle.ShowMore,
                            maxPosition() + 1
                        )
                    )
                }

                // Inline sources are retried after each appended source, so those whose slot now
                // fits are inserted in order.
                addInlineResources()

                if (loader.haveMore()) {
                    break
                }
            }
        }
        // This final pass places inline sources that fit after the loop ends, and separators are
        // added last.
        addInlineResources()
        addSeparators()
    }

    override fun addInlineResources() {
        for (loader in sourceLoaders) {
            if (!loader.isInline || loader.isAdded) continue

            val position = loader.rtFeedSource.calcPosition() ?: continue
            // An inline source beyond the current end waits while any non-inline source can still
            // page. Otherwise it keeps its position if that lies past the end, and goes right
            // after the end if not. For example, with max 25, position 40 goes at 40 and position
            // 10 goes at 26.
            if (position > maxPosition() && anyNonInlineResourceHaveMore()) {
                continue
            }
            // The source is marked added even when it loaded nothing, so an empty inline source is
            // not retried.
            loader.isAdded = true
            if (loader.loadedItems.isNotEmpty()) {
                insertInlineAtPosition(
                    if (position > maxPosition()) position else maxPosition() + 1,
                    loader.loadedItems[0]
                )
            }
        }
    }

}
