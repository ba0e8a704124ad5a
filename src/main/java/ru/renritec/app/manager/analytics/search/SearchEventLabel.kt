/*
 * Maps each search event label to the string sent as eventLabel.
 */
package ru.renritec.app.manager.analytics.search

enum class SearchEventLabel(val value: String) {
    PLAYLIST("playlist"),
    VIDEO("video")
}
