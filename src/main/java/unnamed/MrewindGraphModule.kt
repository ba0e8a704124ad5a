package unnamed

import org.koin.dsl.module
import ru.renritec.profile.info.infoModule

// The phone profile's rewind settings and info screens (part mrewind).
val mrewindGraphModule = module {
    // The info screen's view model, as the first commit's info module builds it.
    includes(infoModule)
}
