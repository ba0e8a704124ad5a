/*
 * Runs the chat store built by BroadcastChatStoreFactory against a local com.sun HttpServer, which
 * records every request, answers each POST with one message and answers everything else with an
 * empty page. The viewer is an AuthorizationManager object that reports signed in, and the logger
 * is a Proxy that ignores every call. The test initializes the store, types, sends, and waits on
 * observeState at each step. tearDown stops the server and Koin.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.logger.BroadcastChatScreenLogger
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatAvailability
import unnamed.appStartModule

/**
 * The live chat store of the start's graph (BroadcastChatStoreFactory over BroadcastChatRepositoryImpl) posts a
 * signed-in viewer's message to the host's chat; once the host takes it the typed text is cleared and the input is
 * locked for the configured interval in whole seconds (2500 ms: 2 s).
 */
@RunWith(RobolectricTestRunner::class)
class BroadcastChatSendFromStartTest {

    /**
     * The handler runs on a server thread while the test reads the list, hence a concurrent list.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val post = exchange.requestMethod == "POST"
            // Each entry is the method and path, plus the body for a POST, e.g. POST /api/chat/v1/
            // {"text":"Hello"}.
            asked += exchange.requestMethod + " " + exchange.requestURI.path + if (post) " " + exchange.requestBody.readBytes().decodeToString() else ""
            // A POST gets MESSAGE with 201. Any other request gets an empty first page with
            // views_online 3 and 200.
            val body = (if (post) MESSAGE else """{"has_next":false,"num_pages":1,"page":1,"results":[],"views_online":3}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (post) 201 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Only isLoggedIn and isLoggedInSuspend report signed in; the flows stay LoggedOut with no
     * user.
     */
    private val ann = object : AuthorizationManager {
        override val authorizationState = MutableStateFlow<AuthorizationState>(AuthorizationState.LoggedOut)
        override val authorizedUser = MutableStateFlow<AuthorizedUser?>(null)
        override fun isLoggedIn(logRuPass: Boolean) = true
        override suspend fun isLoggedInSuspend() = true
        override fun logout(postAction: (() -> Unit)?) = Unit
        override fun isOwnAccount(channelUrl: String) = false
        override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) = Unit
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun aMessageTheHostTakesClearsTheInputAndLocksItForTheInterval() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The host is given with its trailing slash, as the other start tests write it.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = startKoin { androidContext(context); modules(appStartModule) }.koin
        // Every logger call returns null, so logging does nothing.
        val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BroadcastChatScreenLogger::class.java)) { _, _, _ -> null }
            as BroadcastChatScreenLogger
        // The positional arguments are resolved by type from the graph; 2500 ms is the interval
        // whose rounding is checked below.
        val store = BroadcastChatStoreFactory(koin.get(), koin.get(), koin.get(), BroadcastChatConfig(intervalBetweenSendingMessagesMs = 2500), ann, koin.get(), logger).create()
        // A live stream that is not hidden, which the availability test shows leads to AVAILABLE.
        store.dispatch(BroadcastChatAction.Initialize("v1", true, false, isFeatureEnabled = true, forceDisable = false))
        // Typing starts only after the store reports AVAILABLE.
        withTimeout(10_000) { store.observeState().first { it.availability == BroadcastChatAvailability.AVAILABLE } }

        store.dispatch(BroadcastChatAction.InputMessage("Hello"))
        // Waiting for the text to be in the state makes the send use "Hello".
        withTimeout(10_000) { store.observeState().first { it.chatScreenState.inputState.messageText == "Hello" } }
        store.dispatch(BroadcastChatAction.SendMessageClick)
        // The input is read at the first state whose widget is BLOCKED_BY_TIMEOUT.
        val locked = withTimeout(10_000) {
            store.observeState().first { it.chatScreenState.inputState.inputWidgetState == BroadcastChatState.ChatInputWidgetState.BLOCKED_BY_TIMEOUT }
        }.chatScreenState.inputState
        // The typed text is cleared and sending is disabled while locked.
        assertEquals(listOf("", false), listOf(locked.messageText, locked.isSendEnabled))
        // 2500 ms counts as 2 whole seconds (1 if the lock was seen after its first tick), never 3.
        assertTrue(locked.messageSendTimeoutSec in 1..2)
        // Exactly one POST with the JSON body {"text":"Hello"} reached the chat path.
        assertEquals(1, asked.count { it == """POST /api/chat/v1/ {"text":"Hello"}""" })
    }

    private companion object {
        /**
         * This is the answer to the POST: message m1 with text Hello by user 7.
         */
        const val MESSAGE = """{"id":"m1","text":"Hello","created_ts":"2026-12-18T10:00:00","created_ts_real":1,"updated_ts_real":1,
            "replies_number":0,"likes_number":0,"dislikes_number":0,"author_replied":false,"current_user_liked":false,
            "current_user_disliked":false,"user":{"id":"7","name":"Ann","site_url":"","avatar_url":null,"is_official":false}}"""
    }
}
