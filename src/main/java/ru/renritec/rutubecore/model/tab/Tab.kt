package ru.renritec.rutubecore.model.tab

import java.util.Locale
import ru.renritec.rutubeapi.network.request.feed.RtFeedTab as ApiFeedTab
import ru.renritec.showcase.data.model.RtFeedTab
import tabaction.TabAction

/**
 * A tab of a tabbed feed screen: the tab loaders key their loaders by it (written from the
 * rutubecore loaders' calls). Equal tabs share a loader. A hidden tab stays in the tabs screen's
 * strip but out of its pager. enableBoardingForLogged is what the main nav controller hands a
 * tab's tabs screen (whether boarding shows for a signed-in user); no loader sets it. source and action are what
 * the main presenter gives its custom create tab: the API tab name it stands for and the action it carries.
 * iconRes is the drawable the channel screen's tab builder gives its search tab.
 */
data class Tab(
    val title: String,
    val id: Long = 0,
    val type: TabType = TabType.DEFAULT,
    val link: String? = null,
    val screenName: String? = null,
    val slug: String? = null,
    val url: String? = null,
    val isHidden: Boolean = false,
    val enableBoardingForLogged: Boolean = false,
    val source: String? = null,
    val action: TabAction? = null,
    val iconRes: Int? = null
) {

    /**
     * The tab kinds of the API (the same set as unnamed.TabType2); the feed and tab screens pick
     * their loaders by them.
     */
    enum class TabType(val tabTypeName: String) {
        DEFAULT("default"),
        SUBSCRIPTIONS("subscriptions"),
        ALTER("alter"),
        SCHEDULE("schedule"),
        SEARCH("search"),
        CATALOG("catalog"),
        OWN("own"),
        SHORTS("shorts")
    }

    /**
     * The tab's name is its title (the loaders build the title from the API tab's name); the main
     * screen keys each tab's fragment back stack by it.
     */
    val name: String
        get() = title

    /**
     * A catalog tab has the catalog slug ("catalog_all", any letter case), the CATALOG type, or is
     * named as RtFeedTab names the catalog ("каталог", "catalog").
     */
    fun isCatalogTab(): Boolean =
        slug?.lowercase(Locale.ROOT) == RtFeedTab.CATALOG_SLUG ||
            type == TabType.CATALOG ||
            RtFeedTab.CATALOG_NAMES.contains(title.lowercase(Locale.ROOT))

    /**
     * A profile tab is named as RtFeedTab names the profile ("профиль", "profile", "tab_profile").
     */
    fun isProfileTab(): Boolean = RtFeedTab.TAB_PROFILE_NAMES.contains(title.lowercase(Locale.ROOT))

    /**
     * A main tab is named as RtFeedTab names the main tab ("главная", "tab_main").
     */
    fun isMainTab(): Boolean = RtFeedTab.TAB_MAIN_NAMES.contains(title.lowercase(Locale.ROOT))

    /**
     * A channel's video tab is named as the API's RtFeedTab names it ("видео").
     */
    fun isVideo(): Boolean =
        ru.renritec.rutubeapi.network.request.feed.RtFeedTab.TAB_CHANNEL_VIDEOS_NAMES.contains(title.lowercase(Locale.ROOT))

    /**
     * The main screen's all-content tab: the one with the main slug ("main").
     */
    val isMainAllTab: Boolean
        get() = slug == RtFeedTab.MAIN_SLUG

    /**
     * A subscriptions tab by its type, or named or slugged as the API names the subscriptions tab
     * ("подписки", "tab_subscribe").
     */
    val isAnySubscriptionTab: Boolean
        get() = type == TabType.SUBSCRIPTIONS ||
            ApiFeedTab.TAB_SUBSCRIBE_NAMES.contains(title.lowercase(Locale.ROOT)) ||
            ApiFeedTab.TAB_SUBSCRIBE_NAMES.contains(slug)

    /**
     * A shorts tab: the SHORTS type (the main presenter opens the shorts player for it).
     */
    val isShorts: Boolean
        get() = type == TabType.SHORTS

    /**
     * The main screen's create tab: the create custom tab's id, or named as RtFeedTab names the
     * create tab (the main presenter opens the create menu for it instead of a feed).
     */
    val isCreateTab: Boolean
        get() = id == RtFeedTab.CREATE_CUSTOM_TAB_ID ||
            RtFeedTab.TAB_CREATE_NAMES.contains(title.lowercase(Locale.ROOT))

    /**
     * A feed tab: its url is an API feed path (feeds/...), not a promo or card group (the tabs
     * presenter counts it as a main tab in its click analytics).
     */
    val isFeed: Boolean
        get() = url?.let { it.contains("feeds/") && !it.contains("/promo") && !it.contains("/cardgroup") } == true

    /**
     * The slug analytics sends for the main screen ("/").
     */
    val mainSlugForSend: String
        get() = RtFeedTab.MAIN_SLUG_FOR_SEND
}
