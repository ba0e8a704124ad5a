/*
 * Handles a successful page load for a feed loader. It stores the response code and body on the
 * loader and maps the results on the default options. onFinish gets null when the loader has no
 * state or the mapping yields nothing, and otherwise gets the results. For recommendation and
 * video-search URLs, ad entries are inserted into the results before they are appended to
 * loader.items. storage.offset carries the next ad position across pages.
 */
package unnamed

import ru.renritec.showcase.data.model.resource.RtResourceResponse

internal class ResourceLoadCoroutine(
    private val loader: FeedPageLoader,
    private val successResponse: RtResourceResponse,
    private val requestUrl: String,
    private val onFinish: Function1<List<Any>?, Unit>
) : SuspendFunction0<Unit> {

    override suspend fun invoke() {
        loader.statusCode = successResponse.code
        loader.response = successResponse
        if (loader.state == null) {
            onFinish(null)
            return
        }
        val results = runIn(DefaultValues.defaultOptions, ResourceResultMapperLambda(loader, successResponse, null))
        if (results.isEmpty()) {
            onFinish(null)
            return
        }
        if (requestUrl.contains("tab_main_recommend")) {
            val feed = loader.items
            val ctx = loader.storage
            val ads = feed.filterIsInstance<RecommendEntry>()
            val empty = ads.isEmpty()
            val ad = ctx.adsConfig
            val idx = ctx.offset
            val step = ctx.feedConfig

            // An interval of 0 inserts one ad at the offset, but only while the feed holds no
            // RecommendEntry yet.
            if (ad != null && !(!empty && ad.interval == 0)) {
                if (ad.interval == 0) {
                    results.add(idx + 0, RecommendEntry(ad.code, ctx.offset, step))
                } else if (idx >= results.size) {
                    // The next ad slot is past this page, so the offset is moved into the next
                    // page: offset 12 with 10 results leaves 2.
                    ctx.offset -= results.size
                } else {
                    results.add(idx + 0, RecommendEntry(ad.code, ctx.offset, step))
                    // Ads repeat every interval+1 positions. With offset 2, interval 4 and 10
                    // results, ads go in at 2 and 7. The size is then 12, so j=12 stops the loop
                    // and the offset becomes 0.
                    var j = ctx.offset + ad.interval + 1
                    while (j < results.size) {
                        results.add(j, RecommendEntry(ad.code, j, step))
                        j += ad.interval + 1
                    }
                    ctx.offset = j - results.size
                }
            }
            feed.addAll(results)
        } else if (requestUrl.contains("search/video")) {
            val feed = loader.items
            val ctx = loader.storage
            val ads = feed.filterIsInstance<SearchEntry>()
            // Here `empty` is true when the feed already holds SearchEntry items.
            val empty = !ads.isEmpty()
            val willReset = false

            if (willReset) {
                val tablet = ctx.context.isTablet()
                val orient = ctx.context.resources.configuration.orientation
                ctx.stride = when {
                    !tablet -> 1
                    orient == android.content.res.Configuration.ORIENTATION_LANDSCAPE -> 3
                    else -> 2
                }
                val c = ctx.adsConfig
                if (c != null) ctx.offset = c.startIndex * ctx.stride
            }

            val ad = ctx.adsConfig
            val type = ctx.cardType
            val stride = ctx.stride
            val step = ctx.feedConfig

            // Ads need a nonzero card type and an ad config. An interval of 0 adds an ad only
            // while the feed has no SearchEntry.
            if (type != null && type.toInt() != 0 && ad != null && (!empty || ad.interval != 0)) {
                val idx = ctx.offset
                if (ad.interval == 0) {
                    results.add(idx, SearchEntry(ad.code, type.toInt(), ctx.offset, step))
                } else if (idx >= results.size) {
                    ctx.offset -= results.size
                } else {
                    results.add(idx, SearchEntry(ad.code, type.toInt(), ctx.offset, step))
                    // The spacing scales with the stride: interval 2 and stride 3 put ads 7
                    // positions apart.
                    var k = ctx.offset + ad.interval * stride + 1
                    while (k < results.size) {
                        results.add(k, SearchEntry(ad.code, type.toInt(), k, step))
                        k += ad.interval * stride + 1
                    }
                    ctx.offset = k - results.size
                }
            }
            feed.addAll(results)
        } else {
            loader.items.addAll(results)
        }
        // This call receives the results, including any inserted ads.
        onFinish(results)
    }
}
