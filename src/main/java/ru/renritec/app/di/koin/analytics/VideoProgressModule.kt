/*
 * Binds ContentStartPositionProvider in Koin to an empty object, so the interface's own default
 * behaviour applies.
 */
package ru.renritec.app.di.koin.analytics

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.ContentStartPositionProvider

val videoProgressModule: Module = module {
    // Being a factory, each injection creates a new object rather than sharing one.
    factory<ContentStartPositionProvider> {
        object : ContentStartPositionProvider {}
    }
}
