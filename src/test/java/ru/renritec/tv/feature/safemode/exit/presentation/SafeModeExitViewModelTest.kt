/*
 * Drives SafeModeExitViewModel without a UI. The answer is computed from the math task in its view
 * state and the digits are fed through onNumberClick. Every collaborator appends to calls, and the
 * authorization logout runs its postAction inline. This way the order of disabling, tracking,
 * logout, closing and notification steps is fixed for both constructor flags.
 */
package ru.renritec.tv.feature.safemode.exit.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.renritec.common.navigation.routers.SafeModeRouter
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.multiplatform.shared.safemodemanager.analytics.SafeModeAnalyticsTracker

class SafeModeExitViewModelTest {

    private val calls = mutableListOf<String>()

    /**
     * Records setEnabled, setIsNeedShowNotification and handleNotification, and always reports
     * safe mode as on.
     */
    private val manager = object : SafeModeManager {
        override val isEnabledFlow: StateFlow<Boolean> = MutableStateFlow(true)
        override fun isEnabled() = isEnabledFlow.value
        override fun setEnabled(value: Boolean) { calls += "enabled=$value" }
        override fun setIsNeedShowNotification(isNeedShowNotification: Boolean) { calls += "notify=$isNeedShowNotification" }
        override fun handleNotification() { calls += "handle" }
    }

    private val router = object : SafeModeRouter {
        override fun toMainTab() = Unit
        override fun closeSafeModeExitScreen() { calls += "close" }
        override fun closeSafeModeExitScreenAfterLogout() { calls += "closeAfterLogout" }
        override fun toSafeModeExitScreen(isNeedLogout: Boolean) = Unit
    }

    private val tracker = object : SafeModeAnalyticsTracker {
        override fun onShowEnableSafeModeBanner() = Unit
        override fun onSafeModeBannerClick(source: SafeModeAnalyticsTracker.SafeModeClickSource) = Unit
        override fun onSafeModeEnabled(isEnabled: Boolean, source: SafeModeAnalyticsTracker.SafeModeClickSource) = Unit
        override fun onSafeModeExitSuccess() { calls += "success" }
        override fun onSafeModeExitFailed() { calls += "failed" }
    }

    private val authorization = object : AuthorizationManager {
        override val authorizationState get() = throw UnsupportedOperationException()
        override val authorizedUser get() = throw UnsupportedOperationException()
        override fun isLoggedIn(logRuPass: Boolean) = false
        override suspend fun isLoggedInSuspend() = false
        // Records "logout" and then runs postAction synchronously, so the calls the view model
        // makes in it come right after "logout".
        override fun logout(postAction: (() -> Unit)?) { calls += "logout"; postAction?.invoke() }
        override fun isOwnAccount(channelUrl: String) = false
        override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) = Unit
    }

    /**
     * Destructures mathTask into its first two components and returns their product as a string.
     */
    private fun answerOf(viewModel: SafeModeExitViewModel): String =
        viewModel.viewState.value.mathTask.let { (a, b) -> (a * b).toString() }

    @Test
    fun wrongAnswerIsAnErrorAndRightAnswerLeavesSafeMode() {
        val viewModel = SafeModeExitViewModel(false, manager, router, authorization, tracker)
        val answer = answerOf(viewModel)
        // The wrong entry is "99", or "98" when the answer is "99"; either way it differs from the
        // answer.
        val wrong = if (answer == "99") "98" else "99"

        wrong.forEach { viewModel.onNumberClick(it.toString()) }
        // After the two wrong digits the state shows an error and the tracker has logged one
        // failure.
        assertTrue(viewModel.viewState.value.isError)
        assertEquals(listOf("failed"), calls)

        viewModel.onBackspaceClick()
        viewModel.onBackspaceClick()
        // Two backspaces clear the entry and the error flag.
        assertFalse(viewModel.viewState.value.isError)
        answer.forEach { viewModel.onNumberClick(it.toString()) }
        // With the flag false: disable, track success, close, then request the notification; there
        // is no logout and no handleNotification.
        assertEquals(listOf("failed", "enabled=false", "success", "close", "notify=true"), calls)
    }

    @Test
    fun rightAnswerWithLogoutClosesAfterLogout() {
        // With the flag true, the logout runs after success. closeAfterLogout comes from its
        // postAction, and then the notification is requested and handled.
        val viewModel = SafeModeExitViewModel(true, manager, router, authorization, tracker)
        answerOf(viewModel).forEach { viewModel.onNumberClick(it.toString()) }
        assertEquals(
            listOf("enabled=false", "success", "logout", "closeAfterLogout", "notify=true", "handle"),
            calls,
        )
    }
}
