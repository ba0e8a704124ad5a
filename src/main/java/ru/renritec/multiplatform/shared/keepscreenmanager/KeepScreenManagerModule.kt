/*
 * Registers KeepScreenManager as a single Koin instance built by constructor injection.
 */
package ru.renritec.multiplatform.shared.keepscreenmanager

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val keepScreenManagerModule: Module = module {
    singleOf(::KeepScreenManager)
}
