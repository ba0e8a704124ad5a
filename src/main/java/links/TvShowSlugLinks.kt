package links

// Written from its callers (TabsFragmentPresenter's tab analytics): the TV show slug of an api link.

import ru.renritec.rutubeapi.network.utils.RtUrlUtils

/**
 * The slug of a TV show link ("metainfo/tv/<slug>") on the api host, read like
 * RtUrlUtils.getPersonIdFromMetainfoUrl reads a person id. Null for any other link.
 */
fun parseTvShowSlug(url: String?, apiHost: String): String? =
    if (url.isNullOrEmpty() || !RtUrlUtils.isTvShow(url, apiHost)) null else RtUrlUtils.segment5(url, apiHost)
