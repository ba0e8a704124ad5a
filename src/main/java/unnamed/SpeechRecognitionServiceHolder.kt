package unnamed

object SpeechRecognitionServiceHolder {
    @JvmStatic
    @Volatile
    var factory: SpeechRecognitionServiceFactory? = null
}
