/*
 * Content kinds a report can target; value is sent as the request's content type.
 */
package ru.renritec.feedbackform.tv.domain

enum class ContentType(val value: String) {
    VIDEO("video"),
    CHANNEL("channel"),
    PERSON("person"),
    PLAYLIST("playlist"),
    BROADCAST("broadcast")
}
