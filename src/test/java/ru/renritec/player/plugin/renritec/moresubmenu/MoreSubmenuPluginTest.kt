/*
 * Tests the player's "more" submenu end to end. It uses a RenritecPlaybackService under
 * Robolectric, a MediaSessionPlayer built with the more-submenu and live plugins, and hand-made
 * managers for sign-in, favourites, subscriptions, complaints, popups and analytics. openMoreMenu
 * prepares a local HLS master playlist, waits for a video track, and connects a SubmenuViewModel
 * to the first ShowSubmenuEvent that the SubmenuManager emits. It then opens the menu for the
 * author "other" and checks the rows. Each test clicks rows on that view model and reads what the
 * fakes recorded. The fields hold each test's state, and JUnit makes a new instance for every test
 * method.
 */
package ru.renritec.player.plugin.renritec.moresubmenu

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.session.MediaSessionService
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.common.navigation.routers.ComplaintRouter
import ru.renritec.common.navigation.routers.TvAuthRouter
import ru.renritec.core.ResourcesProviderImpl
import ru.renritec.mainbottomsheet.manager.ShowSubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.mainbottomsheet.submenu.SubmenuViewModel
import ru.renritec.multiplatform.core.notifications.core.PopupNotification
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManagerImpl
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscribableStatus
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.player.main.service.RenritecPlaybackService
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.MediaSessionPlayerBuilder
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.plugin.renritec.moresubmenu.domain.usecases.HandlePlayerMoreSubmenuResultUseCase.MoreMenuOrdinal
import ru.renritec.player.plugin.renritec.moresubmenu.plugin.RenritecMoreSubmenuPlugin
import ru.renritec.player.plugin.renritec.moresubmenu.plugin.RenritecMoreSubmenuPluginForClient
import ru.renritec.player.plugin.renritec.live.RenritecPlayerLivePlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

/** The player's "more" menu on another author's video: its rows, "watch later" for a signed-in viewer and for a guest, and a complaint. */
@RunWith(RobolectricTestRunner::class)
class MoreSubmenuPluginTest {

