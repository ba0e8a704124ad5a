/*
 * Koin module that registers one shared VideoInfoManager, built from dependencies resolved by
 * Koin.
 */
package ru.renritec.app.di.koin.videoinfo

import org.koin.dsl.module
import ru.renritec.rutubecore.manager.videoinfo.VideoInfoManager

val videoInfoModule = module {
    single {
        VideoInfoManager(
            ctx = get(),
            executor = get(),
            authorizationManager = get()
        )
    }
}
