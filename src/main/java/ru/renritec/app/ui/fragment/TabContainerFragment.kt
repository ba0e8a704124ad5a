/*
 * Serves as the root fragment of one tab and picks the child screen for that tab from its TAB_TAG
 * argument. When its view is created, openTab runs and does nothing if R.id.childContainer already
 * holds a fragment, so a child restored by the fragment manager is kept. Otherwise it gives its
 * childFragmentManager to the router, starts metrics and maps the tag to one router call. That
 * call is either a showcase whose feed URL is built from the activity's endpoint host, or a fixed
 * screen such as profile or history. isInterceptNavBack pops the child back stack while it holds
 * more than one entry.
 */
package ru.renritec.app.ui.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.renritec.app.MainActivity
import ru.renritec.app.R
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.alert.AlertFragment
import ru.renritec.app.network.formatUrl
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import unnamed.MetricsSink
import unnamed.MetricsStartRequest
import unnamed.ShowcaseInitEvent
import unnamed.ShowcaseReadyEvent
import unnamed.TabTag

/**
 * Overrides openTab and isInterceptNavBack from TvBaseFragment; KoinComponent lets the lazy
 * properties below resolve their dependencies through getKoin.
 */
class TabContainerFragment : TvBaseFragment(0), KoinComponent {

    companion object {
        /** A tab's root: [tab] is its TabTag tag; openTab reads these arguments. */
        fun newInstance(tab: String, url: String? = null, searchQuery: String = "", isFromStart: Boolean = false) =
            TabContainerFragment().apply {
                // IS_FROM_START is read only by the HOME branch. URL is read by HOME when safe
                // mode is off, and by tags that no branch matches.
                arguments = Bundle().apply {
                    putString("TAB_TAG", tab)
                    putString("URL", url)
                    putString("SEARCH_QUERY", searchQuery)
                    putBoolean("IS_FROM_START", isFromStart)
                }
            }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_tab_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation; openTab's null check keeps it from opening a second
        // child over an existing one.
        openTab()
    }

    /**
     * Returns true when the back press is consumed here. With two or more entries, a special-type
     * AlertFragment on top returns false and nothing is popped. A top TvBaseFragment that
     * intercepts the press returns true, also without popping. Any other child, including a
     * non-special AlertFragment, is popped and true is returned. With zero or one entry it returns
     * false, so the tab's root screen is never popped here.
     */
    override fun isInterceptNavBack(): Boolean {
        return if (childFragmentManager.backStackEntryCount > 1) {
            val fragment =
                    childFragmentManager.findFragmentById(R.id.childContainer)
            if (fragment is AlertFragment) {
                if (fragment.isSpecialAlertType()) {
                    return false
                }
            } else if (fragment is TvBaseFragment && fragment.isInterceptNavBack()) {
                return true
            }
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    /**
     * Makes every getKoin().get call below resolve from the globally started Koin container.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    private val router: Router by inject()

    private val analyticsProvider: AnalyticsProvider by inject()

    /**
     * Resolved on first access; isEnabled decides whether HOME opens the safe feed or the URL
     * argument.
     */
    private val featureToggles: SafeModeManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SafeModeManager>()
    }

    private val performanceAnalytics: PerformanceManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PerformanceManager>()
    }

