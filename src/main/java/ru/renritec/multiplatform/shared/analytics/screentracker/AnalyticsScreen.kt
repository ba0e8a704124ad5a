/*
 * A sealed hierarchy describing screens for analytics. Each screen supplies a path-like screenName
 * and, in every subclass shown, its own screenId string. Screens with fixed values are objects,
 * and screens built from constructor arguments are classes whose names are computed once at
 * construction. screenId is declared separately in each subclass rather than in the base class, so
 * reading it needs the concrete type. parentScreen and childScreens let screens be linked into a
 * tree, and SimpleScreen reads its name from that tree.
 */
package ru.renritec.multiplatform.shared.analytics.screentracker

sealed class AnalyticsScreen {

    /**
     * Nullable because SimpleScreen can yield null; every other subclass here returns a non-null
     * string.
     */
    abstract val screenName: String?

    open var parentScreen: AnalyticsScreen? = null

    /**
     * Each instance gets its own list at construction, so an object screen keeps one list for the
     * life of the process. The list is exposed as a read-only List, so nothing here adds to it.
     */
    val childScreens: List<AnalyticsScreen> = mutableListOf<AnalyticsScreen>()

    object MainTv : AnalyticsScreen() {
        override val screenName: String = "/"
        val screenId: String = "MainTv"
    }

    object Catalog : AnalyticsScreen() {
        override val screenName: String = "/categories"
        val screenId: String = "Catalog"
    }

    object SubscriptionsTv : AnalyticsScreen() {
        override val screenName: String = "/my/subscriptions"
        val screenId: String = "SubscriptionsTv"
    }

    object LikedVideosTv : AnalyticsScreen() {
        override val screenName: String = "/moe/ponravilos"
        val screenId: String = "LikedVideos"
    }

    object WatchLater : AnalyticsScreen() {
        override val screenName: String = "/my/future"
        val screenId: String = "WatchLater"
    }

    object Own : AnalyticsScreen() {
        override val screenName: String = "/moe"
        val screenId: String = "Own"
    }

    /**
     * channelId is only interpolated into the name and is not kept as a property.
     */
    class ChannelSearchResults(channelId: String) : AnalyticsScreen() {
        override val screenName: String = "/channel/$channelId/search"
        val screenId: String = "ChannelSearchResults"
    }

    /**
     * Shares "/search" with CommonSearch, so screenId is the only thing that tells the two apart.
     */
    class SearchResults(val searchQuery: String) : AnalyticsScreen() {
        override val screenName: String = "/search"
        val screenId: String = "SearchResults"
    }

    /**
     * As a data class, two instances with the same containerId are equal. The id is interpolated
     * directly: 5 gives "Search-5", and the default null gives "Search-null".
     */
    data class CommonSearch(val containerId: Int? = null) : AnalyticsScreen() {
        override val screenName: String = "/search"
        val screenId: String = "Search-${containerId}"
    }

    /**
     * The name is recomputed on every read, so it follows later changes to childScreens. With a
     * slug of "x" the name is "x". With no slug and a last child of Catalog it is "/categories".
     * With no slug and no children it is null.
     */
    class SimpleScreen(
        val screenId: String,
        val screenSlug: String? = null,
        val isFromCatalog: Boolean = false
    ) : AnalyticsScreen() {
        // Without a slug, the name of the most recent child screen is used
        override val screenName: String?
            get() = screenSlug ?: childScreens.lastOrNull()?.screenName
    }

    object FeedsShorts : AnalyticsScreen() {
        override val screenName: String = "/feeds/shorts"
        val screenId = "FeedsShorts"
    }

    object Profile : AnalyticsScreen() {
        override val screenName: String = "/profile"
        val screenId = "Profile"

        /**
         * Nested in Profile but subclassing AnalyticsScreen directly, so these are not Profile
         * instances. The link to Profile exists only through parentScreen.
         */
        object Purchases : AnalyticsScreen() {
            override val screenName: String = "/profile/purchases"
            override var parentScreen: AnalyticsScreen? = Profile
            val screenId = "Purchases"
        }

        object PurchasesServerError : AnalyticsScreen() {
            override val screenName: String = "/profile/purchases/error/5xx"
            override var parentScreen: AnalyticsScreen? = Profile
            val screenId = "PurchasesServerError"
        }

        object PurchasesUnknownError : AnalyticsScreen() {
            override val screenName: String = "/profile/purchases/error/smth-gone-wrong"
            override var parentScreen: AnalyticsScreen? = Profile
            val screenId = "PurchasesUnknownError"
        }

        object PurchasesClientError : AnalyticsScreen() {
            override val screenName: String = "/profile/purchases/error/4xx"
            override var parentScreen: AnalyticsScreen? = Profile
            val screenId = "PurchasesClientError"
        }
    }

    object PaidSubscriptions : AnalyticsScreen() {
        override val screenName: String = "/profile/paid_subscriptions"
        val screenId = "PaidSubscriptions"
    }

    object Authorization : AnalyticsScreen() {
        override val screenName: String = "/profile/authorization"
        val screenId = "Auth"
    }

