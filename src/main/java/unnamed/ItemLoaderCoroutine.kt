package unnamed

import kotlinx.coroutines.withContext

/** Resolves the value for the feature key, converts it in another context and publishes it to state, falling back to the default. */
private suspend fun SpeechRecognitionConfigController.loadConfig() {
    val flowValue = lazyConfig.value
    val json = flowValue.resolveFeature(SpeechRecognitionConfigController.featureKey)
    // Decoding runs in DefaultValues.defaultOptions instead of the caller's context.
    val config = withContext(DefaultValues.defaultOptions) {
        json.decodeJson()
    }
    // A null decode result publishes the default config, so state never gets null.
    state.value = config ?: SpeechRecognitionConfigController.defaultConfig()
}
