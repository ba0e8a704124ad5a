/*
 * Pulls one query parameter's value out of a URL by plain text search instead of parsing the URL.
 */
package ru.renritec.adsdk.common.util

fun getQueryParam(param: String, url: String): String? {
    // The match is case-insensitive, and the first occurrence anywhere in the string wins.
    val paramIndex = url.indexOf(param, ignoreCase = true)

    if (paramIndex < 0) {
        return null
    }

    val nextQuery = url.indexOf('&', paramIndex)
    val queryEnd = if (nextQuery < 0) {
        url.length
    } else {
        nextQuery
    }

    // For url "a?id=5&x=1" and param "id", start is 2+2+1=5 and end is the '&' at 6, giving "5".
    return url.substring(
        startIndex = paramIndex + param.length + 1, // + 1 по '='
        endIndex = queryEnd,
    )
}
