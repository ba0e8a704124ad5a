/*
 * Holds one feed tab decoded from JSON by kotlinx.serialization, where every field is optional and
 * null when its key is absent; the class also implements java.io.Serializable. The classifier
 * methods decide the tab's kind by matching its lowercased name, or else its slug exactly as
 * given, against fixed lists in the companion object. Two link checks look at the prefix of
 * link.url to decide which loader may use the tab. Every check returns false when the name, slug
 * or link it needs is null.
 */
package ru.renritec.showcase.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.showcase.data.model.feed.RtFeedSource

@Serializable
data class RtFeedTab(

    @SerialName("id")
    val id: Long? = null,

    @SerialName("name")
    val name: String? = null,

    @SerialName("sort")
    val sort: String? = null,

    @SerialName("link")
    val link: RtTabLink? = null,

    @SerialName("order_number")
    val orderNumber: Int? = null,

    @SerialName("resources")
    val resources: List<RtFeedSource>? = null,

    @SerialName("slug")
    val slug: String? = null,

    @SerialName("images")
    val images: List<RtTabImage>? = null,

    @SerialName("images_android_tv")
    val imagesTv: List<RtTabImage>? = null,

    @SerialName("url")
    val url: String? = null,

    @SerialName("link_smarttv")
    val linkSmartTv: RtTabSmartTvLink? = null,

    @SerialName("tab_style")
    val tabStyle: RtTabStyle? = null

) : java.io.Serializable {

    /**
     * Compares the whole lowercased name for exact equality, not as a substring, so a list entry
     * with uppercase letters can never match here; a null name gives false.
     */
    private fun containNames(list: List<String>): Boolean {
        return name?.lowercase()?.let {
            list.contains(it)
        } ?: false
    }

    /**
     * The name is checked first, then the slug, which is compared case-sensitively against the
     * same list without lowercasing.
     */
    fun isOwnTab(): Boolean {
        when {
            containNames(TAB_OWN_NAMES) -> return true
            slug != null && TAB_OWN_NAMES.contains(slug) -> return true
            else -> return false
        }
    }

    /**
     * Follows the same name-then-slug rule as isOwnTab.
     */
    fun isShortsTab(): Boolean {
        when {
            containNames(TAB_SHORTS_NAMES) -> return true
            slug != null && TAB_SHORTS_NAMES.contains(slug) -> return true
            else -> return false
        }
    }

    fun isSubscriptionsTab(): Boolean {
        when {
            containNames(TAB_SUBSCRIBE_NAMES) -> return true
            slug != null && TAB_SUBSCRIBE_NAMES.contains(slug) -> return true
            else -> return false
        }
    }

    /**
     * Requires the feeds/ prefix, and rejects feeds/tab unless it continues as feeds/tab_. For
     * example, feeds/popular and feeds/tab_main pass, feeds/tabs fails, and a null link or url
     * gives false.
     */
    fun linkIsOkForAlterLoader(): Boolean {
        return link?.url?.let {
            it.startsWith(PREFIX_GOOD) &&
                    (!it.startsWith(PREFIX_BAD) || it.startsWith(PREFIX_AVAILABLE))
        } ?: false
    }

    /**
     * True only for a url such as search/videos; a null link or url gives false.
     */
    fun linkIsOkForSearchLoader(): Boolean {
        return link?.url?.let { it.startsWith(PREFIX_SEARCH) } ?: false
    }

    /**
     * The prefixes below are matched against link.url only. The name lists are compared with
     * lowercased names, and slugs are compared as they are.
     */
    companion object {
        private const val PREFIX_GOOD = "feeds/"
        private const val PREFIX_BAD = "feeds/tab"
        private const val PREFIX_AVAILABLE = "feeds/tab_"
        private const val PREFIX_SEARCH = "search/"

        const val MAIN_SLUG = "main"
        const val MAIN_SLUG_FOR_SEND = "/"
        const val CATALOG_SLUG = "catalog_all"
        const val UPLOAD_SLUG = "tab_upload"

        @JvmField
        val CATALOG_NAMES = listOf(
            "каталог",
            "catalog",
        )

        @JvmField
        val TAB_PROFILE_NAMES = listOf(
            "профиль",
            "profile",
            "tab_profile",
        )
        @JvmField
        val TAB_MAIN_NAMES = listOf(
            "главная",
            "tab_main",
        )
        @JvmField
        val TAB_CREATE_NAMES = listOf(
            "загрузить",
            "tab_create",
        )
        @JvmField
        val TAB_OWN_NAMES = listOf(
            "Моё",
            "tab_own",
            "tab_mine",
        )
        @JvmField
        val TAB_SUBSCRIBE_NAMES = listOf(
            "подписки",
            "tab_subscribe",
        )
        private val TAB_LIVE_NAMES = listOf(
            "трансляции",
            "tab_live",
        )

        private val TAB_CHANNEL_VIDEOS_NAMES = listOf(
            "видео",
        )
        private val TAB_CHANNEL_PLAYLIST_NAMES = listOf(
            "плейлисты",
        )
        private val TAB_CHANNEL_INFO_NAMES = listOf(
            "инфо",
            "информация"
        )

        private val TAB_BUBBLE_SLUGS = listOf(
            "tvonline",
            "news",
            "games",
            "tv",
            "sport",
            "stream",
            "minidram",
        )

        private val TAB_SHORTS_NAMES = listOf(
            "shorts",
            "tab_shorts",
        )
        private val TAB_WATCH_HISTORY_NAMES = listOf(
            "история просмотра",
        )
        private val TAB_LIKED_VIDEO = listOf(
            "понравилось",
        )


        // Таб "Моё"
        val OWN_CUSTOM_TAB_ID = 666L

        // Таб "создать"
        val CREATE_CUSTOM_TAB_ID = 98866959L
    }
}
