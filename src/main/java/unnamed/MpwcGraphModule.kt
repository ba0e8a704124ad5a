// The phone RuPass password creator's Koin (part mpwc): the SDK's phone screenPasswordCreatorModule, which reads the
// notification manager from the global context (bound by rupassmGraphModule). It takes no screen logger.
package unnamed

import org.koin.dsl.module
import ru.renritec.dranevik.screen.password.creator.main.screenPasswordCreatorModule

val mpwcGraphModule = module {
    includes(screenPasswordCreatorModule)
}
