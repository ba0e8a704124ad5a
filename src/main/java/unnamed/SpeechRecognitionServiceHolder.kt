package unnamed

import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService

object SpeechRecognitionServiceHolder {
    @JvmStatic
    @Volatile
    var factory: SpeechRecognitionServiceFactory? = null
        // The start's factory is the producer SpeechRecognitionService.Builder() runs, unless one is registered already.
        set(value) { if (value != null && SpeechRecognitionService.Builder.builderProducer == null) SpeechRecognitionService.Builder.initialize(value); field = value }
}
