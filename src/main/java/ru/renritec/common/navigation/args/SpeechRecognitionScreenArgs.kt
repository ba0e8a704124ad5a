package ru.renritec.common.navigation.args

/**
 * Arguments of the speech recognition screen. The debug configuration is used only when
 * useDebugConfiguration is set.
 */
data class SpeechRecognitionScreenArgs(
    val requestKey: String = "",
    val authorIds: String? = null,
    val useDebugConfiguration: Boolean = false,
    val debugConfiguration: DebugConfiguration? = null,
) {
    data class DebugConfiguration(
        val resultsLimit: Int,
        val startingSilenceTimeoutMs: Long?,
        val silenceBetweenUtterancesTimeoutMs: Long,
        val enabledPartialResults: Boolean,
        val emulatedRecognizerException: String?,
        val forceRecognitionService: Boolean,
        val forcedRecognitionServiceType: SpeechRecognitionServiceType,
    )

    enum class SpeechRecognitionServiceType {
        GOOGLE,
        HUAWEI,
    }
}
