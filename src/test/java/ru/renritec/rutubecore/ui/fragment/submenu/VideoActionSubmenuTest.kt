/*
 * Starts an ApiServer seeded with user 7, whose "future" list holds v1, and videos v1 and v2. It
 * points the app's network_settings preference at that server and starts Koin with appStartModule.
 * It logs in through RtNetworkExecutor to get a token and builds a FavouritesManager over an
 * authorized NetworkClient and a fake that is always signed in. That manager is registered in
 * Koin, so the ActionSubmenuFactory's menu for v2 uses it. Menus are shown through SubmenuManager
 * events collected on the main thread. Picking an item dispatches its value back to the manager,
 * and the test waits on the favourites flow or the recording Root for the effect.
 */
package ru.renritec.rutubecore.ui.fragment.submenu

import android.content.Context
import android.view.View
import apiserver.ApiServer
import io.ktor.client.plugins.DefaultRequest
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.renritec.analytics.core.ContentType
import ru.renritec.common.showcase.ui.common.analytics.auth.OpenAuthSource
import ru.renritec.common.showcase.ui.common.feed.ResourceRootPresenter
import ru.renritec.common.showcase.ui.common.submenu.ActionSubmenuFactory
import ru.renritec.mainbottomsheet.manager.ShowSubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientConfig
import ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientImpl
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthRequest
import ru.renritec.rutubeapi.network.request.auth.RtAuthResponse
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel
import unnamed.appStartModule

/**
 * A feed video cell's "more" menu, as the submenu factory the app's start binds builds it: the
 * playlist menu offers watch later, download, share and report for a video not yet in watch later;
 * picking "Watch later" adds the video to the signed-in user's list on the API server stand-in, and
 * picking "Share" hands the video's link to the root presenter.
 */
@RunWith(RobolectricTestRunner::class)
class VideoActionSubmenuTest {

