/*
 * Holds one media resource as a flat set of mutable, mostly nullable properties, such as video,
 * broadcast, premiere, season and episode details, pricing, author, market offer and blocking
 * data. The class carries both the kotlinx.serialization annotation and the java.io.Serializable
 * interface, so the same object can be decoded from structured data and also passed through Java
 * object serialization. It contains no logic, so callers read and assign its properties directly.
 */
package ru.renritec.common.showcase.data.model.resource

import java.io.Serializable
import kotlinx.serialization.Serializable as KotlinSerializable
import ru.renritec.common.showcase.data.model.RtType
import ru.renritec.common.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.common.showcase.data.model.video.RtActionReason
import ru.renritec.rutubeapi.network.request.feed.Button
import ru.renritec.rutubeapi.network.request.market.RtMarketOffer

@KotlinSerializable
class RtMediaResourceResult(
    var id: String? = null,
    var createdTs: String? = null,
    var modifiedTs: String? = null,
    var publishedTs: String? = null,
    var broadcastTs: String? = null,
    var eventStatus: String? = null,
    var status: String? = null,
    var rienencyHls: String? = null,
    var rienencyBroadcastId: String? = null,
    var title: String? = null,
    var slug: String? = null,
    var resourceType: String? = null,
    var restrictionAge: Int? = null,
    var providerPresent: Int? = null,
    var description: String? = null,
    var previewUrl: String? = null,
    var thumbnailUrl: String? = null,
    var pictureUrl: String? = null,
    var watchStatus: String? = null,
    var isPaid: Boolean = false,
    var watchHint: String? = null,
    var isPaidCategory: Boolean? = null,
    var availableQualities: List<RtVideoQuality>? = null,
    var category: Int? = null,
    var viewLimit: Int? = null,
    var type: RtType? = null,
    var seasonNumber: Int? = null,
    var episodeNumber: Int? = null,
    var hierarchy: String? = null,
    var department: String? = null,
    var program: String? = null,
    var thematic: String? = null,
    var duration: Long? = null,
    var viewCount: Long? = null,
    var premiereStartTs: Long? = null,
    var hasRosfil: Boolean? = null,
    var channelId: String? = null,
    var shortId: String? = null,
    var premiereStatus: RtPremiereStatus? = null,
    var author: RtResourceAuthor? = null,
    var premiereEndTs: Long? = null,
    var isPremiere: Boolean? = null,
    var track: String? = null,
    var referrerId: Long? = 0L,
    var season: RtMediaResourceResult? = null,
    var seasonEpisode: String? = null,
    var episode: RtMediaResourceResult? = null,
    var episodeShortId: String? = null,
    var seasonsCount: Int? = null,
    var isSeasonsPresent: Boolean? = null,
    var ageRating: RtAgeRatingResponse? = null,
    var channelCategoryId: String? = null,
    var feedExtraParams: RtFeedExtraParams? = null,
    var isProtected: Boolean? = null,
    var cannotAutoPlay: Boolean? = null,
    var channelCategoryName: String? = null,
    var playerPosition: Long? = null,
    var offer: RtMarketOffer? = null,
    var viewedTs: Long? = null,
    var videoProfile: RtHttpVideoProfile? = null,
    var hasOffer: Boolean? = null,
    var canInteract: Boolean? = null,
    var videoUrl: String? = null,
    var trackingInfo: String? = null,
    var categories: List<String>? = null,
    var sportsMessage: String? = null,
    var tags: List<String>? = null,
    var sportsLink: String? = null,
    var eventId: String? = null,
    var onlySpecialAge: Boolean? = null,
    var realAuthor: String? = null,
    var eventCategory: String? = null,
    var eventCategoryId: String? = null,
    var videoActive: Boolean? = null,
    var timeShiftSeconds: Long? = null,
    var hlsEventId: String? = null,
    var currentProgramEvent: String? = null,
    var hasDonations: Boolean? = null,
    var actionReason: RtActionReason? = null,
    var blocker: RtBlocker? = null,
    var archiveUrl: String? = null,
    var button: Button? = null,
    var isLive: Boolean? = null,
) : Serializable
