package ru.renritec.rutubecore.model.feeditems

/**
 * A catalog category item (written from its callers): the root presenter opens it like a tabs
 * item, the feed list tells a main category (no subcategory id) from a catalog subcategory.
 */
interface CategoryFeedItem {
    val subcategoryId: String?
}
