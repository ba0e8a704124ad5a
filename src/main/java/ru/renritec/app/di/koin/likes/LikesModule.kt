/*
 * Registers the likes repository and likes store as Koin singletons that are not created at
 * startup.
 */
package ru.renritec.app.di.koin.likes

import org.koin.dsl.module
import ru.renritec.app.mapper.TvLikesStateMapper
import ru.renritec.multiplatform.shared.video.likes.api.LikesRepository
import ru.renritec.multiplatform.shared.video.likes.store.LikesStore

val likesModule = module(createdAtStart = false) {
    single<LikesRepository> { LikesRepository(get(), get()) }
    // The store's mapper is built here directly rather than resolved from Koin.
    single<LikesStore> { LikesStore(get(), TvLikesStateMapper()) }
}
