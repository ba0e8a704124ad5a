package links

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

/**
 * The channel id of a link on the app's own host: the digits after "/channel/" (a site link) or
 * after "video/person/" (the api's channel videos). Null for a foreign host or no id.
 */
fun parseChannelId(url: String?, hostProvider: RenritecHostProvider): String? {
    if (url.isNullOrEmpty()) return null
    val host = hostProvider.renritecHost.substringAfter("://").trimEnd('/')
    // A relative link is on the app's host.
    val isOwnHost = !url.contains("://") || url.substringAfter("://").startsWith(host)
    if (!isOwnHost) return null
    val marker = listOf("/channel/", "video/person/").firstOrNull { url.contains(it) } ?: return null
    return url.substringAfter(marker).takeWhile { it.isDigit() }.takeIf { it.isNotEmpty() }
}
