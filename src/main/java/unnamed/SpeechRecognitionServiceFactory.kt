package unnamed

/** Makes the speech recognition service when it is first asked for. */
class SpeechRecognitionServiceFactory(private val kind: Int)
