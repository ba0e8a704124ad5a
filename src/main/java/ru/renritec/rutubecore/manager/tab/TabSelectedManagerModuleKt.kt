/*
 * Koin modules that register a TabSelectedManagerImpl singleton, whose constructor receives a
 * CoroutineScope from Koin, and a private alternative module that binds the state and events
 * interfaces to TabSelectedManagerStub.
 */
package ru.renritec.rutubecore.manager.tab

import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val tabSelectedManagerModule = module {

    // Koin supplies the CoroutineScope, so a scope definition must be registered where this module
    // is loaded.
    singleOf<TabSelectedManager, CoroutineScope>(::TabSelectedManagerImpl)

    // Состояние и события отдаются тем же синглтоном TabSelectedManager
    factory<TabSelectedState> {
        get<TabSelectedManager>()
    }

    factory<TabSelectedEvents> {
        get<TabSelectedManager>()
    }

}

private val tabSelectedManagerStubModule = module {

    // Each lookup returns the same TabSelectedManagerStub reference.
    factory<TabSelectedState> {
        TabSelectedManagerStub
    }

    factory<TabSelectedEvents> {
        TabSelectedManagerStub
    }

}
