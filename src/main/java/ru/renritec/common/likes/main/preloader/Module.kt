/*
 * Registers LikesPreloaderImpl as the single LikesPreloader, built from two injected dependencies.
 */
package ru.renritec.common.likes.main.preloader

import org.koin.dsl.module

internal val preloaderModule = module {
    single<LikesPreloader> {
        LikesPreloaderImpl(get(), get())
    }
}
