package unnamed

import org.koin.dsl.module
import ru.renritec.app.application.koin.speechrecognition.getSpeechRecognitionModules

/** The phone speech recognition screen the search's voice button opens: the first commit's speech modules (its view model, its router and event handler). */
val speechGraphModule = module {
    includes(getSpeechRecognitionModules())
}
