/*
 * Sorts a list into an AnalyticsListSource by matching substrings in its feed URL and site URL,
 * together with the screen name, whether the list is inlined, the model name and the style.
 * resolve returns null when both URLs are null, and otherwise runs one ordered when where each
 * branch returns, so the first match wins and the order of branches is part of the rules. Narrow
 * patterns such as "/feeds/originals" or "/feeds/news" come before broad ones such as "/feeds/",
 * which would otherwise claim them. One id is worked out up front and reused as the category,
 * content list or channel id. Login state is read through a lambda, and only by the notifications
 * rule.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec

import ru.renritec.analytics.core.model.AnalyticsPreparedParams
import ru.renritec.analytics.core.utils.containsSubstring
import ru.renritec.analytics.core.utils.isPangolinUrl
import ru.renritec.analytics.core.utils.parseFeedId
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSource
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSourceResolver

/**
 * isLoggedIn is a function, so the login state is read fresh on each resolve call and is never
 * captured at construction.
 */
internal class RenritecAnalyticsListSourceResolverInternal(private val isLoggedIn: () -> Boolean) :
    AnalyticsListSourceResolver {
    /**
     * Some arguments serve a single rule: authorId only PlayList, channelId only SearchContent,
     * and isTvBuild only one path into Selection. searchQuery is read only by the search rules.
     */
    override fun resolve(
        feedUrl: String?,
        siteUrl: String?,
        authorId: String?,
        channelId: String?,
        screenName: String?,
        isListInlined: Boolean,
        position: Int,
        internalId: Int?,
        searchQuery: String?,
        modelName: String?,
        style: String?,
        isTvBuild: Boolean,
    ): AnalyticsListSource? {
        // True when at least one of the two URLs is present.
        val isUrlsAvailable = !(feedUrl == null && siteUrl == null)

        // With no URL at all, nothing is classified. This includes rules that look only at
        // screenName, such as Subscriptions.
        if (!isUrlsAvailable) {
            return null
        }
        // The feed URL's parsed id comes first, then internalId, then an empty string. For
        // example, a null feed URL with internalId 42 gives "42". Later rules treat an empty id as
        // having no id at all.
        val id: String = feedUrl?.let { it.parseFeedId() }
            ?: internalId?.toString()
            ?: ""
        // Holds whichever URLs are non-null, so that containsSubstring can test both in a single
        // call.
        val apiUrls = listOfNotNull(feedUrl, siteUrl)
        // shorts ralratix конкретная карусель с шортсами в ленте шортсов
        when {

            // A shorts feed on the ralratix path is checked first so that no later URL rule claims
            // it.
            feedUrl?.let { url ->
                url.contains("origin_type=rshorts") && url.contains("/mobile/ralratix")
            } == true -> {
                // Built only from screenName, to supply the slashed screen slug and the event
                // element location for the shorts event.
                val analyticsParams = AnalyticsPreparedParams(screenName = screenName)
                return RenritecAnalyticsListSource.ShortsRalratix(
                    screenSlug = analyticsParams.screenNameWithSlashFirst,
                    position = position,
                    contentListId = id,
                    eventElementLocation = analyticsParams.eventElementLocation,
                )
            }

            // The notifications feed is classified only for a logged-in user. When logged out, the
            // same URL goes on to the later branches.
            feedUrl?.let {
                it.contains("/notifications/") && isLoggedIn.invoke()
            } == true -> {
                // The notifications source carries no fields, so the matching scroll event holds
                // only cards.
                return RenritecAnalyticsListSource.ProfileNotifications
            }

            // category namespace
            // каруселька на канале с группой видео
            siteUrl?.contains("/feeds/originals") == true && isListInlined -> {
                // This needs an inlined list. It has to come before the broad "/feeds/" Content
                // rule, or original-series carousels would be reported as Content.
                return RenritecAnalyticsListSource.Channel(
                    screenSlug = screenName,
                    categoryId = id,
                    position = position,
                )
            }

            // подборка tv-channel в блоке tv channel
            (siteUrl?.contains("/feeds/news") == true || siteUrl?.contains("/feeds/tvchannels") == true)
                    && isListInlined -> {
                // The siteUrl check must come before isTvShow, because "/feeds/tvchannels" also
                // contains "/feeds/tv" and would otherwise count as a TV show.
                return RenritecAnalyticsListSource.TvChannel(
                    screenSlug = screenName,
                    categoryId = id,
                    position = position,
                )
            }

            // подборка тв-шоу в блоке tv show
            isTvShow(
                feedUrl = feedUrl,
                siteUrl = siteUrl,
                isListInlined = isListInlined,
            ) -> {
                // All three category-style sources share screenName, id and position, so only the
                // chosen type tells them apart.
                return RenritecAnalyticsListSource.TvShow(
                    screenSlug = screenName,
                    categoryId = id,
                    position = position,
                )
            }

            // tv namespace

            // подборка банеров в блоке tv banner
            (isPangolinUrl(feedUrl) && modelName == "promogroup" && style == "tvbanners" ||
                    modelName == "promogroup" && style == "promo_banner" ||
                    apiUrls.containsSubstring("style=tvbanners")) && isListInlined -> {
                // The three banner alternatives are grouped in brackets so that isListInlined
                // applies to each of them. For example, modelName "promogroup" with style
                // "promo_banner" on an inlined list gives TvBanner whatever the URLs are.
                return RenritecAnalyticsListSource.TvBanner
            }

            // каруселька в разделе категории
            isPangolinUrl(feedUrl) && modelName == "subscriptiontvseries" ||
                    apiUrls.containsSubstring(
                        "/feeds/serials",
                        "/feeds/ugc/movies/",
                        "feeds/promogroup/",
                        "feeds/cardgroup/",
                    ) && isListInlined -> {
                // tv-серии ЗРД
                return RenritecAnalyticsListSource.Category(
                    screenSlug = screenName,
                    categoryId = id,
                    position = position,
                )
            }

            // уроки
            (modelName == "subscriptiontvseries" || modelName == "cardgroup") && !isListInlined -> {
                // A non-inlined subscriptiontvseries list gets here only when the feed URL is not
                // a Pangolin URL. That is because the Category rule above accepts that pairing
                // without checking isListInlined, since && binds tighter than ||. Returning null
                // stops later rules such as Selection from claiming these lists.
                return null
            }

            // какруселька на главной с видосами, в плейлисте, подбоорка видео на главной с видосами,
            // главная канала на ПК и мобилках, превью плейлиста, подборка при просмотре видео "Ещё",
            // рекомендации, плейлисты на канале, "Смотрите далее" в прогрессе просмотра на ПК и мобилках,
            (isPangolinUrl(feedUrl) && (siteUrl.isNullOrEmpty() || modelName == "playlist") ||
                    apiUrls.containsSubstring(
                        "/feeds/",
                        "/tags/video/",
                        "/video/person",
                        "/video/list/recommendation",
                        "/video/list/history",
                        "/video/list/uprefs",
                        "/metainfo/tv/",
                        "/video/category/",
                        "video/history",
                        "subscription/video",
                        "subscriptions/videos",
                        "playlist/custom",
                        "video/stream"
                    )
                    ) && isListInlined -> {
                // This is the broad fallback for inlined lists. An empty id becomes a null
                // categoryId: an inlined list with no feed id and no internalId reports categoryId
                // null.
                return RenritecAnalyticsListSource.Content(
                    screenSlug = screenName,
                    categoryId = id.ifEmpty { null },
                    position = position,
                )
            }

            // просмотр плейлиста
            feedUrl?.contains("playlist/custom") == true && screenName?.contains("channel") == false
                    && !isListInlined
                    && !authorId.isNullOrEmpty() -> {
                // The guard makes sure authorId is non-empty. A null screenName makes
                // contains(...) == false fail, so playlists with no screen name are not matched
                // here.
                return RenritecAnalyticsListSource.PlayList(
                    channelId = authorId,
                    playListId = id,
                )
            }

            // подборка при просмотре тега/дополнительный фид при просмтоте тега и
            // "рекомендовано" при просмотре видео на телефоне
            (isPangolinUrl(feedUrl) && siteUrl.isNullOrEmpty() && !isTvBuild
                    ||
                    apiUrls.containsSubstring(
                        "/tags/video/",
                        "video/stream",
                        "video/list/recommendation"
                    )) &&
                    !isListInlined -> {
                // isTvBuild excludes only the Pangolin path that has no site URL. A TV build whose
                // URL holds "/tags/video/" still resolves to Selection.
                return RenritecAnalyticsListSource.Selection(
                    screenSlug = screenName,
                    contentListId = id,
                )
            }

            // видео на канале
            feedUrl?.contains("video/person") == true && screenName?.contains("/videos") == true
                    && id.isNotEmpty() -> {
                // Here the parsed feed id is the channel id, so it must be non-empty. A
                // "video/person" feed with an empty id goes on to OwnVideos instead.
                return RenritecAnalyticsListSource.ChannelVideos(
                    channelId = id,
                )
            }

            // история
            feedUrl?.contains("video/history") == true -> {
                // The same "origin_type=rshorts" marker as in the ShortsRalratix rule marks a
                // shorts history. The smart cast makes feedUrl non-null here.
                return RenritecAnalyticsListSource.History(
                    isShortsScreen = feedUrl.contains("origin_type=rshorts"),
                )
            }

            // лента?
            feedUrl?.contains("playlist/future") == true -> {
                // The feed source has no fields, so the matching event holds only cards.
                return RenritecAnalyticsListSource.Feature
            }


            // свои видео
            feedUrl?.contains("video/person") == true && id.isEmpty() -> {
                // This pairs with ChannelVideos: the same URL with no id at all means the user's
                // own videos. A person feed with an id but no "/videos" screen matches neither
                // rule.
                return RenritecAnalyticsListSource.OwnVideos
            }

            // подписки (upd namespace)
            feedUrl?.contains("subscription/cards") == true -> {
                // A subscription cards feed is matched on the URL alone, whatever the screen or
                // inlining.
                return RenritecAnalyticsListSource.SubscriptionChannels
            }

            // все подписки
            screenName?.contains("/subscriptions") == true && !isListInlined -> {
                // Only the screen name is checked here. Some URL must still be present because of
                // the early return above.
                return RenritecAnalyticsListSource.Subscriptions(
                    screenSlug = screenName,
                )
            }

            // поиск видео
            feedUrl?.contains("search/video") == true -> {
                // The video search is checked before the combined search, so a URL holding both
                // substrings resolves to SearchContent.
                return RenritecAnalyticsListSource.SearchContent(
                    channelId = channelId,
                    searchQuery = searchQuery,
                )
            }

            // поиск каналов
            feedUrl?.contains("search/combined") == true -> {
                // The channel search keeps only the query. Which card each item gets is later
                // decided per item from its own URL.
                return RenritecAnalyticsListSource.SearchChannels(
                    searchQuery = searchQuery,
                )
            }

            // мои плейлисты
            feedUrl?.contains("playlist/favorite") == true -> {
                // A favourite playlist feed is matched by URL alone and carries no fields.
                return RenritecAnalyticsListSource.MyPlaylist
            }

            // рекомендации в canal-е трансляции
            (feedUrl?.contains("live=record") == true ||
                    feedUrl?.contains("live=stream") == true) &&
                    screenName?.contains("stream") == true && isListInlined -> {
                // An inlined live record or stream list on a stream screen is reported as Content,
                // the same way as the broad inlined rule above.
                return RenritecAnalyticsListSource.Content(
                    screenSlug = screenName,
                    categoryId = id.ifEmpty { null },
                    position = position,
                )
            }

            // "смотрите также" в трансляции
            feedUrl?.contains("live=record") == true && screenName?.contains("stream") == true -> {
                // Reached only when the rule above did not match, such as a non-inlined record
                // list. A non-inlined "live=stream" list is not caught here and goes on down.
                return RenritecAnalyticsListSource.Selection(
                    screenSlug = screenName,
                    contentListId = id,
                )
            }

            // похожие видео на странице результатов поиска
            screenName?.contains("/search") == true &&
                    feedUrl?.contains("/v2/video/recommendation/main") == true -> {
                // Both conditions must hold, so the same recommendation feed on any screen without
                // "/search" is not matched.
                return RenritecAnalyticsListSource.SearchRecommendationVideos(
                    searchQuery = searchQuery,
                )
            }

            // лайкнула видео
            feedUrl?.contains("v2/reactions/videos/liked") == true -> {
                // This is the last URL rule. Liked videos are matched by URL alone.
                return RenritecAnalyticsListSource.LikedVideos
            }

            else -> {
                // Lists that match no rule give null, and the scroll factory also returns null for
                // a null source.
                return null
            }
        }
    }

    /**
     * Returns true in either of two cases: the first needs no inlining, the second needs an
     * inlined list.
     */
    fun isTvShow(
        feedUrl: String?,
        siteUrl: String?,
        isListInlined: Boolean,
    ): Boolean {
        // && binds tighter than ||. A feed URL holding "/resource/tv" with a site URL holding
        // "/tags/video" is a TV show even when not inlined, while a "/feeds/tv" site URL counts
        // only when inlined.
        return feedUrl?.contains("/resource/tv") == true && siteUrl?.contains("/tags/video") == true ||
                siteUrl?.contains("/feeds/tv") == true && isListInlined
    }
}
