package unnamed

import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService

/** The start's speech recognition holder is the builder's producer, which SpeechRecognitionService.Builder() runs. */
object SpeechRecognitionServiceHolder {
    @JvmStatic
    var factory: (() -> SpeechRecognitionService.Builder)?
        get() = SpeechRecognitionService.Builder.builderProducer
        set(value) { SpeechRecognitionService.Builder.builderProducer = value }
}
