/*
 * Drives the chat store built by BroadcastChatStoreFactory over a local HttpServer whose chat
 * answer is built from the messages field, read again on every request. Each test calls liveChat,
 * which sets the host, starts Koin, builds the store with a 2000 ms refresh, collects side effects
 * into effects on an IO scope and waits for AVAILABLE. The viewer's mutable flows are set by the
 * tests to sign in or change the avatar, and their subscriptionCount shows when the store listens.
 * waitFor and waitUntil poll state or effects from the test thread. tearDown cancels the scope,
 * then stops the server and Koin.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.domain

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatConfig
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatStoreFactory
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.logger.BroadcastChatScreenLogger
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatAvailability
import unnamed.appStartModule

/**
 * The live chat store of the start's graph (BroadcastChatStoreFactory) against a host's chat: an opened chat shows
 * its messages newest first with the audience count, and each poll adds new messages and edits; a chat that fails to
 * load shows the stub until it is reloaded; a complaint picked before signing in is sent once the viewer signs in; the
 * viewer's new avatar shows in the chat input.
 */
@RunWith(RobolectricTestRunner::class)
class BroadcastChatContentTest {

    /** The host's chat of video v1: its messages (null: the chat answers 500), its audience, the requests it got. */
    @Volatile private var messages: List<String>? = emptyList()
    /**
     * Entries are method and path only, without bodies.
     */
    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val request = exchange.requestMethod + " " + exchange.requestURI.path
            asked += request
            // The chat page is built from messages, or 500 with {} when messages is null. The
            // video page gives an audience of 1234, the complaint POST on message m1 gets 204, and
            // any other request gets 404.
            val (code, body) = when (request) {
                "GET /api/chat/v1/" -> messages?.let {
                    // The messages are joined as the page's results; an empty list gives an empty
                    // page.
                    200 to """{"has_next":false,"num_pages":1,"page":1,"results":[${it.joinToString(",")}]}"""
                } ?: (500 to "{}")
                "GET /video/v1/" -> 200 to """{"views_online":1234}"""
                "POST /api/chat/v1/msg/m1/" -> 204 to ""
                else -> 404 to "{}"
            }
            exchange.responseHeaders.add("Content-Type", "application/json")
            val bytes = body.toByteArray()
            // An empty body, as for the 204, is sent with length -1, which HttpExchange takes as
            // no response body; other bodies are sent with their exact byte length.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    /**
     * This is the last built store, read only by waitFor's failure message.
     */
    private var current: Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect>? = null
    /**
     * With SupervisorJob, a failing child does not cancel the scope's other work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Written on an IO thread and read on the test thread, hence a concurrent list.
     */
    private val effects = CopyOnWriteArrayList<BroadcastChatEffect>()

