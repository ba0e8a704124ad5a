/*
 * Describes one feed tab, readable by both Gson and kotlinx.serialization, with every field
 * optional and defaulting to null. The companion holds fixed ids, slugs and name lists that
 * identify tab kinds. The instance checks match the tab's lowercased name or its raw slug against
 * those lists. They also sort the link URL by prefix to pick a loader.
 */
package ru.renritec.rutubeapi.network.request.feed

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only orderNumber needs its own SerialName, because the other JSON keys already match the
 * property names.
 */
@Serializable
data class RtFeedTab(
        @SerializedName("id")               val id: Long?= null,
        @SerializedName("name")             val name: String?= null,
        @SerializedName("sort")             val sort: String?= null,
        @SerializedName("link")             val link: RtTabLink?= null,
        @SerializedName("order_number")     @SerialName("order_number") val orderNumber: Int?= null,
        @SerializedName("resources")        val resources: List<RtFeedSource>?= null,
        @SerializedName("slug")             val slug: String?= null,
        @SerializedName("images")             val images: List<RtTabImage>?= null,
) : java.io.Serializable {

    companion object {
        val CREATE_CUSTOM_TAB_ID: Long = 98866959L
        val OWN_CUSTOM_TAB_ID: Long = 666L

        const val MAIN_SLUG = "main"
        const val MAIN_SLUG_FOR_SEND = "/"
        const val CATALOG_SLUG = "catalog_all"
        const val UPLOAD_SLUG = "tab_upload"

        val CATALOG_NAMES = listOf("каталог", "catalog")

        val TAB_PROFILE_NAMES = listOf("профиль", "profile", "tab_profile")

        val TAB_MAIN_NAMES = listOf("главная", "tab_main")
        val TAB_CREATE_NAMES = listOf("загрузить", "tab_create")
        val TAB_OWN_NAMES = listOf("Моё", "tab_own", "tab_mine")
        val TAB_SUBSCRIBE_NAMES = listOf("подписки", "tab_subscribe")
        val TAB_LIVE_NAMES = listOf("трансляции", "tab_live")

        val TAB_CHANNEL_VIDEOS_NAMES = listOf("видео")
        val TAB_CHANNEL_PLAYLIST_NAMES = listOf("плейлисты")
        val TAB_CHANNEL_INFO_NAMES = listOf("инфо", "информация")

        val TAB_BUBBLE_SLUGS = listOf("tvonline", "news", "games", "tv", "sport", "stream")

        val TAB_SHORTS_NAMES = listOf("shorts", "tab_shorts")
        val TAB_WATCH_HISTORY_NAMES = listOf("история просмотра")

        private const val PREFIX_GOOD = "feeds/"
        private const val PREFIX_BAD = "feeds/tab"
        private const val PREFIX_AVAILABLE = "feeds/tab_"
        private const val PREFIX_SEARCH = "search/"
    }

    /**
     * Lowercases the name and needs an exact match in the list, so a null name gives false.
     */
    private fun containNames(names: List<String>): Boolean {
        return this.name?.lowercase()?.let { name ->
            return names.contains(name)
        }?: false
    }

    val isOwnTab: Boolean
        get() {
            // The slug is compared as it is, with no lowercasing, so "TAB_OWN" would not match; a
            // null slug gives false.
            return containNames(TAB_OWN_NAMES) || TAB_OWN_NAMES.contains(this.slug)}
    val isSubscriptionsTab: Boolean
        get() {
            return containNames(TAB_SUBSCRIBE_NAMES) || TAB_SUBSCRIBE_NAMES.contains(this.slug)
        }

    // Feed links are fine, except "feeds/tab..." ones that are not "feeds/tab_..."
    fun linkIsOkForAlterLoader(): Boolean {
        // For example, "feeds/tab_live" passes, "feeds/tabs" fails because it starts with
        // "feeds/tab" but not "feeds/tab_", and "feeds/main" passes. A null link or url gives
        // false.
        return this.link?.url?.let { url ->
            return    url.startsWith(PREFIX_GOOD)
                    && ( !url.startsWith(PREFIX_BAD) || url.startsWith(PREFIX_AVAILABLE) )
        }?: false
    }

    fun linkIsOkForSearchLoader(): Boolean {
        // Passes only URLs starting with "search/", such as "search/video"; a null link or url
        // gives false.
        return this.link?.url?.let { url ->
            return    url.startsWith(PREFIX_SEARCH)
        }?: false
    }
}
