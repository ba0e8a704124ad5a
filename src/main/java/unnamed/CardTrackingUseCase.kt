/*
 * Turns the records dataSource creates for an index into analytics impression events and hands
 * each one to tracker.track. Records are grouped by name and section, and each group gets one card
 * key from Filter.resolveCardKey. Two when passes on that key's type then decide how each record
 * becomes a RenritecAnalyticsCardEntity and which event class wraps the cards. Between the passes,
 * null cards are dropped and the rest are split by concrete entity class and chunked, so an event
 * never mixes card classes: 23 Content cards in a group give events of 10, 10 and 3. Keys or
 * records matching no branch produce nothing.
 */
package unnamed

import ru.renritec.analytics.core.ContentType
import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecAnalyticsCardEntity
import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecListTracker

/**
 * tracker receives every built event, settings is read only for SearchKey groups, and cardFactory
 * is only passed on to card-key resolution.
 */
class CardTrackingUseCase(
    private val tracker: EventBus,
    private val settings: Settings,
    private val cardFactory: CoroutineLauncher,
    listTracker: RenritecListTracker,
    private val dataSource: SerializableFactory,
) {

    /**
     * Returns without tracking anything when dataSource.create returns null or its values are
     * null; groups are handled in the order their first record appears, since groupBy keeps
     * insertion order.
     */
    suspend fun trackCards(index: be6) {
        // Records with equal EventParam, judged by its equals and hashCode, land in one group and
        // share one card key and one set of batches.
        dataSource.create(index)?.values
            ?.groupBy { EventParam(it.name(), it.section()) }
            ?.forEach { event ->
                val cardKey = event.key.let {
                    // Resolved once per group and reused for every record and batch in it, so a
                    // group whose key matches no branch is skipped as a whole.
                    Filter.resolveCardKey(
                        cardFactory = cardFactory,
                        sectionName = it.name,
                        sectionPosition = it.section,
                    )
                }

                // Branches are tested top to bottom, so a key matching several types takes the
                // first. Most content-like keys give Content with a ContentType built from the
                // record's live, short, type and format values. RalratixContentKey gives
                // ContentRalratix, and BannerKey gives a TvBanner of type banner whose link is the
                // image URL, or an empty string when that URL is null.
                event.value.map { record ->
                    when (cardKey) {
                        is CategoryKey -> RenritecAnalyticsCardEntity.Category(record.id(), record.name(), record.slug())
                        is ChannelKey -> RenritecAnalyticsCardEntity.Channel(record.id(), record.slug())
                        is TvChannelKey -> RenritecAnalyticsCardEntity.TvChannel(record.id(), record.slug())
                        is TvShowKey -> RenritecAnalyticsCardEntity.TvShow(record.id(), record.slug())
                        is ContentParams,
                        is ChannelVideosKey,
                        is EmptyKey,
                        is PlaylistKey,
                        is FlagKey,
                        is ArchiveKey,
                        is PersonKey,
                        is GroupKey,
                        is TitleKey,
                        is SearchKey -> RenritecAnalyticsCardEntity.Content(record.id(), record.slug(), ContentType.resolve(record.isLive(), record.isShort(), record.typeName(), record.formatName()))
                        is CatalogAllKey,
                        is ContentKey -> RenritecAnalyticsCardEntity.Content(record.id(), record.slug(), ContentType.resolve(record.isLive(), record.isShort(), record.typeName(), record.formatName()))
                        is VideoFeedKey -> RenritecAnalyticsCardEntity.Content(record.id(), record.slug(), ContentType.resolve(record.isLive(), record.isShort(), record.typeName(), record.formatName()))
                        is RalratixContentKey -> RenritecAnalyticsCardEntity.ContentRalratix(record.id(), record.slug(), ContentType.resolve(record.isLive(), record.isShort(), record.typeName(), record.formatName()))
                        is BannerKey -> RenritecAnalyticsCardEntity.TvBanner(
                            id = record.id(),
                            slug = record.slug(),
                            type = "banner",
                            link = record.imageUrl() ?: "",
                        )
                        is SearchCombinedKey,
                        is SearchVideoKey -> when {
                            // Search keys choose the card from the record's request path, not from
                            // the key: a path containing search/combined gives Channel, one
                            // containing search/video gives Content, and any other or null path
                            // gives null, so the record is dropped. The combined check comes
                            // first, so a path holding both substrings yields Channel.
                            record.requestPath()?.contains("search/combined") == true -> RenritecAnalyticsCardEntity.Channel(record.id(), record.slug())
                            record.requestPath()?.contains("search/video") == true -> RenritecAnalyticsCardEntity.Content(record.id(), record.slug(), ContentType.resolve(record.isLive(), record.isShort(), record.typeName(), record.formatName()))
                            else -> null
                        }
                        is ChannelKey2 -> RenritecAnalyticsCardEntity.Channel(record.id(), record.slug())
                        is MyPlaylistKey -> RenritecAnalyticsCardEntity.MyPlaylist(record.id(), record.slug())
                        else -> null
                    }
                }
                    .filterNotNull()
                    .groupBy { it::class }
                    .values
                    .mapNotNull { groupByType ->
                        // Карточки одного типа отправляются пачками не больше 10 штук
                        groupByType.chunked(10).mapNotNull { cards ->
                            when (cardKey) {
                                is CategoryKey -> CategoryImpressionEvent(
                                    sectionPosition = cardKey.sectionPosition,
                                    blockName = cardKey.blockName,
                                    position = cardKey.position,
                                    list = cards,
                                )
                                is ChannelKey -> ChannelImpressionEvent(
                                    sectionPosition = cardKey.sectionPosition,
                                    blockName = cardKey.blockName,
                                    position = cardKey.position,
                                    list = cards,
                                )
                                is VideoFeedKey -> VideoFeedImpressionEvent(cards)
                                is TvChannelKey -> CardListImpressionEvent(
                                    sectionPosition = cardKey.sectionPosition,
                                    blockName = cardKey.blockName,
                                    position = cardKey.position,
                                    list = cards,
                                )
                                is TvShowKey -> FeedImpressionEvent(
                                    sectionPosition = cardKey.sectionPosition,
                                    blockName = cardKey.blockName,
                                    position = cardKey.position,
                                    list = cards,
                                )
                                is ContentParams -> ContentImpressionEvent(
                                    categoryId = cardKey.getCategoryId(),
                                    position = cardKey.getPosition(),
                                    screenSlug = cardKey.getScreenSlug(),
                                    context = cardKey.getContext(),
                                    list = cards,
                                )
                                is CatalogAllKey -> CatalogAllEvent(
                                    sectionPosition = cardKey.sectionPosition,
                                    blockName = cardKey.blockName,
                                    sectionName = cardKey.sectionName,
                                    position = cardKey.position,
                                    list = cards,
                                )
                                is ContentKey -> MainTvForYouEvent(
                                    sectionPosition = cardKey.sectionPosition,
                                    blockName = cardKey.blockName,
                                    position = cardKey.position,
                                    authorizationStatus = cardKey.authorizationStatus,
                                    list = cards,
                                )
                                is PersonKey -> PersonImpressionEvent(
                                    sectionPosition = cardKey.sectionPosition,
                                    position = cardKey.position,
                                    list = cards,
                                )
                                is GroupKey -> GroupImpressionEvent(
                                    sectionPosition = cardKey.sectionPosition,
                                    position = cardKey.position,
                                    list = cards,
                                )
                                is ChannelVideosKey -> ChannelVideos(
                                    position = cardKey.position,
                                    records = cards,
                                )
                                is FlagKey -> FlagImpressionEvent(
                                    records = cards,
                                    sectionPosition = cardKey.sectionPosition,
                                )
                                // EmptyKey, ArchiveKey and ChannelKey2 are matched here by
                                // equality with that value rather than by is, while the first pass
                                // tests them with is.
                                EmptyKey -> EmptyImpressionEvent(
                                    records = cards,
                                )
                                is PlaylistKey -> PlaylistImpressionEvent(
                                    records = cards,
                                )
                                // Archive batches use the plain ImpressionsEvent and carry only
                                // the cards, with no key fields.
                                ArchiveKey -> ImpressionsEvent(
                                    records = cards,
                                )
                                is TitleKey -> TitleImpressionEvent(
                                    sectionPosition = cardKey.sectionPosition,
                                    records = cards,
                                )
                                is SearchVideoKey -> {
                                    // The query comes from the key, so every batch of the group
                                    // carries the same query.
                                    val query = cardKey.query

                                    when {
                                        // A batch holds one card class only, so it becomes
                                        // SearchChannelsEvent when its cards are Channel and
                                        // SearchEmptyEvent otherwise. For example, 12
                                        // search/combined and 3 search/video records give two
                                        // Channel batches of 10 and 2, both SearchChannelsEvent,
                                        // and one Content batch of 3 that becomes
                                        // SearchEmptyEvent.
                                        cards.any { it is RenritecAnalyticsCardEntity.Channel } -> {
                                            SearchChannelsEvent(query, cards)
                                        }
                                        else -> SearchEmptyEvent(query, cards)
                                    }
                                }
                                is SearchCombinedKey -> SearchChannelsEvent(cardKey.query, cards)
                                is RalratixContentKey -> RalratixContentImpressionEvent(
                                    screenSlug = cardKey.getScreenSlug(),
                                    position = cardKey.getPosition(),
                                    categoryId = cardKey.getCategoryId(),
                                    context = cardKey.getContext(),
                                    list = cards,
                                )
                                // Channel cards under ChannelKey2 go to ChannelEventAlt with no
                                // key fields, rather than to the ChannelImpressionEvent used for
                                // ChannelKey.
                                ChannelKey2 -> ChannelEventAlt(records = cards)
                                is BannerKey -> BannerImpressionEvent(records = cards)
                                is MyPlaylistKey -> PlaylistAltEvent(records = cards)
                                is SearchKey -> {
                                    // useContinueWatching is read for each batch. When it is true,
                                    // a SearchKey batch becomes a ContinueWatchingEvent with no
                                    // position. When it is false, it becomes a
                                    // SearchRecommendationVideo carrying the key's section
                                    // position.
                                    if (settings.useContinueWatching) {
                                        ContinueWatchingEvent(records = cards)
                                    } else {
                                        SearchRecommendationVideo(
                                            records = cards,
                                            sectionPosition = cardKey.sectionPosition,
                                        )
                                    }
                                }
                                else -> null
                            }
                        }
                    }
                    .flatten()
                    .forEach { event -> tracker.track(event) }
            }
    }

}