    /**
     * isLoggedIn follows authorizationState, so setting it to Authorized signs the viewer in for
     * every later check; logRuPass is ignored.
     */
    private val viewer = object : AuthorizationManager {
        override val authorizationState = MutableStateFlow<AuthorizationState>(AuthorizationState.LoggedOut)
        override val authorizedUser = MutableStateFlow<AuthorizedUser?>(null)
        override fun isLoggedIn(logRuPass: Boolean) = authorizationState.value is AuthorizationState.Authorized
        override suspend fun isLoggedInSuspend() = isLoggedIn()
        override fun logout(postAction: (() -> Unit)?) = Unit
        override fun isOwnAccount(channelUrl: String) = false
        override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) = Unit
    }

    @After
    fun tearDown() {
        // The effect collector is cancelled before the server and Koin go away.
        scope.cancel()
        server.stop(0)
        stopKoin()
    }

    /**
     * Call this once per test: startKoin throws while a context is running, and only tearDown
     * stops it.
     */
    private fun liveChat(): Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = startKoin { androidContext(context); modules(appStartModule) }.koin
        val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BroadcastChatScreenLogger::class.java)) { _, _, _ -> null }
            as BroadcastChatScreenLogger
        // A poll that has not answered when the next one is due is cancelled, and a first page cancelled so fails the
        // chat: the refresh leaves the first (cold) request time to answer.
        val config = BroadcastChatConfig(chatRefreshRateMs = 2000)
        // The store is kept in current so a timeout message can show its state.
        val store = BroadcastChatStoreFactory(koin.get(), koin.get(), koin.get(), config, viewer, koin.get(), logger).create().also { current = it }
        // Effects are collected for the whole test into effects, which the tests search.
        scope.launch { store.observeSideEffect().collect { effects += it } }
        store.dispatch(BroadcastChatAction.Initialize("v1", isLiveStream = true, isNeedHideChat = false, isFeatureEnabled = true, forceDisable = false))
        waitUntil { store.observeState().value.availability == BroadcastChatAvailability.AVAILABLE }
        return store
    }

    @Test
    fun anOpenedChatShowsItsMessagesNewestFirstAndEachPollAddsNewAndEditedOnes() {
        // The created times are m1 1000, m2 2000 and m0 3000, and m0's text is a single space.
        messages = listOf(message("m1", "First", created = 1000), message("m2", "Second", created = 2000), message("m0", " ", created = 3000))
        val store = liveChat()

        store.dispatch(BroadcastChatAction.OpenChat)
        // Waits for the opened chat to be running with its first page.
        val loaded = waitFor { store.observeState().value.chatScreenState.takeIf { it.isRunning } }
        // The blank message is left out; 1234 viewers read "1,2 тыс.".
        assertEquals(listOf("Second", "First"), loaded.messages.map { it.text })
        // audienceCount is the raw count as a Long; the human text is the resource key followed by
        // the formatted count.
        assertEquals(listOf<Any?>(true, 1234L, "broadcast_chat_audience_count 1,2 тыс."), listOf(loaded.isOpened, loaded.audienceCount, loaded.audienceCountHuman))

        // The host now has a newer message and an edit of the first one.
        messages = listOf(message("m1", "First, edited", created = 1000, updated = 5000), message("m2", "Second", created = 2000), message("m3", "Third", created = 4000))
        // Waits for the poll that brings m3 and the edit: three messages, with the oldest no
        // longer reading First.
        val updated = waitFor { store.observeState().value.chatScreenState.takeIf { it.messages.size == 3 && it.messages.last().text != "First" } }
        // Newest first by created time: m3 (4000), m2 (2000), m1 (1000). m1 keeps its place and
        // takes the edited text, its updated_ts_real raised to 5000.
        assertEquals(listOf("Third", "Second", "First, edited"), updated.messages.map { it.text })
    }

    @Test
    fun aChatThatFailsToLoadShowsTheStubUntilItIsReloaded() {
        // Every chat request answers 500 until messages is set again.
        messages = null
        val store = liveChat()

        store.dispatch(BroadcastChatAction.OpenChat)
        val failed = waitFor { store.observeState().value.chatScreenState.takeIf { it.isStubShowing } }
        // While the stub shows, the chat is neither loading nor running.
        assertEquals(listOf(false, false), listOf(failed.isLoading, failed.isRunning))

        messages = listOf(message("m1", "First", created = 1000))
        // The reload must request the page again, which now answers 200 with m1.
        store.dispatch(BroadcastChatAction.ReloadChat)
        val reloaded = waitFor { store.observeState().value.chatScreenState.takeIf { it.isRunning } }
        assertEquals(listOf<Any>(false, listOf("First")), listOf(reloaded.isStubShowing, reloaded.messages.map { it.text }))
    }

    @Test
    fun aComplaintPickedBeforeSigningInIsSentOnceTheViewerSignsIn() {
        val store = liveChat()
        // The auth flow observer is on once the chat is initialized.
        waitUntil { viewer.authorizationState.subscriptionCount.value >= 1 }
        // This is the baseline of authorizationState subscribers before the complaint flow starts.
        val observers = viewer.authorizationState.subscriptionCount.value

        store.dispatch(BroadcastChatAction.OpenSubmenuClick("m1", "Hello"))
        val menu = waitFor { effects.filterIsInstance<BroadcastChatEffect.ShowSubmenu>().firstOrNull() }
        // A signed-out viewer is offered only the complaint item for message m1.
        assertEquals(listOf("broadcast_chat_complaint_menu_item"), menu.menuItems.map { it.name })

        // single() fails if more than one item was offered.
        store.dispatch(BroadcastChatAction.ElementSubmenuClick(menu.menuItems.single()))
        waitUntil { BroadcastChatEffect.OpenAuthorization(BroadcastChatEffect.AuthScreenSource.STREAM_CHAT_COMPLAIN) in effects }
        // The picked item is held as pending, and nothing has been POSTed yet.
        assertEquals(menu.menuItems.single(), store.observeState().value.chatScreenState.pendingSubmenuAction)
        assertEquals(0, asked.count { it.startsWith("POST") })

        // The complaint waits for the sign-in; once it comes the complaint is sent and the player reopened.
        waitUntil { viewer.authorizationState.subscriptionCount.value > observers }
        viewer.authorizationState.value = AuthorizationState.Authorized(isSignUp = false, isContinuous = false)
        val notice = waitFor { effects.filterIsInstance<BroadcastChatEffect.ShowNotification>().firstOrNull() }
        // The request list is the assertion message, so a failure shows what the server received.
        assertEquals("$asked", BroadcastChatEffect.ShowNotification("broadcast_chat_complaint_success_sent", isAlertNotification = false), notice)
        waitUntil { BroadcastChatEffect.OpenPlayerScreen in effects }
        // Exactly one complaint POST reached message m1.
        assertEquals(1, asked.count { it == "POST /api/chat/v1/msg/m1/" })
        // The pending item is cleared once the complaint is sent.
        assertEquals(null, store.observeState().value.chatScreenState.pendingSubmenuAction)
    }

    @Test
    fun aNewAvatarOfTheViewerShowsInTheChatInput() {
        val store = liveChat()
        // The avatar is set only after the store subscribes to authorizedUser.
        waitUntil { viewer.authorizedUser.subscriptionCount.value >= 1 }

        viewer.authorizedUser.value = AuthorizedUser(7, "Ann", "https://pic.example/ann.png", null, null)
        waitUntil { store.observeState().value.chatScreenState.inputState.avatarUrl == "https://pic.example/ann.png" }
    }

    /**
     * This builds one chat item: the payload is wrapped in a type message envelope sharing its
     * created time. updated defaults to created, so passing a later updated marks an edit, as for
     * m1 with 5000.
     */
    private fun message(id: String, text: String, created: Long, updated: Long = created): String {
        val payload = """{"id":"$id","text":"$text","created_ts":"2026-12-18T10:00:00","created_ts_real":$created,
            "edited_ts_real":null,"updated_ts_real":$updated,"replies_number":0,"likes_number":0,"dislikes_number":0,
            "author_replied":false,"current_user_liked":false,"current_user_disliked":false,
            "user":{"id":"7","name":"Ann","site_url":"","avatar_url":null,"is_official":false}}"""
        return """{"type":"message","created_ts":"2026-12-18T10:00:00","created_ts_real":$created,"payload":$payload}"""
    }

    /**
     * A true condition becomes a non-null value for waitFor; false keeps it polling.
     */
    private fun waitUntil(condition: () -> Boolean) {
        waitFor { if (condition()) true else null }
    }

    /**
     * Polls every 20 ms for up to 10 s and returns the first non-null value. On timeout, fail
     * reports the requests, the effects and the current state.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            value()?.let { return it }
            Thread.sleep(20)
        }
        fail("no value in time; asked $asked; effects $effects; state ${current?.observeState()?.value}")
        // fail returns Unit to Kotlin, so this throw gives the function its T-typed end; it never
        // runs because fail throws first.
        throw AssertionError()
    }
}
