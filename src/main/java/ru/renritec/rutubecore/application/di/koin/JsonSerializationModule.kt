/*
 * Registers one shared, default-configured Gson instance for the whole dependency graph.
 */
package ru.renritec.rutubecore.application.di.koin

import com.google.gson.Gson
import org.koin.core.module.Module
import org.koin.dsl.module

val jsonSerializationModule: Module = module {
    single<Gson> { Gson() }
}
