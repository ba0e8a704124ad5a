package ru.renritec.rutubecore.model.feeditems

import java.io.Serializable

/**
 * The section of a feed that an item stands in (written from its readers): the feed presenter
 * plays the items after a clicked one in the same section, the container row keys its scroll
 * tracker by sectionId and the stub row shows the section's title.
 */
class FeedItemSection(
    val sectionId: String?,
    val title: String?,
    val items: List<DefaultFeedItem>
) : Serializable
