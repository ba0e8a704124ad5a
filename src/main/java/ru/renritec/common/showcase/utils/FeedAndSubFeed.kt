/*
 * Holds a nullable feed and sub-feed string pair with data-class equality.
 */
package ru.renritec.common.showcase.utils

data class FeedAndSubFeed(val feed: String?, val subFeed: String?)
