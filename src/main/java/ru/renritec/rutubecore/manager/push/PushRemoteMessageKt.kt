/*
 * Turns a platform RemoteMessage's data map into a PushRemoteMessage ready for display. HTML is
 * stripped from the title and body, which are cut to 25 and 100 characters, and the video id is
 * taken from the deep link.
 */
package ru.renritec.rutubecore.manager.push

import androidx.core.text.HtmlCompat
import ru.renritec.common.platformservices.servicepushmessaging.api.RemoteMessage

private const val TITLE_SIZE = 25
private const val BODY_SIZE = 100

fun RemoteMessage.toPushRemoteMessage(): PushRemoteMessage {
    return PushRemoteMessage(
        uid = data["uid"],
        title = data["title"].createString(TITLE_SIZE),
        body = data["body"].createString(BODY_SIZE),
        videoId = data["deeplink-url"]?.let { getVideoId(it) },
        imageUrl = data["image-url"],
        deeplinkUrl = data["deeplink-url"].orEmpty(),
    )
}

fun String?.createString(size: Int): String {
    return this?.removeHtmlSymbols()?.ellipsizeBySize(size) ?: ""
}

/**
 * A longer string keeps symbolsCount - 3 characters plus "...", for a result exactly symbolsCount
 * long: a 30-character title becomes 22 characters + "..." = 25.
 */
fun String.ellipsizeBySize(symbolsCount: Int): String {
    return takeIf { it.length > symbolsCount }
        ?.take(symbolsCount - 3)
        ?.let { "$it..." }
        ?: this
}

fun String.removeHtmlSymbols(): String {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
}
