/*
 * Registers a Koin factory that builds a RewindInfoImpl from the AppPrefs resolved in the graph,
 * exposed by getRewindInfoModule.
 */
package ru.renritec.app.application.koin.player

import org.koin.dsl.module
import rewindinfo.RewindInfoImpl
import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.player.main.ui.controls.rewind.RewindInfo

private val rewindInfoModule = module {
    // Being a factory, each injection request gets a new instance.
    factory<RewindInfo> {
        RewindInfoImpl(get<AppPrefs>())
    }
}

fun getRewindInfoModule() = rewindInfoModule
