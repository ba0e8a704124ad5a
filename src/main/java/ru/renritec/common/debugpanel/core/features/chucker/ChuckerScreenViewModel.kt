package ru.renritec.common.debugpanel.core.features.chucker

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.chucker.ChuckerImpl
import ru.renritec.chucker.ChuckerTarget

/**
 * The chucker page's switches over the stored toggles of [chucker]: the state starts from what is stored, and each
 * toggle is stored (for the interceptors built after it) and shown.
 */
class ChuckerScreenViewModel(
    private val chucker: ChuckerImpl,
) : ViewModel() {

    private val stateFlow = MutableStateFlow(
        ChuckerState(
            isNetworkExecutorEnabled = chucker.isEnabled(ChuckerTarget.RT_NETWORK_EXECUTOR),
            isNetworkClientEnabled = chucker.isEnabled(ChuckerTarget.NETWORK_CLIENT),
        )
    )

    val state: StateFlow<ChuckerState> = stateFlow.asStateFlow()

    fun onNetworkExecutorToggled(checked: Boolean) {
        chucker.setIsEnabled(ChuckerTarget.RT_NETWORK_EXECUTOR, checked)
        stateFlow.update { it.copy(isNetworkExecutorEnabled = checked) }
    }

    fun onNetworkClientToggled(checked: Boolean) {
        chucker.setIsEnabled(ChuckerTarget.NETWORK_CLIENT, checked)
        stateFlow.update { it.copy(isNetworkClientEnabled = checked) }
    }

    data class ChuckerState(
        val isSniff: Boolean = false,
        val isNetworkExecutorEnabled: Boolean = false,
        val isNetworkClientEnabled: Boolean = false,
    )
}
