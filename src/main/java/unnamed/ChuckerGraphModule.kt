package unnamed

import org.koin.dsl.module
import ru.renritec.rutubecore.application.di.koin.chuckerModule

/** What the debug panel's chucker page (part chucker) resolves that the started graph does not bind. */
val chuckerGraphModule = module {
    // The first commit's chucker module: one Chucker over the "ChuckerPrefs" settings, the one the network executors read.
    includes(chuckerModule)
}
