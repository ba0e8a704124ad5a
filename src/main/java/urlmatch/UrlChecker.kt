package urlmatch

import ru.renritec.rutubecore.network.containsBase

/**
 * Whether a link lies on the endpoint's host (written from the app analytics logger's feed item
 * click; the check is the core network's containsBase). A missing link matches nothing.
 */
object UrlChecker {

    fun isMatch(url: String?, baseUrl: String): Boolean =
        url != null && containsBase(url, baseUrl)
}
