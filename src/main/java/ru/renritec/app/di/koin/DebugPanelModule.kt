/*
 * Registers Koin bindings for the debug panel: a ToastManager built fresh on each request, and a
 * DebugPanelViewModel assembled from a fixed list of panel features that share its router.
 */
package ru.renritec.app.di.koin

import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.app.ui.Router
import ru.renritec.common.debugpanel.core.DebugPanelFeature
import ru.renritec.common.debugpanel.core.DebugPanelViewModel
import ru.renritec.common.debugpanel.core.features.designsystem.gallerycomponents.DebugPanelGalleryComponents
import ru.renritec.common.debugpanel.core.features.environment.DebugPanelEnvironment
import ru.renritec.common.debugpanel.core.features.recognition.DebugPanelSpeechRecognition
import ru.renritec.core.managers.ToastManager

val debugPanelModule = module {
    // factory gives a new ToastManager each time it is resolved, including the one injected into
    // the speech recognition feature below.
    factory {
        ToastManager(
            applicationContext = get(),
            applicationScope = get()
        )
    }
    viewModel {
        // Resolved once so the speech recognition feature and the view model navigate through the
        // same Router instance.
        val router: Router = get()
        // The list order sets the order of features handed to the view model; the permission
        // delegate is taken from parameters passed when the view model is requested, so callers
        // must supply one or resolution fails.
        val internalPages = persistentListOf<DebugPanelFeature>(
            DebugPanelEnvironment(
                settingsProvider = get()
            ),
            DebugPanelSpeechRecognition(
                toastManager = get(),
                router = router,
                settingsProvider = get(),
                screenResultDispatcher = get(),
                gson = get(),
                requestPermissionDelegate = it.get()
            ),
            DebugPanelGalleryComponents()
        )
        DebugPanelViewModel(
            router = router,
            features = internalPages
        )
    }
}
