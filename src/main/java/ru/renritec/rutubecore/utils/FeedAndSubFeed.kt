/*
 * Holds a feed and a sub-feed value together, and either one may be null.
 */
package ru.renritec.rutubecore.utils

data class FeedAndSubFeed(val feed: String?, val subFeed: String?)
