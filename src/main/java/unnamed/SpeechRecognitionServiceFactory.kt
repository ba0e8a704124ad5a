package unnamed

import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService
import ru.renritec.common.platformservices.servicespeechrecognition.runtime.SpeechRecognitionServiceBuilder

/** Makes a speech recognition service builder each time SpeechRecognitionService.Builder() asks for one. */
class SpeechRecognitionServiceFactory(private val kind: Int) : () -> SpeechRecognitionService.Builder {
    override fun invoke(): SpeechRecognitionService.Builder = SpeechRecognitionServiceBuilder()
}