    // Player section

    sealed class Player : AnalyticsScreen() {
        /**
         * Video and Live both report screenId "Player" and differ only by path. For example, "abc"
         * becomes "/video/abc" here and "/live/video/abc" in Live.
         */
        class Video(videoId: String) : Player() {
            override val screenName: String = "/video/$videoId"
            val screenId: String = "Player"
        }

        class Live(videoId: String) : Player() {
            override val screenName: String = "/live/video/$videoId"
            val screenId: String = "Player"
        }
    }

    class Playlist(
        val playlistId: String,
        val isFromChannel: Boolean = false,
    ) : AnalyticsScreen() {
        /**
         * isFromChannel has no effect on screenName or screenId.
         */
        override val screenName: String = "/plst/${playlistId}"
        val screenId: String = "Playlist"
    }

    class Playlists(val channelId: String? = null) : AnalyticsScreen() {
        /**
         * A null channelId selects the user's own list, "/my/playlists". The value "abc" gives
         * "/channel/abc/playlists".
         */
        override val screenName: String =
            if (channelId == null) "/my/playlists" else "/channel/${channelId}/playlists"
        val screenId: String = "Playlists"

        companion object
    }

    class Videos(
        private val contentListId: String,
    ) : AnalyticsScreen() {
        /**
         * contentListId is private, so after construction it can be read only through the name.
         */
        override val screenName: String = "/tags/video/${contentListId}"
        val screenId: String = "Videos"
    }

    object Unknown : AnalyticsScreen() {
        /**
         * Unlike the other names, this one has no leading slash.
         */
        override val screenName: String = "na"
        val screenId: String = "unknown"
    }

    object Exit : AnalyticsScreen() {
        override val screenName: String = "/exit"
        val screenId: String = "Exit"
    }

    object WatchHistory : AnalyticsScreen() {
        override val screenName: String = "/my/history"
        val screenId: String = "WatchHistory"
    }

    /**
     * A plain namespace object that is not itself an AnalyticsScreen. A null channelId in its
     * classes is interpolated as the text "null", giving for example "/channel/null/about".
     */
    object Channel {
        class About(val channelId: String?) : AnalyticsScreen() {

            override val screenName: String = "/channel/$channelId/about"

            val screenId: String = "ChannelAbout"
        }

        class Main(val channelId: String?) : AnalyticsScreen() {
            override val screenName: String = "/channel/$channelId"
            val screenId: String = "ChannelMain"
        }

        class Video(val channelId: String?) : AnalyticsScreen() {
            override val screenName: String = "/channel/$channelId/videos"
            val screenId: String = "ChannelVideo"
        }
    }

    /**
     * Namespace object only. Its nested objects are the actual screens, and a when over
     * AnalyticsScreen must name them, for example ReportForm.IndividualEntity.
     */
    object ReportForm {
        object IndividualEntity : AnalyticsScreen() {
            override val screenName: String = "/forms/form/fiz_lico"

            val screenId: String = "IndividualReportForm"
        }

        object LegalEntity : AnalyticsScreen() {
            override val screenName: String = "/forms/form/ur_lico"

            val screenId: String = "LegalReportForm"
        }
    }

    /**
     * Groups the payment-flow screens. The grouping does not affect their names, which are
     * independent absolute paths.
     */
    object SubscriptionsPayment {
        object AddPhoneNumber : AnalyticsScreen() {
            override val screenName: String = "/add_phone_number"

            val screenId: String = "AddPhoneNumber"
        }

        object ProfilePaymentMethods : AnalyticsScreen() {
            override val screenName: String = "/profile/payment_methods"

            val screenId: String = "ProfilePaymentMethods"
        }

        object PurchaseDisableAdvertising : AnalyticsScreen() {
            override val screenName: String = "/purchase/disable_advertising"

            val screenId: String = "PurchaseDisableAdvertising"
        }

        object PurchasePaymentMethods : AnalyticsScreen() {
            override val screenName: String = "/purchase/payment_methods"

            val screenId: String = "PurchasePaymentMethods"
        }

        object SmsApproval : AnalyticsScreen() {
            override val screenName: String = "/smsapproval"

            val screenId: String = "SmsApproval"
        }
    }

    /**
     * Groups the legal-information screens. Each name repeats the "/profile/legal_information"
     * prefix in full, but parentScreen is left null.
     */
    object Terms {
        object AboutUs : AnalyticsScreen() {
            override val screenName: String = "/profile/legal_information/about_company"

            val screenId: String = "AboutUsTerms"
        }

        object LegalInformation : AnalyticsScreen() {
            override val screenName: String = "/profile/legal_information/legal"

            val screenId: String = "LegalInformationTerms"
        }

        object Privacy : AnalyticsScreen() {
            override val screenName: String = "/profile/legal_information/privacy"

            val screenId: String = "PrivacyTerms"
        }

        object UserAgreement : AnalyticsScreen() {
            override val screenName: String = "/profile/legal_information/agreement"

            val screenId: String = "UserAgreementTerms"
        }
    }
}
