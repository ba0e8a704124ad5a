/*
 * Runs a multiplication challenge that must be solved to leave safe mode. Init picks two random
 * factors. Digit clicks build an answer of at most two characters, and each click triggers a
 * check. A correct answer disables safe mode and logs success, then either logs out and closes the
 * screen or closes it directly. A wrong answer sets the error flag.
 */
package ru.renritec.tv.feature.safemode.exit.presentation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.common.navigation.routers.SafeModeRouter
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.multiplatform.shared.safemodemanager.analytics.SafeModeAnalyticsTracker

class SafeModeExitViewModel(
    private val isNeedLogout: Boolean,
    private val safeModeManager: SafeModeManager,
    private val safeModeRouter: SafeModeRouter,
    private val authorizationManager: AuthorizationManager,
    private val safeModeAnalyticsTracker: SafeModeAnalyticsTracker,
) : ViewModel() {

    private val viewStateFlow = MutableStateFlow(SafeModeExitState())
    private val currentViewState: SafeModeExitState get() = viewStateFlow.value
    private fun setViewState(value: SafeModeExitState) {
        viewStateFlow.value = value
    }

    internal val viewState: StateFlow<SafeModeExitState> get() = viewStateFlow.asStateFlow()

    /**
     * The logout flag and the task are set only here, so a new task needs a new instance.
     */
    init {
        setViewState(
            currentViewState.copy(
                isNeedLogout = isNeedLogout,
                mathTask = generateMathTask(),
            )
        )
    }

    // Both factors are 4..9, so the product always has exactly two digits.
    private fun generateMathTask(): Pair<Int, Int> {
        val numbers = listOf(4, 5, 6, 7, 8, 9)
        val first = numbers.random()
        val second = numbers.random()
        return Pair(first, second)
    }

    internal fun onNumberClick(number: String) {
        // Input is capped at two digits. Once it is full, further digits are ignored until
        // backspace removes one.
        if (currentViewState.userInput.length >= 2) return
        val newInput = currentViewState.userInput + number
        setViewState(
            currentViewState.copy(
                userInput = newInput
            )
        )
        // The check runs after every digit but acts only once the input reaches two characters.
        processUserAnswer()
    }

    internal fun onBackspaceClick() {
        // Deleting a digit also clears the error flag. After a wrong answer, the user fixes it by
        // backspacing and retyping.
        if (currentViewState.userInput.isNotEmpty()) {
            setViewState(
                currentViewState.copy(
                    userInput = currentViewState.userInput.dropLast(1),
                    isError = false
                )
            )
        }
    }

    fun processUserAnswer() {
        if (currentViewState.userInput.length == 2) {
            // Non-numeric input falls back to 0, which can never equal a product of at least 16.
            val userAnswer = currentViewState.userInput.toIntOrNull() ?: 0
            // For example, the task (7, 8) needs the input "56".
            val correctAnswer = currentViewState.mathTask.first * currentViewState.mathTask.second
            if (userAnswer == correctAnswer) {
                safeModeManager.setEnabled(false)
                safeModeAnalyticsTracker.onSafeModeExitSuccess()
                // With logout, the screen closes from the logout callback, and the notification is
                // flagged and handled right away. Without logout, the screen closes at once and
                // the notification is only flagged.
                if (isNeedLogout) {
                    authorizationManager.logout { safeModeRouter.closeSafeModeExitScreenAfterLogout() }
                    safeModeManager.setIsNeedShowNotification(true)
                    safeModeManager.handleNotification()
                } else {
                    safeModeRouter.closeSafeModeExitScreen()
                    safeModeManager.setIsNeedShowNotification(true)
                }
            } else {
                setViewState(
                    currentViewState.copy(
                        isError = true,
                    )
                )
                safeModeAnalyticsTracker.onSafeModeExitFailed()
            }
        }
    }

}
