/*
 * Holds the expanded screen state as a StateFlow and a Compose flag that says whether the screen
 * container may be hidden. A confirmed state change publishes the new state at once. If the new
 * state is hidden, the flag turns true only after a launched coroutine waits for the animation to
 * end; otherwise the flag turns false at once. The animation check comes from a provider that
 * should be set beforehand, because until then it reports false.
 */
package ru.renritec.player.plugin.renritec.description.core.base.utils

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SimpleExpandedScreenStateHolder(
    private val scope: CoroutineScope,
    initialValue: SimpleExpandedScreenState,
) {
    private val mutableScreenState: MutableStateFlow<SimpleExpandedScreenState> =
        MutableStateFlow(initialValue)
    private var isAnimationRunningProvider: () -> Boolean = { false }
    val state: StateFlow<SimpleExpandedScreenState> = mutableScreenState.asStateFlow()
    val canHideScreenContainer: MutableState<Boolean> = mutableStateOf(initialValue.isHidden)

    fun updateState(state: SimpleExpandedScreenState) {
        mutableScreenState.update { state }
    }

    fun handleConfirmStateChange(state: SimpleExpandedScreenState): Boolean {
        updateState(state)
        if (state.isHidden) {
            scope.launch {
                awaitAnimationEnd()
                canHideScreenContainer.value = true
            }
        } else {
            canHideScreenContainer.value = false
        }
        // Always returns true, so every proposed state change is accepted.
        return true
    }

    fun setIsAnimationRunningProvider(provider: () -> Boolean) {
        isAnimationRunningProvider = provider
    }

    fun setCanHideController(canHide: Boolean) {
        canHideScreenContainer.value = canHide
    }

    /**
     * Ждать пока перестанет работать анимация или последняя не выйдет за лимиты
     */
    suspend fun awaitAnimationEnd() {
        withContext(Dispatchers.IO) {
            var times = 0
            var isAnimationRunning = isAnimationRunningProvider()
            // Polls every 100 ms and stops after at most 10 polls: a provider that is true for the
            // first three checks gives about 300 ms of waiting, and one that never ends gives up
            // after about 1 s.
            while (isActive && isAnimationRunning && times < 10) {
                times++
                delay(100)
                isAnimationRunning = isAnimationRunningProvider()
            }
        }
    }

    companion object
}
