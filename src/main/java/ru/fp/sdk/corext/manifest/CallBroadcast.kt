package ru.fp.sdk.corext.manifest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import ru.fp.sdk.corext.CallIdle
import ru.fp.sdk.corext.CallPhase
import ru.fp.sdk.corext.SdkStateHolder

class CallBroadcast : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Only when call config is not enabled (false or null), a dialing, ringing or connected
        // session is marked triggered.
        if (SdkStateHolder.state.value?.callConfig?.enabled?.value != true) {
            val status = SdkStateHolder.state.value?.session?.value?.status?.value
            if (status != null) {
                val canMakeOutgoing = when (status) {
                    CallIdle, CallPhase.FINISHED -> false
                    CallPhase.DIALING, CallPhase.RINGING, CallPhase.CONNECTED -> true
                }
                if (canMakeOutgoing) SdkStateHolder.state.value?.session?.value?.triggered?.value = true
            }
        }
        // A null intent is neither buffered nor delivered.
        intent?.also { callIntent ->
            if (listener.value == null) {
                val header = Pair(callIntent, System.currentTimeMillis())
                // Only the last 10 intents are buffered until a listener is set
                events.update { old -> (old + header).takeLast(10) }
            }
            else {
                listener.value?.invoke(callIntent)
            }
        }
    }

    /**
     * Held in the companion so buffered intents and the listener are shared by every receiver
     * instance.
     */
    companion object {
        val events: MutableStateFlow<List<Pair<Intent, Long>>> = MutableStateFlow(emptyList())
        val listener: MutableStateFlow<((Intent) -> Unit)?> = MutableStateFlow(null)
    }
}
