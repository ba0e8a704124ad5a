/*
 * Supplies fixed header items for a few feed sections, chosen by the request url. getData first
 * classifies the url with getType, then builds the whole section-to-items map with getStaticData
 * and picks the entry for that type. The map is rebuilt on every call, reading string resources
 * and RtApp.component each time, so both must be ready before getData runs.
 */
package ru.renritec.app.model.datasource

import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.model.StaticItems
import ru.renritec.app.ui.model.StaticItems.Companion.AdditionalStrategy.ORIGINAL_DATA_HEADER
import ru.renritec.core.ResourcesProvider
import ru.renritec.app.model.feeditems.DecoratorFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource

class StaticDataSourceImpl(
    private val resourcesProvider: ResourcesProvider,
) : StaticDataSource {

    override fun getData(url: String): List<StaticItems> {
        val staticData = getStaticData()
        val type = getType(url)
        return staticData[type] ?: emptyList()
    }

    /**
     * These are the sections that have a static header; UNKNOWN covers every url that none of the
     * getType patterns match.
     */
    enum class StaticDataType {
        SUBSCRIPTIONS,
        HISTORY,
        WATCH_LATER,
        LIKED_VIDEOS,
        PLAYLISTS,
        UNKNOWN
    }


    /**
     * Plain substring tests are checked top to bottom, so the first matching pattern wins,
     * whatever the host or query. For example, "/api/playlist/future?page=2" gives WATCH_LATER,
     * and a url holding no pattern gives UNKNOWN.
     */
    fun getType(url: String): StaticDataType {
        return when {
            url.contains("subscription/cards") -> StaticDataType.SUBSCRIPTIONS
            url.contains("video/history") -> StaticDataType.HISTORY
            url.contains("playlist/future") -> StaticDataType.WATCH_LATER
            url.contains("v2/reactions/videos/liked") -> StaticDataType.LIKED_VIDEOS
            url.contains("metainfo/playlist/favorite") -> StaticDataType.PLAYLISTS
            else -> StaticDataType.UNKNOWN
        }
    }


    /**
     * Each of the five known types maps to one StaticItems with the ORIGINAL_DATA_HEADER strategy,
     * wrapping one DecoratorFeedItem whose feed source carries only a localized title. HISTORY
     * alone uses the historyHeader cell style, and the other four use header(). Titles are
     * resolved through resourcesProvider at call time, so they follow the resources current at
     * that moment.
     */
    fun getStaticData(): Map<StaticDataType, List<StaticItems>> {
        return mapOf(
                StaticDataType.SUBSCRIPTIONS to listOf(
                    StaticItems(
                        strategy = ORIGINAL_DATA_HEADER,
                        items = listOf(
                            DecoratorFeedItem(
                                feedSource = RtFeedSource(
                                    name = resourcesProvider.getString(R.string.subscription_channel),
                                ),
                                cellStyle = RtApp.component.cellStyleProvider.header(),
                                null
                            )
                        )
                    )
                ),
                StaticDataType.HISTORY to listOf(
                    StaticItems(
                        strategy = ORIGINAL_DATA_HEADER,
                        items = listOf(
                            DecoratorFeedItem(
                                feedSource = RtFeedSource(
                                    name = resourcesProvider.getString(R.string.my_history),
                                ),
                                cellStyle = RtApp.component.cellStyleProvider.historyHeader(),
                                null
                            )
                        )
                    )
                ),
                StaticDataType.WATCH_LATER to listOf(
                    StaticItems(
                        strategy = ORIGINAL_DATA_HEADER,
                        items = listOf(
                            DecoratorFeedItem(
                                feedSource = RtFeedSource(
                                    name = resourcesProvider.getString(R.string.my_watch_later),
                                ),
                                cellStyle = RtApp.component.cellStyleProvider.header(),
                                null
                            )
                        )
                    )
                ),
                StaticDataType.LIKED_VIDEOS to listOf(
                    StaticItems(
                        strategy = ORIGINAL_DATA_HEADER,
                        items = listOf(
                            DecoratorFeedItem(
                                feedSource = RtFeedSource(
                                    name = resourcesProvider.getString(R.string.main_menu_liked_videos_title),
                                ),
                                cellStyle = RtApp.component.cellStyleProvider.header(),
                                null
                            )
                        )
                    )
                ),
                StaticDataType.PLAYLISTS to listOf(
                    StaticItems(
                        strategy = ORIGINAL_DATA_HEADER,
                        items = listOf(
                            DecoratorFeedItem(
                                feedSource = RtFeedSource(
                                    name = resourcesProvider.getString(R.string.my_playlists),
                                ),
                                cellStyle = RtApp.component.cellStyleProvider.header(),
                                null
                            )
                        )
                    )
                )
            )
    }

}
