package unnamed

import org.koin.dsl.module
import ru.renritec.player.plugin.renritec.description.feature.serialcontent.DescriptionFeatureSerialContent

/** The phone description's serial content feature (mdescGraphModule lists it among the description's features). */
val serialGraphModule = module {
    // Over the start's serial manager (serialContentModule), progress manager, resources, popups and error messages.
    single { DescriptionFeatureSerialContent(get(), get(), get(), get(), get()) }
}
