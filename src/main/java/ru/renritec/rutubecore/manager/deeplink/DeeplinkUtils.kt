/*
 * Normalizes deeplink URLs and resolves them to destinations: the path is matched against each
 * destination's fragment, with popup-based or default destinations as fallbacks.
 */
package ru.renritec.rutubecore.manager.deeplink

import android.net.Uri

/**
 * For "/video/abc/?t=1" the query and trailing slash are removed, leaving "abc".
 */
fun getVideoOrPlaylistIdFromDeeplinkUrl(url: String) =
    removeQueryParams(url).removeLastSlash()
        .split('/')
        .lastOrNull()

fun removeQueryParams(url: String) = url.split('?').firstOrNull() ?: url

fun getQueryParameterFromUri(url: String, key: String): String? =
    runCatching { Uri.parse(url).getQueryParameter(key) }.getOrNull()

fun resolveDestination(
    destinations: List<BaseDeeplinkDestination>,
    deeplinkUrl: String,
): BaseDeeplinkDestination {
    val path = Uri.parse(deeplinkUrl).path?.removeLastSlash()
    // A URL without a path is routed by its popup query parameter alone.
    if (path.isNullOrEmpty()) {
        val popup = getQueryParameterFromUri(deeplinkUrl, "popup")
        return when (popup) {
            "premium_purchase" -> DeeplinkDestination.PREMIUM_PURCHASE
            "premium_payment_flow" -> DeeplinkDestination.PREMIUM_PAYMENT_FLOW
            else -> DeeplinkDestination.MAIN
        }
    }
    val destination =
        destinations.find {
            // This is a substring match where the first hit in list order wins, and no hit gives
            // OTHER.
            path.contains(it.deeplinkPath)
        } ?: DeeplinkDestination.OTHER
    return destination
}

fun String.removeLastSlash() = takeIf { lastOrNull() == '/' }?.dropLast(1) ?: this
