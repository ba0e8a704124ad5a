/*
 * Starts the global Koin context with the given modules; a second call throws.
 */
package ru.renritec.dranevik.impl.main

import org.koin.core.context.startKoin
import org.koin.core.module.Module

fun loadRuPassModules(ruPassImplModule: List<Module>) {
    startKoin {
        modules(ruPassImplModule)
    }
}
