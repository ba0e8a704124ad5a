/*
 * Exercises the TV description controller and its features over the app's start Koin graph plus
 * the modules setupRenritecDescriptionPlugin adds. The network points at an ApiServer seeded with
 * one user, three videos and the emoji set. Routers a test reaches are replaced by recorders of
 * sign-in requests and opened videos, and the rest by proxies that throw on any call. Analytics
 * land in tracked, and the reactions store is an in-memory object that logs every dispatched
 * action. Each test calls start(), usually playing(), then loadDescription, and either polls the
 * controller's flows or renders a feature in a Robolectric activity and drives it through Compose
 * semantics.
 */
package ru.renritec.player.tv

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.getAllSemanticsNodes
import apiserver.ApiServer
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import ru.renritec.common.navigation.args.PlayerScreenArgs
import ru.renritec.common.navigation.routers.AuthorRouter
import ru.renritec.common.navigation.routers.PlayerMoreRouter
import ru.renritec.common.navigation.routers.PlayerRouter
import ru.renritec.common.navigation.routers.QualityRouter
import ru.renritec.common.navigation.routers.SpeedRouter
import ru.renritec.common.navigation.routers.SubtitlesRouter
import ru.renritec.common.navigation.routers.TvAuthRouter
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.multiplatform.shared.video.playlist.PlaylistStoreFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStore
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreAction
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreEffect
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreState
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionController.DescriptionState
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureReactions
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import unnamed.appStartModule

/**
 * The TV player's description (its controller and features as `setupRenritecDescriptionPlugin` builds them over the
 * start's graph and the API server stand-in): a video's description loads with its buttons, a video the server doesn't
 * know fails and is loaded again on the next call, the like button sends a signed-in viewer's like (a guest is
 * sent to sign in first), and the video's recommendations show, the cards in view counted and a clicked one opened.
 */
