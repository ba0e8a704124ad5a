/*
 * Turns a link event into navigation inside the main activity. It first leaves any overlay
 * fragment via goHome, and pushes CommunicationState(true, true) when the player is not visible.
 * It then matches the URL against the DeepLinkType entries and branches on the matched type's
 * ordinal. Most branches call prepareNavigation and navigate to a fixed in-app address. Others
 * rebuild an API address, start or open a video, or open an info page, the promocode screen, a
 * screen route or profile settings. A URL with no matching type goes to the main screen.
 */
package unnamed

import android.net.Uri
import ru.renritec.app.MainActivity

class DeepLinkRouter(private val activity: ru.renritec.app.MainActivity) {

    fun route(link: LinkEvent) {
        // This runs before the type lookup, so even an unrecognised link first leaves the overlay
        // by going home.
        if (activity.navigator().getOverlayFragment() != null) {
            activity.navigator().goHome()
        }
        if (!activity.navigator().isPlayerVisible()) {
            activity.viewModel().updateCommunicationState(CommunicationState(true, true))
        }
        // The dispatcher and the activity used for all navigation below come from the component
        // state, not from the activity field; invoke is the MainActivity held by that state's
        // scope.
        val value = activity.componentState.value as ComponentHolder3
        val dispatcher: TokenHolder = value.dispatcher
        val invoke: MainActivity = value.scope.activity
        val source: LinkSource = link.source
        val url: String = link.url
        val type = DeepLinkParser.findType(DeepLinkType.entries, url)
        // A null type means no DeepLinkType entry matched the URL.
        if (type == null) {
            invoke.prepareNavigation()
            // The trailing int argument of these static calls is the default-argument mask.
            Navigator.navigate(invoke.navigator(), "videoapp://videos.example/main", false, null, null, 58)
            return
        }
        // target is set only by the sidebar content branch and the info-page branch. bannerSource
        // starts as modal_banner and is changed only in the two profile branches.
        var target: String? = null
        var bannerSource = "modal_banner"
        // Branches follow the declaration order of DeepLinkType.
        when (type.ordinal) {
            0 -> {
                val queryParameter = Uri.parse(url).getQueryParameter("query")
                // Pluses left in the parameter become spaces, so cat+videos becomes cat videos. A
                // missing parameter becomes an empty query that is still passed on.
                val query = StringEdits.replace(queryParameter ?: "", "+", " ", false)
                invoke.prepareNavigation()
                Navigator.navigate(invoke.navigator(), "videoapp://videos.example/search", false, query, null, 50)
            }
            1 -> {
                invoke.prepareNavigation()
                Navigator.navigate(invoke.navigator(), "videoapp://videos.example/paid-subscription", false, null, null, 58)
            }
            2 -> {
                invoke.prepareNavigation()
                Navigator.navigate(invoke.navigator(), "videoapp://videos.example/catalog", false, null, null, 58)
            }
            3 -> {
                invoke.prepareNavigation()
                Navigator.navigate(invoke.navigator(), "videoapp://videos.example/movies-serials/", false, null, null, 58)
            }
            4 -> {
                invoke.prepareNavigation()
                Navigator.navigate(invoke.navigator(), "videoapp://videos.example/kids", false, null, null, 58)
            }
            5 -> {
                invoke.prepareNavigation()
                Navigator.navigate(invoke.navigator(), "videoapp://videos.example/tv-channels", false, null, null, 58)
            }
            6 -> {
                invoke.prepareNavigation()
                Navigator.navigate(invoke.navigator(), "videoapp://videos.example/sport", false, null, null, 58)
            }
            7 -> {
                invoke.prepareNavigation()
                Navigator.navigate(invoke.navigator(), "videoapp://videos.example/my/subscriptions", false, null, null, 58)
            }
            8 -> {
                invoke.prepareNavigation()
                Navigator.navigate(invoke.navigator(), "videoapp://videos.example/my/watch-later", false, null, null, 58)
            }
            9 -> {
                invoke.prepareNavigation()
                Navigator.navigate(invoke.navigator(), "videoapp://videos.example/my/playlists", false, null, null, 58)
            }
            10 -> {
                invoke.prepareNavigation()
                Navigator.navigate(invoke.navigator(), "videoapp://videos.example/my/watch-history", false, null, null, 58)
            }
            11 -> {
                invoke.prepareNavigation()
                Navigator.navigate(invoke.navigator(), "videoapp://videos.example/my/liked/", false, null, null, 58)
            }
            12 -> {
                // Maps the link source to an analytics label: ordinal 0 keeps modal_banner, and 4
                // and 5 give an empty label. Any unlisted ordinal calls noBranchMatched and
                // returns without navigating.
                when (source.ordinal) {
                    0 -> {}
                    1 -> bannerSource = "nabezopasnyi_rezhim_header"
                    2 -> bannerSource = "bezopasnyi_rezhim_banner_detyam"
                    3 -> bannerSource = "bezopasnyi_rezhim_banner_video"
                    4, 5 -> bannerSource = ""
                    6 -> bannerSource = "na"
                    else -> {
                        WhenErrors.noBranchMatched()
                        return
                    }
                }
                (dispatcher as TokenHolderImpl).profileSource = bannerSource
                invoke.prepareNavigation()
                Navigator.navigate(invoke.navigator(), "PROFILE_TAB", false, null, null, 58)
            }
            13, 14, 15, 16, 17 -> {
                // For these five types the site link becomes an https API address, with its query
                // removed and a prefix put before its path.
                val uri = Uri.parse(url)
                // TV_SHOW and FEEDS have their own prefixes; the remaining three types share api.
                val prefix = if (type == DeepLinkType.TV_SHOW) {
                    "pangolin/api/tv/v2"
                } else if (type == DeepLinkType.FEEDS) {
                    "pangolin/api/tv"
                } else {
                    "api"
                }
                val builder = uri.buildUpon().clearQuery().scheme("https")
                val path = uri.path
                // The prefix is joined directly to the path, so api plus /movie/5 gives
                // api/movie/5. A null path is appended as the text null.
                val built = builder.path(prefix + (path ?: "null")).build().toString()
                var apiUrl = DeepLinkParser.normalizeUrl(built)
                // After normalizing, CHANNEL and PERSON addresses have one path segment renamed
                // before use.
                if (type == DeepLinkType.CHANNEL) {
                    apiUrl = StringEdits.replaceSegment(apiUrl, "/channel", "/video/person")
                } else if (type == DeepLinkType.PERSON) {
                    apiUrl = StringEdits.replaceSegment(apiUrl, "/person", "/metainfo/person")
                }
                // Only sidebar links keep the original URL as target and navigate by it with the
                // API address attached. Every other source opens the API address through openUrl.
                if (source == LinkSource.SIDEBAR) {
                    target = url
                }
                invoke.prepareNavigation()
                if (target != null) {
                    Navigator.navigate(invoke.navigator(), target, false, null, apiUrl, 26)
                } else {
                    Navigator.openUrl(invoke.navigator(), apiUrl, null, false, false, null, 30)
                }
            }
            18 -> {
                // Without an extractable id this branch does nothing, and it never calls
                // prepareNavigation.
                val id = DeepLinkParser.extractId(url)
                if (id != null) {
                    val startSec = DeepLinkParser.queryParameter(url, "startPositionSec")
                    // A missing startPositionSec gives a null start position; otherwise the text
                    // goes through toLongOrNull.
                    val startPosition: Long? = if (startSec != null) {
                        StringEdits.toLongOrNull(startSec)
                    } else {
                        null
                    }
                    val playerVisible = invoke.navigator().isPlayerVisible()
                    // If the same video is already in the visible player, nothing happens. If
                    // another id arrives while the player is visible, it plays there from
                    // startPosition. If the player is hidden, the video screen opens with the id
                    // and startPosition.
                    if (playerVisible && invoke.player().currentVideoId() == id) {
                        // The requested video is already playing.
                    } else if (playerVisible) {
                        invoke.player().play(id, null, PlaybackOptions(null, null), false, startPosition)
                    } else {
                        VideoNavigation.openVideo(
                            invoke.navigator(),
                            VideoArgs(
                                id, null, null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, 134217726
                            ),
                            null,
                            startPosition,
                            4,
                        )
                    }
                }
            }
            19 -> {
                invoke.prepareNavigation()
                Navigator.navigate(invoke.navigator(), "videoapp://videos.example/main", false, null, null, 58)
            }
            20 -> {
                val id = DeepLinkParser.extractId(url)
                // A link without an id is ignored here.
                if (id != null) {
                    invoke.prepareNavigation()
                    invoke.navigator().openItem(id)
                }
            }
            21, 22, 23, 24, 25, 26 -> {
                // Each of the six info types maps to its InfoPage. If none matches, target stays
                // null and openInfoPage receives an empty string.
                val page: InfoPage? = if (type == DeepLinkType.INFO_ABOUT_COMPANY) {
                    InfoPage.ABOUT_US
                } else if (type == DeepLinkType.INFO_AGREEMENT) {
                    InfoPage.AGREEMENT
                } else if (type == DeepLinkType.INFO_PRIVACY) {
                    InfoPage.PRIVACY
                } else if (type == DeepLinkType.INFO_LEGAL) {
                    InfoPage.LEGAL
                } else if (type == DeepLinkType.INFO_MARKETPLACE) {
                    InfoPage.MARKETPLACE
                } else if (type == DeepLinkType.INFO_CONDITIONS_PREMIER) {
                    InfoPage.PREMIER
                } else {
                    null
                }
                if (page != null) {
                    target = page.url()
                }
                val pageUrl = target ?: ""
                invoke.prepareNavigation()
                invoke.navigator().openInfoPage(pageUrl, true)
            }
            27 -> {
                val promocode = DeepLinkParser.queryParameter(url, "promocode")
                val redirect = DeepLinkParser.queryParameter(url, "redirect")
                // parseBoolean gives true only for the text true in any letter case, so a missing
                // activate parameter means manual entry.
                val activate = java.lang.Boolean.parseBoolean(DeepLinkParser.queryParameter(url, "activate"))
                // The redirect is written even when null, replacing any earlier value.
                invoke.viewModel().promoArgs.redirect = redirect
                // The opening is tracked only for sources other than NA and SIDEBAR, using a
                // context created from EventContext.shared.
                if (source != LinkSource.NA && source != LinkSource.SIDEBAR) {
                    val analytics = invoke.promoAnalytics.value as PromoAnalytics
                    val promoSource = PromoSources.from(source)
                    (analytics as PromoAnalyticsImpl).tracker.track(
                        PromoOpenedEvent(EventContext.shared.create(), promoSource)
                    )
                }
                invoke.prepareNavigation()
                invoke.setPlayerExpanded(false)
                val navigator = invoke.navigator()
                val mode = if (activate) PromocodeMode.AUTO_SUBMIT else PromocodeMode.MANUAL
                navigator.showFragment(PromocodeFragmentFactory.create(promocode, mode), "PromocodeFragment")
            }
            28 -> {
                val route = LinkRoutes.parse(url)
                // A URL that LinkRoutes cannot parse leaves navigation unchanged.
                if (route != null) {
                    invoke.openRoute(route)
                }
            }
            29, 30, 31, 32 -> {
                // These four types open a route built from their own pattern cut at a slash; the
                // URL itself is not used.
                val pattern = type.pattern()
                val route = ScreenRoute(StringParts.cut(pattern, "/"), null, null, null, 62)
                invoke.openRoute(route)
            }
            33 -> {
                // This is the same source-to-label mapping as the profile-tab branch, but here the
                // label is written to both profileSource and settingsSource.
                when (source.ordinal) {
                    0 -> {}
                    1 -> bannerSource = "nabezopasnyi_rezhim_header"
                    2 -> bannerSource = "bezopasnyi_rezhim_banner_detyam"
                    3 -> bannerSource = "bezopasnyi_rezhim_banner_video"
                    4, 5 -> bannerSource = ""
                    6 -> bannerSource = "na"
                    else -> {
                        WhenErrors.noBranchMatched()
                        return
                    }
                }
                val holder = dispatcher as TokenHolderImpl
                holder.profileSource = bannerSource
                holder.settingsSource = bannerSource
                // No prepareNavigation call precedes this navigation. Profile settings are opened
                // on top only when SessionChecks reports an active session.
                Navigator.navigate(invoke.navigator(), "PROFILE_TAB", false, null, null, 58)
                if (SessionChecks.isActive(invoke.session())) {
                    invoke.navigator().openProfileSettings()
                }
            }
            else -> {
                invoke.prepareNavigation()
                Navigator.navigate(invoke.navigator(), "videoapp://videos.example/main", false, null, null, 58)
            }
        }
    }
}
