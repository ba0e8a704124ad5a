package links

// Written from its callers (TabsFragmentPresenter's tab analytics): the TV show slug of an api link.

/**
 * The slug of a TV show link on the api host: the path segment after "metainfo/tv/". Null for
 * another host or a link without it.
 */
fun parseTvShowSlug(url: String?, apiHost: String): String? {
    if (url.isNullOrEmpty() || !url.startsWith(apiHost)) return null
    val marker = "metainfo/tv/"
    if (!url.contains(marker)) return null
    return url.substringAfter(marker).substringBefore('/').substringBefore('?').takeIf { it.isNotEmpty() }
}
