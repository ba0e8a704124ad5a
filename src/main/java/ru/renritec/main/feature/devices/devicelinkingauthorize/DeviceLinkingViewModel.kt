// Written from its callers (DeviceLinkingFragment, DeviceLinkingScreen): the phone's form that sends a TV's code to the host.
package ru.renritec.main.feature.devices.devicelinkingauthorize

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.main.feature.devices.devicelinkingauthorize.analytics.DeviceLinkingEventLogger
import ru.renritec.multiplatform.shared.devices.devicelinking.data.DeviceLinkingRepository
import ru.renritec.multiplatform.shared.devices.devicelinking.data.exceptions.DeviceLinkingException

/**
 * The code is digits only, at most [CODE_SIZE] of them; the button is enabled for a whole code. [checkCode] sends a
 * whole code to the host: on success the screen closes, on failure the field shows the host's error. A code that
 * came with a link is only filled in; the user still sends it.
 */
internal class DeviceLinkingViewModel(
    private val repository: DeviceLinkingRepository,
    private val router: BackRouter,
    private val eventLogger: DeviceLinkingEventLogger,
    initialCode: String?,
) : ViewModel() {

    private val mutableState = MutableStateFlow(DeviceLinkingViewState())
    val state: StateFlow<DeviceLinkingViewState> = mutableState

    /** Each event focuses the code field (once on open). */
    val focus: SharedFlow<Unit> = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }

    init {
        updateText(initialCode.orEmpty())
    }

    fun updateText(text: String) {
        val code = text.filter { it.isDigit() }.take(CODE_SIZE)
        mutableState.update { it.copy(text = code, isButtonEnabled = code.length == CODE_SIZE, isInputError = false, inputErrorMessage = "") }
    }

    fun clearCurrentInput() = updateText("")

    fun onBackClick() = router.back()

    fun checkCode() {
        val current = mutableState.value
        if (current.isLoading) return
        if (current.text.length != CODE_SIZE) {
            mutableState.update { it.copy(isInputError = true) }
            return
        }
        eventLogger.onAttachDeviceClick()
        mutableState.update { it.copy(isLoading = true, isButtonEnabled = false) }
        viewModelScope.launch {
            repository.deviceAuthorize(current.text)
                .onSuccess {
                    mutableState.update { it.copy(isLoading = false) }
                    router.back()
                }
                .onFailure { error ->
                    val failure = error as? DeviceLinkingException
                    eventLogger.onAttachDeviceError(failure?.errorType ?: "undefind")
                    mutableState.update {
                        it.copy(isLoading = false, isButtonEnabled = true, isInputError = true, inputErrorMessage = failure?.errorMessage.orEmpty())
                    }
                }
        }
    }

    companion object {
        /** The TV's code length (the code field's default limit). */
        const val CODE_SIZE = 6
    }
}