    /**
     * The Robolectric application: the service's context and home of the playlist files.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs the main looper in 10 ms slices until the condition holds or the timeout passes, 10
     * seconds by default. It returns quietly on timeout.
     */
    private fun idleUntil(ms: Long = 10_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /** The members a test doesn't override are never called. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    /**
     * Read by auth.isLoggedIn. authRouter sets it to true, so a guest counts as signed in once the
     * router has run.
     */
    private var signedIn = false
    /**
     * The analytics source name of each sign-in request, in order. An empty list means the router
     * was never called.
     */
    private val signInsAsked = mutableListOf<String?>()
    /**
     * Video ids passed to toggleFavourite. isVideoFavourite answers from this same list, so a
     * toggled video then reads as a favourite.
     */
    private val toggledFavourites = mutableListOf<String>()

    /**
     * Answers only the login state and the own-account check. "me" is the only own channel, so the
     * menu for "other" is built as another author's.
     */
    private val auth = object : AuthorizationManager by unused() {
        override fun isLoggedIn(logRuPass: Boolean) = signedIn
        override fun isOwnAccount(channelUrl: String) = channelUrl == "me"
    }
    /**
     * Sign-in that always succeeds: it records the source, marks the viewer signed in and returns
     * a successful result.
     */
    private val authRouter = object : TvAuthRouter {
        override suspend fun toAuthorization(sourceTitle: String?, sourceAnalyticsName: String?): TvAuthRouter.AuthResult {
            signInsAsked += sourceAnalyticsName
            signedIn = true
            return TvAuthRouter.AuthResult(true)
        }
    }
    /**
     * Favourites are never shown as processing. toggleFavourite records the id and calls onSuccess
     * with added = true before returning.
     */
    private val favourites = object : FavouritesManager by unused() {
        override fun isVideoFavourite(videoId: String) = videoId in toggledFavourites
        override fun getVideoFavouriteIsNowProcessing(videoId: String, scope: CoroutineScope) = MutableStateFlow(false)
        override fun toggleFavourite(videoId: String, onError: ((reason: Any) -> Unit)?, onSuccess: ((added: Boolean) -> Unit)?) {
            toggledFavourites += videoId
            onSuccess?.invoke(true)
        }
    }
    /**
     * Every subscription url gets the same status values, with only the url changing.
     */
    private val subscriptions = object : SubscriptionsManager by unused() {
        override fun getSubscriptionStatus(subscriptionUrl: String) = SubscribableStatus(false, subscriptionUrl, false, false, null, false)
    }

    /**
     * One (contentId, contentType, isLegal) entry per toComplaint call.
     */
    private val complaints = mutableListOf<Triple<String, String, Boolean>>()
    /**
     * Every popup the manager emits, collected on Main from the start of openMoreMenu.
     */
    private val popups = mutableListOf<PopupNotification>()

    /** Plays a video by the author "other", opens its more menu and checks the rows; returns the player and the sheet. */
    private fun openMoreMenu(): Pair<MediaSessionPlayer, SubmenuViewModel> {
        // create() runs onCreate. The bind registration below makes the builder's connection reach
        // this instance.
        val service = Robolectric.buildService(RenritecPlaybackService::class.java).create()
        val component = ComponentName(context, RenritecPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // Shared by the plugin and the sheet: the plugin emits ShowSubmenuEvent through it and the
        // sheet takes the first one.
        val submenuManager = SubmenuManager(CoroutineScope(Dispatchers.Main))
        // Uses the multiplatform ResourcesProviderImpl, not the ru.renritec.core one passed to the
        // plugin.
        val popupManager = PopupNotificationManagerImpl(ru.renritec.multiplatform.core.resources.ResourcesProviderImpl(context))
        // Started before any click, so popups posted later in a test are recorded. The collector
        // is never cancelled.
        CoroutineScope(Dispatchers.Main).launch { popupManager.observe().collect { popups += it } }
        // The player is built in a coroutine on Main and captured here. The idleUntil below waits
        // for it.
        var created: MediaSessionPlayer? = null
        CoroutineScope(Dispatchers.Main).launch {
            // Two plugins are added, the more-submenu plugin first and then the live plugin.
            created = MediaSessionPlayerBuilder(context, RenritecPlaybackService::class.java).apply {
                addPlugin(
                    RenritecMoreSubmenuPlugin(
                        ResourcesProviderImpl(context), submenuManager, auth, authRouter,
                        object : ComplaintRouter {
                            // Records the complaint instead of navigating, so a test can check
                            // which content and kind were reported.
                            override fun toComplaint(contentId: String, contentType: String, isLegal: Boolean) {
                                complaints += Triple(contentId, contentType, isLegal)
                            }
                        },
                        subscriptions, favourites, popupManager,
                        object : AnalyticsManager {
                            // Analytics calls are accepted and dropped.
                            override fun trackEvent(event: ru.renritec.analytics.core.event.AnalyticsEvent) = Unit
                            override fun attachDefaultParamsProvider(provider: ru.renritec.analytics.core.data.DefaultParamsProvider) = Unit
                        },
                        RenritecPlayerEventsHolder(),
                    )
                )
                addPlugin(RenritecPlayerLivePlugin())
            }.build()
        }
        idleUntil { created != null }
        val player = created!!
        val dir = File(context.cacheDir, "hls-m").apply { mkdirs() }
        // The variant playlist has no segments. The video track the test waits for comes from the
        // master playlist's stream entry, so nothing has to be decoded.
        File(dir, "v360.m3u8").writeText("#EXTM3U\n#EXT-X-TARGETDURATION:600\n#EXT-X-MEDIA-SEQUENCE:0\n")
        val manifest = File(dir, "index.m3u8")
        manifest.writeText("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.42001e\"\nv360.m3u8\n")
        val options = Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"abc",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        )
        player.setMediaItem(options.toMediaItem("abc"))
        player.prepare()
        // Waits until a video track group is listed. After the 10-second default the test goes on
        // regardless.
        idleUntil { player.currentTracks.groups.any { it.type == C.TRACK_TYPE_VIDEO } }

        val sheet = SubmenuViewModel(submenuManager)
        // Launched before the menu opens. It takes only the first ShowSubmenuEvent and gives its
        // submenu to the sheet.
        CoroutineScope(Dispatchers.Main).launch {
            sheet.setSubmenu(submenuManager.events.filterIsInstance<ShowSubmenuEvent>().first().submenu)
        }
        // Runs the launch above, so its collector is already waiting when the plugin emits the
        // event.
        ShadowLooper.idleMainLooper()
        // Opens the menu for the author url "other". single() requires exactly one client half of
        // the more-submenu plugin.
        player.plugins.filterIsInstance<RenritecMoreSubmenuPluginForClient>().single().openMoreSubmenu("other")
        idleUntil { sheet.viewState.value.items.isNotEmpty() }
        val items = sheet.viewState.value.items
        // Another author's video: subscribe, watch later, then the complaint page.
        assertEquals(
            listOf(MoreMenuOrdinal.SUBSCRIBE, MoreMenuOrdinal.WATCH_LATER, null),
            items.map { (it as? SubmenuItem.SwitchableIcon)?.ordinal },
        )
        // The last row is a Menu; its nested rows hold the complaint choices.
        assertEquals(true, items.last() is SubmenuItem.Menu)
        return player to sheet
    }

    /**
     * Opens the menu and clicks the second row, "watch later". The wait ends once a toggle has
     * happened and either no sign-in was asked or a popup arrived, which covers both the signed-in
     * path and the guest path.
     */
    private fun tapWatchLater() {
        val (player, sheet) = openMoreMenu()
        sheet.onClick(sheet.viewState.value.items[1])
        idleUntil { toggledFavourites.isNotEmpty() && (signInsAsked.isEmpty() || popups.isNotEmpty()) }
        player.release()
    }

    @Test
    fun aSignedInViewerAddsTheVideoToWatchLaterAtOnce() {
        // Set before the menu opens, so the plugin sees a signed-in viewer when the row is
        // clicked.
        signedIn = true
        tapWatchLater()

        // The toggle happens at once, with no sign-in request and no popup.
        assertEquals(listOf("abc"), toggledFavourites)
        assertEquals(emptyList<String?>(), signInsAsked)
        assertEquals(0, popups.size)
    }

    @Test
    fun aGuestSignsInFirstAndIsToldTheVideoWasAdded() {
        // signedIn stays false, so the click first goes through authRouter.
        tapWatchLater()

        // The single sign-in request carries the source name that the plugin passes for "watch
        // later" from the player.
        assertEquals(listOf<String?>("smotret_pozzhe_cherez_pleer"), signInsAsked)
        assertEquals(listOf("abc"), toggledFavourites)
        // After sign-in the viewer is told, by exactly one Alert popup, that the video was added.
        assertEquals(1, popups.filterIsInstance<PopupNotification.Alert>().size)
    }

    @Test
    fun aLegalComplaintPausesTheVideoAndOpensTheComplaintAboutIt() {
        // Playback is started so that the pause caused by the complaint can be observed through
        // playWhenReady.
        val (player, sheet) = openMoreMenu()
        player.play()
        // The first click opens the nested menu. The second picks the legal complaint; its cast
        // fails if any nested row is not a SimpleClickableText.
        sheet.onClick(sheet.viewState.value.items.last())
        sheet.onClick(sheet.viewState.value.items.single { (it as SubmenuItem.SimpleClickableText).ordinal == MoreMenuOrdinal.COMPLAIN_LEGAL })
        // Waits for both effects: a complaint recorded and the player no longer set to play.
        idleUntil { complaints.isNotEmpty() && !player.playWhenReady }

        // "abc" is the id given to toMediaItem, so the complaint names this video, with content
        // type "video" and legal set to true.
        assertEquals(listOf(Triple("abc", "video", true)), complaints)
        assertEquals(false, player.playWhenReady)
        player.release()
    }
}
