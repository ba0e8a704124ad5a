// Stand-in for the ru.fp.sdk core library (ru.fp.sdk.corext), which Maven Central does not serve.
package ru.fp.sdk.corext

import android.app.Service
import android.os.Binder
import kotlinx.coroutines.flow.MutableStateFlow

class MobileSdkBinder(val service: Service) : Binder()

object SdkEvents {
    fun report(name: String, value: String, flag: Boolean) {}
}

sealed interface CallStatus

data object CallIdle : CallStatus

enum class CallPhase : CallStatus { DIALING, RINGING, CONNECTED, FINISHED }

class CallConfig(val enabled: MutableStateFlow<Boolean?> = MutableStateFlow(null))

class CallSession(
    val status: MutableStateFlow<CallStatus?> = MutableStateFlow(null),
    val triggered: MutableStateFlow<Boolean> = MutableStateFlow(false),
)

class SdkState(
    val callConfig: CallConfig? = null,
    val session: MutableStateFlow<CallSession?> = MutableStateFlow(null),
)

object SdkStateHolder {
    val state: MutableStateFlow<SdkState?> = MutableStateFlow(null)
}
