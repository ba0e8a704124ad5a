/*
 * Reworks a tab's source loaders so a profile banner can be shown alone. At construction, the
 * first promo source styled as "channel" is swapped for a ProfileSourceLoader. After the first
 * pages load, a 401 on the first loader's profile item clears every other result and stops paging,
 * so an unauthorized user sees only that item.
 */
package ru.renritec.app.network.tab

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.ProfileFeedItem
import ru.renritec.app.network.source.BaseSourceLoader
import ru.renritec.app.network.source.ProfileSourceLoader
import ru.renritec.app.network.style.segment34
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource

class ProfileTabLoader(
    sources: List<RtFeedSource>,
    executor: RtNetworkExecutor
) : DefaultTabLoader(sources, executor) {

    /**
     * Exceptions from the cast or from a null url are printed and swallowed. The swap happens
     * right before break, so a failure leaves every loader as it was.
     */
    init {
        try {
            for (i in 0 until sourceLoaders.size) {
                val source = (sourceLoaders[i] as BaseSourceLoader).getRtFeedSource()
                if (source.url!!.segment34(executor.endpoint.url) == "feeds/promo" && source.extraParams?.style == "channel") {// баннер профиля
                    sourceLoaders[i] = ProfileSourceLoader(source, executor)
                    source.inlineWidget = true
                    source.order_number = 0 //сделаем чтобы никто не мешал
                    break
                }
            }
        } catch (e: Exception) { //если в promo не оно
            e.printStackTrace()
        }
    }

    override fun loadAllFirstPages(onFinish: (List<FeedItem>) -> Unit) {
        super.loadAllFirstPages {
            val profile = getProfile()
            // On a 401, loaders from index 1 on are stopped, cleared and flagged added, and the
            // profile item becomes the only result.
            if (profile != null && profile.profleResponse?.code == 401) {
                loadedItems.clear()
                for (i in 1 until sourceLoaders.size) {
                    (sourceLoaders[i] as BaseSourceLoader).stopAndClear()
                    (sourceLoaders[i] as BaseSourceLoader).added = true // очистим загрузчики
                }
                loadedItems.add(profile)
                onFinish(listOf(profile))
            } else onFinish(it)
        }
    }

    override fun haveMore(): Boolean {
        if (getProfile()?.profleResponse?.code == 401) return false //если не авторизован подгрузки не будет
        return super.haveMore()
    }

    /**
     * Returns the first item loaded by loader 0, or null when there is no such loader or it has
     * loaded nothing.
     */
    private fun getProfile(): ProfileFeedItem? {
        return (sourceLoaders.getOrNull(0) as BaseSourceLoader?)?.loadedItems_2?.getOrNull(0) as ProfileFeedItem?
    }
}
