/*
 * Starts a fresh Koin graph for each case and builds the chat store with a default
 * BroadcastChatConfig, a signed-out AuthorizationManager and a logger Proxy that ignores every
 * call. It dispatches Initialize with the case's live and hide flags and reads the state once the
 * first side effect arrives. No HTTP server is started in this file.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat

import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The broadcast chat store decides from the video whether its chat button shows and is active. */
@RunWith(RobolectricTestRunner::class)
class BroadcastChatStoreAvailabilityTest {

    /**
     * Every method reports signed out, and the flows stay LoggedOut with no user.
     */
    private val nobody = object : AuthorizationManager {
        override val authorizationState = MutableStateFlow<AuthorizationState>(AuthorizationState.LoggedOut)
        override val authorizedUser = MutableStateFlow<AuthorizedUser?>(null)
        override fun isLoggedIn(logRuPass: Boolean) = false
        override suspend fun isLoggedInSuspend() = false
        override fun logout(postAction: (() -> Unit)?) = Unit
        override fun isOwnAccount(channelUrl: String) = false
        override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) = Unit
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Each call starts and stops its own Koin context, so one test can call it twice: startKoin
     * throws while a global context is running. runBlocking is local to this helper.
     */
    private fun availabilityOf(isLiveStream: Boolean, isNeedHideChat: Boolean): BroadcastChatState = runBlocking {
        val koin = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appStartModule) }.koin
        val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BroadcastChatScreenLogger::class.java)) { _, _, _ -> null }
            as BroadcastChatScreenLogger
        val store = BroadcastChatStoreFactory(
            koin.get(), koin.get(), koin.get(), BroadcastChatConfig(), nobody, koin.get(), logger,
        ).create()
        store.dispatch(BroadcastChatAction.Initialize("v1", isLiveStream, isNeedHideChat, isFeatureEnabled = true, forceDisable = false))
        // The first side effect marks the end of initialization; the state read after it must
        // carry the same availability as the effect.
        val effect = withTimeout(10_000) { store.observeSideEffect().first() }
        val state = store.observeState().value
        assertEquals(BroadcastChatEffect.Initialized(state.availability), effect)
        stopKoin()
        state
    }

    @Test
    fun liveStreamChatIsAvailableAndItsButtonActive() {
        val state = availabilityOf(isLiveStream = true, isNeedHideChat = false)
        // Live and not hidden: the chat is available and its button is visible and active.
        assertEquals(BroadcastChatAvailability.AVAILABLE, state.availability)
        assertEquals(BroadcastChatState.ChatButtonState(isVisible = true, isActive = true), state.chatButtonState)
        assertEquals("v1", state.videoId)
    }

    @Test
    fun hiddenChatShowsAnInactiveButtonAndAVideoWithoutLiveShowsNone() {
        // Live but hidden: the button still shows but is inactive.
        val hidden = availabilityOf(isLiveStream = true, isNeedHideChat = true)
        assertEquals(BroadcastChatAvailability.NOT_AVAILABLE, hidden.availability)
        assertEquals(BroadcastChatState.ChatButtonState(isVisible = true, isActive = false), hidden.chatButtonState)

        // Not live, here with the hide flag on: the chat is not supported and no button shows.
        val recorded = availabilityOf(isLiveStream = false, isNeedHideChat = true)
        assertEquals(BroadcastChatAvailability.NOT_SUPPORTED, recorded.availability)
        assertEquals(BroadcastChatState.ChatButtonState(isVisible = false, isActive = false), recorded.chatButtonState)
    }
}