// Its own sandbox: the compositions it leaves behind stop later Compose screens in a shared one.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.renritec.player.tv"])
class TvDescriptionPluginTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Built and started with the test instance, so every test's start() can read baseUrl; v1
     * carries the vote counts, v2 and v3 carry durations.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users": [{"id": "7", "name": "Ann", "login": "ann@test", "password": "secret"}],
                "videos": [{"id": "v1", "title": "Forest walk", "positive_votes": 10, "negative_votes": 2},
                  {"id": "v2", "title": "River", "duration": "60"}, {"id": "v3", "title": "Hills", "duration": "90"}],
                "emojis": {"defaultPositiveId": 1, "defaultNegativeId": 3,
                  "positive": [{"id": 1, "name": "like"}], "negative": [{"id": 3, "name": "dislike"}]}}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        // Stopping Koin here lets the next test's start() call startKoin again.
        server.stop()
        stopKoin()
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Polls in 10 ms looper steps with a 2 ms sleep for at most 10 seconds; a timeout returns
        // silently and the assertions that follow catch it.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(2)
        }
    }

    /**
     * Creates a JDK dynamic proxy for interface T whose every method throws with the method's
     * name, so an unexpected router call fails the test; reified T gives access to T::class.java.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    /**
     * Filled by the analytics platform in start(), in arrival order, so the last element is the
     * most recent event.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()

    /** The reactions store has no implementation in the build (`VideoReactionsStoreInternal` is out): this one keeps the actions
     * and, like the store, answers a sent reaction with the video's new state. */
    private val dispatched = mutableListOf<VideoReactionsStoreAction>()
    /**
     * Begins at v1 with no reaction, 10 positive votes and not loading; any UpdateUserReaction
     * replaces the reaction and sets positiveCount to 11 whatever was sent, so seeing 11 shows the
     * update reached the state flow.
     */
    private val reactionsStore = object : VideoReactionsStore {
        val state = MutableStateFlow(VideoReactionsStoreState("v1", UserReactionToVideo.ABSENCE, 10, loading = false))
        override fun observeState() = state
        // A fresh flow on each call with nothing ever emitted, so no side effect reaches the
        // description.
        override fun observeSideEffect() = MutableSharedFlow<VideoReactionsStoreEffect>()
        override fun dispatch(action: VideoReactionsStoreAction) {
            dispatched += action
            if (action is VideoReactionsStoreAction.UpdateUserReaction) {
                state.value = state.value.copy(userReactionToVideo = action.userReactionToVideo, positiveCount = 11)
            }
        }
    }
    /**
     * The source analytics name of each sign-in request, one entry per toAuthorization call.
     */
    private val signInsAsked = mutableListOf<String?>()
    /**
     * Video ids passed to toPlayerScreen, in call order.
     */
    private val opened = mutableListOf<String>()

    /**
     * Posts the seeded user's login and password as a form to token_auth, takes token from the
     * JSON reply, and stores it with userId 7 under AUTHORIZED_USER in the ru.renritec.app
     * preferences.
     */
    private fun signIn() {
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        context.getSharedPreferences("ru.renritec.app", Context.MODE_PRIVATE).edit()
            .putString("AUTHORIZED_USER", """{"userId":7,"token":"$token"}""").commit()
    }

    /** The start's graph with the description plugin's Koin setup; the routers and stores of the TV player's modules (out of the build) are given here. */
    private fun start(): Koin {
        // The host preference gets the server's URL before the graph starts.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, module {
                single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) }
                // A single analytics platform that appends each trackEvent call to tracked and
                // ignores the other calls.
                single { AnalyticsManager(listOf(object : AnalyticsPlatform {
                    override fun initPlatform() = Unit
                    override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) { tracked += event }
                    override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
                })) }
                // Records the request and returns AuthResult(false), so every sign-in prompt
                // counts as declined.
                single<TvAuthRouter> { object : TvAuthRouter {
                    override suspend fun toAuthorization(sourceTitle: String?, sourceAnalyticsName: String?): TvAuthRouter.AuthResult {
                        signInsAsked += sourceAnalyticsName
                        return TvAuthRouter.AuthResult(false)
                    }
                } }
                single<AuthorRouter> { unused() }
                single<QualityRouter> { unused() }
                single<SpeedRouter> { unused() }
                single<SubtitlesRouter> { unused() }
                // Only toPlayerScreen is overridden; it records the opened video's id.
                single<PlayerRouter> { object : PlayerRouter {
                    override fun toPlayerScreen(args: PlayerScreenArgs, sourceFrom: SourceFrom?) { opened += args.videoId }
                } }
                single<PlayerMoreRouter> { unused() }
                single<VideoReactionsStore> { reactionsStore }
                // Both are built from dependencies the graph itself resolves; the playlist store
                // factory gets an empty list as its last argument.
                single { SerialContentManager(get(), get(), get(), get()) }
                single { PlaylistStoreFactory(get(), get(), get(), get(), emptyList()).create() }
                // Adds the description plugin's own definitions to this module, next to the
                // replacements above.
                setupRenritecDescriptionPlugin()
            })
        }.koin
        // Resolving AuthorizationManager creates it as soon as the graph starts, before any test
        // step; the like test has already written the signed-in user to the preferences by then.
        koin.get<ru.renritec.rutubecore.manager.auth.AuthorizationManager>()
        return koin
    }

    /** The TV content plugin's service half hands the video's fetched play options to the events holder (the description waits for them). */
    private fun playing(koin: Koin) {
        // v1's options with the title Forest walk; the m3u8 URL is never played here, since only
        // the options' arrival matters to the description.
        koin.get<RenritecPlayerEventsHolder>().setLastFetchedPlayOptions(Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"v1",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Forest walk",
            "video_balancer":{"m3u8":"http://127.0.0.1/none.m3u8"},"captions":[],"stats":[]}""",
        ))
    }

    @Test
    fun aVideosDescriptionLoadsWithItsButtons() {
        val koin = start()
        playing(koin)
        val controller = koin.get<RenritecDescriptionController>()
        // Loads v1 without forcing; the state is polled until Available.
        controller.loadDescription("v1", null, null, forceLoad = false)
        idleUntil { controller.state.value == DescriptionState.Available }

        // Only the visible buttons, in the panel's order: no subtitles to choose, and speed only for a video the server marks as not live.
        val shown = listOf("ActionButtonChannel", "ActionButtonReactions", "ActionButtonQuality", "ActionButtonMore")
        // The button list is polled on its own, since it can settle after the state turns
        // Available; it is compared in order.
        idleUntil { controller.actionButtons.value.map { it.featureId } == shown }

        assertEquals(DescriptionState.Available, controller.state.value)
        assertEquals(shown, controller.actionButtons.value.map { it.featureId })
    }

    @Test
    fun aVideoTheServerDoesNotKnowFailsAndIsLoadedAgainOnTheNextCall() {
        val controller = start().get<RenritecDescriptionController>()
        // gone is not among the server's videos, so its load ends in Failed.
        controller.loadDescription("gone", null, null, forceLoad = false)
        idleUntil { controller.state.value == DescriptionState.Failed }
        assertEquals(DescriptionState.Failed, controller.state.value)

        // The same video again, not forced: a failed description is loaded anew.
        controller.loadDescription("gone", null, null, forceLoad = false)
        // Read straight after the call without idling the looper, so the switch to Loading must
        // happen synchronously.
        assertEquals(DescriptionState.Loading, controller.state.value)
    }

    /**
     * Depth-first search of the view tree for the first view that is a Compose RootForTest, or
     * null while there is none yet.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /** Loads v1's description as the player does, shows the reaction buttons and taps like. */
    private fun tapLike(koin: Koin): () -> List<String> {
        // Options are handed over first so the description load below can complete.
        playing(koin)
        val controller = koin.get<RenritecDescriptionController>()
        controller.loadDescription("v1", null, null, forceLoad = false)
        idleUntil { controller.state.value == DescriptionState.Available }
        val reactions = koin.get<DescriptionPluginFeatureReactions>()
        // setup() takes the activity through create, start and resume, so the content composes
        // into a live window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { reactions.ActionButton(Modifier) }
        // Waits until a Compose root is attached, then idles once more so composition and layout
        // finish before the semantics are read.
        idleUntil { rootOf(activity.window.decorView) != null }
        ShadowLooper.idleMainLooper()
        // The leftmost focusable node is taken as the like button, since the reaction buttons sit
        // side by side.
        val root = rootOf(activity.window.decorView)!!
        // The remote's centre key on the focused like button (the first of the two).
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).filter { SemanticsActions.RequestFocus in it.config }
            .minBy { it.boundsInRoot.left }.config[SemanticsActions.RequestFocus].action!!.invoke()
        // Lets the focus request apply before the key is sent.
        ShadowLooper.idleMainLooper()
        // The platform DPAD_CENTER down event is wrapped in a Compose KeyEvent and sent to the
        // root, which routes it to the focused button.
        root.sendKeyEvent(KeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_CENTER)))
        // Lets the click's dispatch and any resulting coroutines run before the caller inspects
        // the results.
        ShadowLooper.idleMainLooper()
        // The texts the buttons show (the like count among them).
        return { root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
    }

    @Test
    fun aSignedInViewersLikeIsSentAndCounted() {
        // Signs in before start(), so the graph starts with an authorized user in the preferences.
        signIn()
        val koin = start()
        val likeShown = tapLike(koin)

        // Init actions are filtered out; exactly one positive UpdateUserReaction for v1 must
        // remain.
        assertEquals(
            listOf(VideoReactionsStoreAction.UpdateUserReaction(UserReactionToVideo.POSITIVE, "v1")),
            dispatched.filterNot { it is VideoReactionsStoreAction.Init },
        )
        // A signed-in viewer is never sent to sign in.
        assertEquals(emptyList<String?>(), signInsAsked)
        // Exactly one event is tracked, labelled like, with content_id v1.
        assertEquals(listOf("like" to "v1"), tracked.map { it.eventLabel to it.params.toMap()["content_id"] })
        // The like button shows the store's new count.
        idleUntil { "11" in likeShown() }
        // 11 appears only after the store's UpdateUserReaction handling has reached the rendered
        // button.
        assertEquals(true, "11" in likeShown())
    }

    @Test
    fun aGuestIsSentToSignInAndNothingIsSentWhenTheyDoNot() {
        val koin = start()
        var shutterShown = false
        // Collecting starts before the tap so an emission during it is caught; the flag turning
        // true ends the wait below.
        CoroutineScope(Dispatchers.Main).launch { koin.get<RenritecPlayerEventsHolder>().showShutterEvent.collect { shutterShown = true } }
        tapLike(koin)
        idleUntil { shutterShown }

        // The sign-in request carries emodji as its source analytics name.
        assertEquals(listOf<String?>("emodji"), signInsAsked)
        // The like waited for the sign-in and was dropped when it was declined.
        assertEquals(
            listOf(
                VideoReactionsStoreAction.SetPendingAction(VideoReactionsStoreAction.UpdateUserReaction(UserReactionToVideo.POSITIVE, "v1", isAfterAuth = true)),
                VideoReactionsStoreAction.SetPendingAction(null),
            ),
            dispatched.filterNot { it is VideoReactionsStoreAction.Init },
        )
        // The shutter event was emitted as well as the sign-in request.
        assertEquals(true, shutterShown)
    }

    @Test
    fun theVideosRecommendationsShowTheCardsInViewAreCountedAndAClickOpensItsVideo() {
        val koin = start()
        playing(koin)
        val controller = koin.get<RenritecDescriptionController>()
        controller.loadDescription("v1", null, null, forceLoad = false)
        // Waits for the recommendations selector to appear; single() below fails if there is more
        // than one.
        idleUntil { controller.videoSelectors.value.isNotEmpty() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The selector's widget is rendered on its own with no-op callbacks.
        activity.setContent { controller.videoSelectors.value.single().FeatureWidget(Modifier, {}, {}) }
        // Clickable merged nodes sorted left to right, so first() is the leftmost card.
        fun cards() = rootOf(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
            .filter { SemanticsActions.OnClick in it.config }.sortedBy { it.boundsInRoot.left }
        // The row's cards in view, once it has stayed still, are sent as one impressions chunk (1-based places).
        idleUntil { tracked.any { it.eventLabel == "polka" } }
        // The row must be reported as exactly one polka event.
        val impressions = tracked.filter { it.eventLabel == "polka" }
        assertEquals(1, impressions.size)
        // event_json is read as a JSON string holding an impressions array; each entry becomes a
        // pair of its content_in_list_position and content_id.
        val cardsShown = Json.parseToJsonElement(impressions.single().params.toMap()["event_json"].toString()).jsonObject["impressions"]!!
            .jsonArray.map { it.jsonObject.let { c -> c["content_in_list_position"]!!.jsonPrimitive.content to c["content_id"]!!.jsonPrimitive.content } }
        assertEquals(listOf("1" to "v2", "2" to "v3"), cardsShown)

        // Invokes the leftmost card's click action directly through semantics.
        cards().first().config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(listOf("v2"), opened)
        // The click is the last tracked event; its content_in_list_position is compared as the
        // number 1, and its screen name, minus /video/, must be the playing video v1.
        val click = tracked.last().params.toMap()
        assertEquals(listOf("v2", 1, "v1"), listOf(click["content_id"], click["content_in_list_position"], tracked.last().screenName.removePrefix("/video/")))
    }
}
