/*
 * Registers factories for the design-system gallery screen's store and view model. Both take a
 * DeviceType from the parameters passed at resolution. The store also takes a CoroutineScope, so
 * callers must supply these values each time.
 */
package ru.renritec.app.di.koin.designsystem.gallery

import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module
import ru.renritec.app.ui.Router
import ru.renritec.common.designsystem.gallery.common.DeviceType
import ru.renritec.common.designsystem.gallery.presentation.store.GalleryComponentsStore
import ru.renritec.common.designsystem.gallery.presentation.viewmodel.GalleryComponentsViewModel

/**
 * Koin-модуль для экрана галереи компонентов дизайн-системы.
 *
 * Params для [GalleryComponentsStore]: [CoroutineScope], [DeviceType].
 * Params для [GalleryComponentsViewModel]: [DeviceType].
 */
val galleryComponentsModule = module {

    // A new store is created on each request, and resolving it without both parameters fails.
    factory { params ->
        GalleryComponentsStore(
            params.get<CoroutineScope>(),
            params.get<DeviceType>()
        )
    }

    // Only the device type comes from the parameters. The router is resolved from the container.
    factory { params ->
        val router = get<Router>()
        GalleryComponentsViewModel(
            params.get<DeviceType>(),
            router
        )
    }
}