    /**
     * Started when the test instance is built and stopped in tearDown; user id 7 matches the Auth
     * fake and the authorId passed to the menu.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret","future":["v1"]}],
               "videos":[{"id":"v1","title":"Video 1"},{"id":"v2","title":"Video 2"}]}"""
        ).jsonObject
    ).start()
    /**
     * SupervisorJob keeps one failed child from cancelling the manager's other coroutines; the
     * scope is cancelled in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Reports a continuous signed-in session for user 7, and every check answers logged in; the
     * remaining calls do nothing.
     */
    private class Auth : AuthorizationManager {
        override val authorizationState = kotlinx.coroutines.flow.MutableStateFlow<AuthorizationState>(AuthorizationState.Authorized(isSignUp = false, isContinuous = true))
        override val authorizedUser = kotlinx.coroutines.flow.MutableStateFlow<AuthorizedUser?>(AuthorizedUser(7, "Ann", null, null, null))
        override fun isLoggedIn(logRuPass: Boolean) = true
        override suspend fun isLoggedInSuspend() = true
        override fun logout(postAction: (() -> Unit)?) = Unit
        override fun isOwnAccount(channelUrl: String) = false
        override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) = Unit
    }

    /** The root screen's presenter as the menu sees it: only the share call is looked at. */
    private class Root(override val renritecHost: String) : ResourceRootPresenter {
        /**
         * Every text passed to showShare, in call order.
         */
        val shared = mutableListOf<String>()
        override fun showShare(text: String) { shared += text }
        override fun openEditUpload(uploadingVideoStatusModel: UploadingVideoStatusModel) = Unit
        override fun openUploadDeniedReason(model: UploadingVideoStatusModel) = Unit
        override fun setFullscreen(isFullscreen: Boolean) = Unit
        override fun openPlayStoreSubscriptions(productName: String?) = Unit
        override fun openAuth(source: OpenAuthSource?, skipNotification: Boolean, requirePhoneBinding: Boolean, action: ((Boolean?) -> Unit)?) = Unit
        override fun openAuthWithSubmenu(source: AuthRouter.AuthSource?, skipNotification: Boolean, requirePhoneBinding: Boolean, action: (() -> Unit)?) = Unit
        override fun resetScreens() = Unit
        override val isAllowVideoInfoInCard = true
        override val isAllowRegistration = true
        /**
         * Any read of endpoint fails the test, so the menu paths exercised here must not touch it.
         */
        override val endpoint: Endpoint get() = error("not read")
    }

    @After
    fun tearDown() {
        // Stops the favourites manager's coroutines before the server they call is shut down.
        scope.cancel()
        server.stop()
        stopKoin()
    }

    @Test
    fun playlistMenuAddsToWatchLaterAndShares() {
        val context = RuntimeEnvironment.getApplication()
        // Stores the server's base URL under renritec_host before Koin starts; commit() writes
        // synchronously.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        // androidContext is given so that definitions in appStartModule can resolve the
        // application context.
        val koin = startKoin { androidContext(context); modules(appStartModule) }.koin
        val token = RtNetworkExecutor(
            context = context,
            endpoint = Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP),
        ).execRequestSync<RtAuthResponse, RtAuthRequest>(RtAuthRequest("ann@test", "secret")).token
        val client = NetworkClientImpl(
            NetworkClientConfig().apply {
                // Every request from this client carries "Token <token>", so favourites calls act
                // as user 7.
                install(DefaultRequest) { headers.append(HttpHeaders.Authorization, "Token $token") }
            },
            Dispatchers.IO,
        )
        // The factory function is fully qualified because the imported name FavouritesManager is
        // the interface.
        val favourites = ru.renritec.multiplatform.shared.managers.favourites.factory.FavouritesManager(
            scope, koin.get<RenritecHostProvider>(), client, Auth()
        )
        // Blocks until v1 is reported as a favourite, which only the server's seeded list
        // supplies, so the manager has finished its first load; it fails after 20 s.
        runBlocking { withTimeout(20_000) { favourites.getVideoFavouriteInfoAsStateFlow("v1").first { it.isFavourite } } }
        // Later lookups of FavouritesManager, including the factory's, get this prepared instance.
        loadKoinModules(module { single<FavouritesManager> { favourites } })
        val submenus = koin.get<SubmenuManager>()
        val shown = mutableListOf<SubmenuEvent>()
        // Main.immediate runs the collector on the Robolectric main thread right away, so the show
        // event of the first open() is captured.
        CoroutineScope(Dispatchers.Main.immediate).launch { submenus.events.collect { shown += it } }
        val root = Root(server.baseUrl)

        // v2 starts outside watch later, which is why the menu offers "Watch later".
        fun open() = koin.get<ActionSubmenuFactory>().createActionSubmenu(
            feedSource = null, rootPresenter = root, videoId = "v2", author = "Ann", authorId = "7",
            sourceFrom = null, cvfMore = View(context), screenSlug = "main", position = 3,
            shelveId = null, contentType = ContentType.VIDEO, shelvePosition = null, index = 3,
        )
        // Reads the most recent menu, finds the Action with that exact title, and dispatches its
        // value; first and !! throw if the title or value is missing.
        fun pick(title: String) {
            val items = (shown.last() as ShowSubmenuEvent).submenu.items.map { it as SubmenuItem.Action }
            submenus.dispatchResult(items.first { it.text == title }.value!!)
            // Lets the manager deliver the result and the factory react before the next check.
            ShadowLooper.idleMainLooper()
        }

        open()
        // Lets the show event reach the collector.
        ShadowLooper.idleMainLooper()
        val titles = (shown.last() as ShowSubmenuEvent).submenu.items.map { (it as SubmenuItem.Action).text }
        // Exact titles in exact order for a video not yet in watch later.
        assertEquals(listOf("Watch later", "Download video", "Share", "Report content"), titles)

        pick("Watch later")
        // The add goes to the server on IO, so the test waits for the flow to report v2 as a
        // favourite.
        runBlocking { withTimeout(20_000) { favourites.getVideoFavouriteInfoAsStateFlow("v2").first { it.isFavourite } } }
        // The synchronous query agrees with the flow.
        assertTrue(favourites.isVideoFavourite("v2"))

        // A fresh menu is opened, and pick reads the newest shown event, so it works on this menu.
        open()
        ShadowLooper.idleMainLooper()
        pick("Share")
        // The shared link is Root's host followed by "video/v2", so the base URL is expected to
        // end in a slash.
        assertEquals(listOf(server.baseUrl + "video/v2"), root.shared)
    }
}
