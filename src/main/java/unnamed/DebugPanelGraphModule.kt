package unnamed

import kotlinx.collections.immutable.persistentListOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.app.ui.Router
import ru.renritec.common.debugpanel.core.DebugPanelViewModel
import ru.renritec.common.debugpanel.core.features.designsystem.gallerycomponents.DebugPanelGalleryComponents

/** What the TV debug panel (Router.toDebugPanel) resolves that no other module of the start binds. */
val debugPanelGraphModule = module {
    // The panel's view model over the TV Router, as the first commit's debugPanelModule builds it; of its three pages only
    // the design-system gallery has a file (DebugPanelEnvironment and DebugPanelSpeechRecognition have none, so that module stays out).
    viewModel { DebugPanelViewModel(router = get<Router>(), features = persistentListOf(DebugPanelGalleryComponents())) }
}
