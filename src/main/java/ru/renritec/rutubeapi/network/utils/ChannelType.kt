/*
 * Lists channel kinds, each with a URL path prefix, a subscription card path and an optional model
 * name. getChannelType goes through the constants in declaration order and returns the first one
 * whose prefix starts the given url. It returns null when none match.
 */
package ru.renritec.rutubeapi.network.utils

enum class ChannelType(val suffix: String, val subscriptionSuffix: String, val model: String?) {
    USER_CHANNEL(
        suffix = "video/person",
        subscriptionSuffix = "subscription/card/userchannel/",
        model = "userchannel"
    ),
    CHANNEL(
        suffix = "channel",
        subscriptionSuffix = "subscription/card/userchannel/",
        model = null
    ),
    TV_SHOW(
        suffix = "metainfo/tv",
        subscriptionSuffix = "subscription/card/tv/",
        model = "tv"
    ),
    PERSON(
        suffix = "metainfo/person",
        subscriptionSuffix = "subscription/card/person/",
        model = "person"
    ),
    PLAYLIST(
        suffix = "plst",
        subscriptionSuffix = "subscription/card/tv/",
        model = null
    ),
    TAG(
        suffix = "tags/video",
        subscriptionSuffix = "subscription/card/tag/",
        model = "tag"
    );

    companion object {
        fun getChannelType(url: String): ChannelType? {
            for (type in values()) {
                // The check is case-sensitive and expects a relative path with no leading slash.
                // For example, "metainfo/tv/12" gives TV_SHOW, while "/plst/1" matches nothing.
                if (url.startsWith(type.suffix, false))
                    return type
            }
            return null
        }
    }
}