    /**
     * Used to start the generic metric for non-HOME tabs and the showcase segments for HOME.
     */
    private val metricsSink: MetricsSink by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<MetricsSink>()
    }


    /**
     * super.openTab runs first, even when a child already exists and nothing else is done.
     */
    override fun openTab() {
        super.openTab()
        val fragment = childFragmentManager.findFragmentById(R.id.childContainer)
        if (fragment == null) {

            // requireArguments throws IllegalStateException when the fragment was created without
            // arguments rather than through newInstance.
            val tabTag = requireArguments().getString("TAB_TAG")
            if (tabTag != null) {

                // The endpoint's host and origin are the inputs to every feed URL built below.
                val labeledKey = (requireActivity() as MainActivity).endpoint
                val isNotMain = tabTag != TabTag.HOME.tag()
                // Remember the child fragment manager only if none is cached yet
                // The reference is weak, so once the cached manager is collected the next tab
                // to open takes its place.
                router.setFirstFm(childFragmentManager)

                // Every tab except HOME starts the generic metric; HOME starts its own segments
                // instead.
                if (isNotMain) {
                    metricsSink.startMetric(MetricsStartRequest())
                }
                when (tabTag) {
                    TabTag.HOME.tag() -> {

                        // HOME starts two showcase segments and two performance measures before
                        // the router is called, so the measured span includes the navigation.
                        metricsSink.startSegment(
                                ShowcaseInitEvent.MAIN_SHOWCASE_INIT
                        )
                        metricsSink.startSegment(
                                ShowcaseReadyEvent.READY
                        )
                        performanceAnalytics.startNewMeasure(PerformanceTraceKey.Showcase.ShowcaseLoading.MainShowcaseLoadingTv)
                        performanceAnalytics.startNewMeasure(PerformanceTraceKey.Showcase.ShowcaseLoading.OnlyLoadMainShowcaseTv)

                        val isFromStart =
                                requireArguments().getBoolean("IS_FROM_START")
                        // With safe mode on, the safe feed on the endpoint's host is opened;
                        // otherwise the URL argument is used and may be null.
                        if (featureToggles.isEnabled()) {
                            router.toShowcase(
                                    url = ("https://" + labeledKey.host + "/pangolin/api/tv/feeds/safe").formatUrl(
                                            labeledKey.getOrigin()
                                    ),
                                    isFromStart = isFromStart
                            )
                        } else {
                            router.toShowcase(
                                    this.arguments?.getString("URL"),
                                    isFromStart = isFromStart
                            )
                        }
                    }

                    TabTag.SPORT.tag() -> {

                        router.toShowcase(
                                url = ("https://" + labeledKey.host + "/pangolin/api/tv/feeds/sport/").formatUrl(
                                        labeledKey.getOrigin()
                                )
                        )
                    }
                    TabTag.SEARCH.tag() -> {

                        // A missing SEARCH_QUERY opens search with an empty query.
                        val query = requireArguments().getString("SEARCH_QUERY") ?: ""
                        router.toSearch(query)
                    }
                    TabTag.CATALOG.tag() -> {
                        // Category analytics fire only when the host is a MainActivity; the
                        // showcase opens either way.
                        if (activity is MainActivity) {
                            analyticsProvider.sendEvent(
                                    TvAnalyticsEventsEnum.NAVIGATION_CATEGORY,
                                    mapOf(AnalyticsKeys.ACTION to AnalyticsActions.SHOW)
                            )
                        }
                        // The feed opens under smart_category whether or not the event above was
                        // sent.
                        router.toShowcase(
                                url = ("https://" + labeledKey.host + "/pangolin/api/tv/feeds/smart_category/").formatUrl(
                                        labeledKey.getOrigin()
                                )
                        )
                    }
                    TabTag.MOVIES_AND_SERIALS.tag() -> {

                        router.toShowcase(
                                url = ("https://" + labeledKey.host + "/pangolin/api/tv/feeds/movies-serials/").formatUrl(
                                        labeledKey.getOrigin()
                                )
                        )
                    }
                    TabTag.KIDS.tag() -> {

                        router.toShowcase(
                                url = ("https://" + labeledKey.host + "/pangolin/api/tv/feeds/kids/").formatUrl(
                                        labeledKey.getOrigin()
                                )
                        )
                    }
                    TabTag.TV.tag() -> {

                        router.toShowcase(
                                url = ("https://" + labeledKey.host + "/pangolin/api/tv/feeds/live_smarttv/").formatUrl(
                                        labeledKey.getOrigin()
                                )
                        )
                    }
                    // PROFILE and the tabs that follow open fixed screens through the router and
                    // read no arguments besides the tag.
                    TabTag.PROFILE.tag() -> {
                        router.toProfile()
                    }
                    // MY and SUBSCRIPTIONS lead to the same subscriptions screen.
                    TabTag.MY.tag() -> {
                        router.toSubscriptions()
                    }
                    TabTag.SUBSCRIPTIONS.tag() -> {
                        router.toSubscriptions()
                    }
                    TabTag.PAID_SUBSCRIPTIONS.tag() -> {

                        router.toShowcase(
                                url = ("https://" + labeledKey.host + "/pangolin/api/tv/feeds/premier/").formatUrl(
                                        labeledKey.getOrigin()
                                )
                        )
                    }
                    TabTag.WATCH_LATER.tag() -> {
                        router.toWatchLater()
                    }
                    TabTag.LIKED_VIDEOS.tag() -> {
                        router.toLikedVideos()
                    }
                    TabTag.PLAYLISTS.tag() -> {
                        router.toPlaylists()
                    }
                    TabTag.HISTORY.tag() -> {
                        router.toHistory()
                    }
                    TabTag.DEBUG_PANEL.tag() -> {
                        router.toDebugPanel()
                    }
                    else -> {
                        // A tag that no branch matches falls back to the URL argument. Without it,
                        // Resources.NotFoundException is thrown and no screen is opened.
                        val url = requireArguments().getString("URL")

                        if (url != null) {
                            router.toShowcase(url = url)
                        } else {
                            throw Resources.NotFoundException("TabContainerFragment: Screen not implemented")
                        }
                    }
                }
            } else {
                // A missing TAB_TAG throws IllegalStateException through Kotlin's error.
                error("tabTag is null")
            }
        }
    }
}
