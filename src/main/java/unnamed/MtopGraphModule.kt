package unnamed

import org.koin.dsl.module
import ru.renritec.common.navigation.routers.StubRouter
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.multiplatform.shared.video.top.topModuleKmm
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.top.DescriptionFeatureActionButtonTop

/**
 * The phone description's Top button (part mtop): the description's action buttons row (tvprogramGraphModule) and the
 * controller's features (mdescGraphModule) hold it. Its taps go through the tree's topModuleKmm (the Top controller over
 * the host's rating request); a guest signs in through the bound AuthRouter, else the first commit's StubRouter (no result).
 */
val mtopGraphModule = module {
    includes(topModuleKmm)
    single { DescriptionFeatureActionButtonTop(getOrNull<AuthRouter>() ?: StubRouter, get(), get(), get()) }
}
