/*
 * Runs a two-phase search over the keys in SearchParams and returns one PendingResult per distinct
 * key. fetchResults runs searchAndMerge in its own IO scope, while searchAndMerge registers every
 * key, queries PrimarySearch for titles and ids, then queries SecondarySearch for packages and
 * package titles. Each response is passed to the matching entry's target, and the map is shared by
 * both phases.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * 搜索结果获取器
 */
class SearchFetcher {

    /**
     * 在独立作用域中执行搜索；被取消时返回空列表，结束后取消该作用域的 Job
     */
    suspend fun fetchResults(
        searchParams: SearchParams,
        forceRedirect: Boolean,
        isStrictlyRedirect: Boolean,
        forceNative: Boolean,
        looseValidation: Boolean,
        provider: SearchObserver,
        callback: SearchCallback
    ): List<PendingResult> {
        // The job belongs to this call alone and is cancelled in finally, so the async work cannot
        // outlive fetchResults.
        val job = SupervisorJob()
        val boundedScope = CoroutineScope(Dispatchers.IO + job)

        return try {
            val deferredResult: Deferred<List<PendingResult>> = boundedScope.async {
                searchAndMerge(
                    searchParams,
                    forceRedirect,
                    isStrictlyRedirect,
                    forceNative,
                    looseValidation,
                    provider,
                    null
                )
            }
            // Exceptions from searchAndMerge other than cancellation are rethrown here to the
            // caller.
            deferredResult.await()
        } catch (e: CancellationException) {
            emptyList()
        } finally {
            job.cancel()
        }
    }

    suspend fun searchAndMerge(
        searchParams: SearchParams,
        forceRedirect: Boolean,
        isStrictlyRedirect: Boolean,
        forceNative: Boolean,
        looseValidation: Boolean,
        provider: SearchObserver,
        listener: ResultListener?
    ): List<PendingResult> {
        // Each base list is joined with its extra list, and duplicates are kept until the toSet
        // calls below.
        val flowTitles = searchParams.titles + searchParams.extraTitles
        val flowIds = searchParams.ids + searchParams.extraIds
        val flowPkgs = searchParams.packages + searchParams.extraPackages
        val packageTitles = searchParams.packageTitles + searchParams.extraPackageTitles

        // 为每个去重后的键登记初始结果
        val workMap = LinkedHashMap<String, PendingResult>()

        (flowTitles + flowPkgs).toSet().toList().forEach { key ->
            workMap[key] = PendingResult(101.toByte(), key, SearchResultData())
        }
        (flowIds + packageTitles).toSet().toList().forEach { key ->
            workMap[key] = PendingResult(100.toByte(), key, SearchResultData())
        }

        // A zero or negative delay returns at once.
        delay(searchParams.delayMillis)

        if (listener != null) throw NullPointerException()

        // 第一阶段：单个键的失败只被忽略，不中断循环
        val queuedSearchTitles = ArrayList<String>()

        // toSet keeps first-seen order, so a key that is both a title and an id is searched only
        // once. A failure for one key, from the search call through accept, is dropped by
        // runCatching, and the loop moves on.
        for (title in (flowTitles + flowIds).toSet().toList()) {
            runCatching {
                val q = searchParams.pageSize
                val m = searchParams.page
                val ext = searchParams.sort
                // The fifth argument is 6 when isStrictlyRedirect is set and 1 otherwise.
                val hDayBonus = if (isStrictlyRedirect) 6 else 1

                val responseResult = PrimarySearch.search(
                    q,
                    m,
                    ext,
                    262144,
                    hDayBonus,
                    ListCollector(queuedSearchTitles, listener, 0.toByte()),
                    provider,
                    title,
                    forceNative
                )

                // Every title and id was registered above, so this lookup finds an entry, and only
                // target can be null.
                val pending = workMap[title]
                val data = when (responseResult) {
                    // NoResult gives status 1 with zero elapsed time. A response gives status 0,
                    // its elapsed time and code, its total, and one-element start and end lists.
                    NoResult -> SearchResultData(primaryStatus = 1, primaryElapsed = 0L)
                    is SearchResponse -> SearchResultData(
                        primaryStatus = 0,
                        primaryElapsed = responseResult.elapsed,
                        primaryCode = responseResult.code,
                        primaryStarts = arrayListOf(responseResult.start),
                        primaryEnds = arrayListOf(responseResult.end),
                        primaryTotal = responseResult.total
                    )
                }
                pending?.target?.accept(data)
            }
        }

        if (listener != null) throw NullPointerException()

        // With forceRedirect, the phases are separated by a second wait of the same length.
        if (forceRedirect) {
            delay(searchParams.delayMillis)
        }

        // 第二阶段
        val queuedPackageTitles = ArrayList<String>()

        // Packages and package titles go to SecondarySearch, with the fifth argument chosen by
        // looseValidation instead of isStrictlyRedirect.
        for (title in (flowPkgs + packageTitles).toSet().toList()) {
            runCatching {
                val t = searchParams.category
                val q = searchParams.pageSize
                val m = searchParams.page
                val ext = searchParams.sort
                val hDayBonus = if (looseValidation) 6 else 1

                val responseResult = SecondarySearch.search(
                    t,
                    q,
                    m,
                    ext,
                    hDayBonus,
                    ListCollector(queuedPackageTitles, listener, 1.toByte()),
                    provider,
                    title,
                    forceNative
                )

                // The entry here is the one shared with phase one. If a key is both a title and a
                // package, its target receives a primary result and then a secondary one.
                val pending = workMap[title]
                val data = when (responseResult) {
                    NoResult -> SearchResultData(secondaryStatus = 1, secondaryElapsed = 0L)
                    is SearchResponse -> SearchResultData(
                        secondaryStatus = 0,
                        secondaryElapsed = responseResult.elapsed,
                        secondaryCode = responseResult.code,
                        secondaryStarts = arrayListOf(responseResult.start),
                        secondaryEnds = arrayListOf(responseResult.end),
                        secondaryTotal = responseResult.total
                    )
                }
                pending?.target?.accept(data)
            }
        }

        if (listener != null) throw NullPointerException()

        // Order follows first registration. A key like "a" that is both a title and an id is
        // inserted with 101, then overwritten with 100 in the same slot.
        return workMap.values.toList()
    }
}
