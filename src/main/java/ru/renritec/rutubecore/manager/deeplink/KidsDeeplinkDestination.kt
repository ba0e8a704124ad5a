/*
 * Lists the kids-app deeplink destinations. Each one carries the deeplink strings it answers to,
 * an optional resource base URL and a flag for whether the link carries parameters. It implements
 * deeplinkPaths and withParams from BaseDeeplinkDestination.
 */
package ru.renritec.rutubecore.manager.deeplink

enum class KidsDeeplinkDestination(
        override val deeplinkPaths: List<String>,
        val resourceUrl: String?,
        override val withParams: Boolean
) : BaseDeeplinkDestination {

    /**
     * HOME answers to two strings: its own path and the bare scheme.
     */
    HOME(listOf("rutubekids://home", "rutubekids://"), null, false),
    TIMER(listOf("rutubekids://timer"), null, false),
    PARENTAL_CONTROL(listOf("rutubekids://parent"), null, false),
    PROFILE(listOf("rutubekids://profile"), null, false),
    FAVORITES(listOf("rutubekids://favorites"), null, false),
    CATALOG(listOf("rutubekids://catalog"), null, false),
    SEARCH(listOf("rutubekids://search"), null, false),
    REGISTRATION(listOf("rutubekids://registration"), null, false),
    LOGIN(listOf("rutubekids://authorization"), null, false),
    /**
     * Entries from here to VIDEO pair one path with a resource URL and take parameters. The
     * entries above have neither.
     */
    CATEGORY(listOf("rutubekids://catalog/tags/video"), "https://renritec.ru/api/tags/video/", true),
    CATALOG_FEEDS(listOf("rutubekids://catalog/feeds"), "https://renritec.ru/api/feeds/", true),
    PLAYLIST(listOf("rutubekids://plst"), "https://renritec.ru/api/v2/playlist/custom/", true),
    CHANNEL(listOf("rutubekids://channel/"), "https://renritec.ru/api/video/person/", true),
    METAINFO(listOf("rutubekids://metainfo/tv"), "https://renritec.ru/api/metainfo/tv/", true),
    VIDEO(listOf("rutubekids://video"), "https://renritec.ru/video/", true),
    /**
     * OTHER has no paths and no resource URL but still reports withParams as true.
     */
    OTHER(listOf(), null, true),
}
