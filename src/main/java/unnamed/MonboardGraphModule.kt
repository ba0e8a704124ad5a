package unnamed

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import presentation.MainOnboardingPresenter
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.common.navigation.routers.BackRouter

/** What the phone's main onboarding screen (pushed over the root by the main screen) injects. */
val monboardGraphModule = module {
    // The onboarding's view model: its back goes through the phone root's router, the config from the remote config.
    viewModel {
        val rootRouter = get<NewRootActivityRouter>()
        MainOnboardingPresenter(object : BackRouter { override fun back() = rootRouter.back() }, get(), get())
    }
}
