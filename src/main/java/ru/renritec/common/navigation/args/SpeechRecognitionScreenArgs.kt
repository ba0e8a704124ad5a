package ru.renritec.common.navigation.args

import java.io.Serializable

/**
 * Arguments of the speech recognition screen (the phone screen reads them from its arguments). The debug configuration is used only when
 * useDebugConfiguration is set.
 */
data class SpeechRecognitionScreenArgs(
    val requestKey: String = "",
    val authorIds: String? = null,
    val useDebugConfiguration: Boolean = false,
    val debugConfiguration: DebugConfiguration? = null,
) : Serializable {
    data class DebugConfiguration(
        val resultsLimit: Int,
        val startingSilenceTimeoutMs: Long?,
        val silenceBetweenUtterancesTimeoutMs: Long,
        val enabledPartialResults: Boolean,
        val emulatedRecognizerException: String?,
        val forceRecognitionService: Boolean,
        val forcedRecognitionServiceType: SpeechRecognitionServiceType,
        /** The phone screen's debug switches: the loudness under the wave, a toast of each error. */
        val showRms: Boolean = false,
        val showErrorNotification: Boolean = false,
    ) : Serializable

    enum class SpeechRecognitionServiceType {
        GOOGLE,
        HUAWEI,
    }
}
