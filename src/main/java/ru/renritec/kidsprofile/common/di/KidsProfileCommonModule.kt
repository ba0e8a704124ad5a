/*
 * Registers Koin singletons for the kids-profile feature: a separate OkHttpClient under its own
 * name, a repository built on that client, and the child-profiles use case. Koin creates each
 * single on first request, so the repository can be declared before the client it uses.
 */
package ru.renritec.kidsprofile.common.di

import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.kids.feature.kidsprofile.authorization.attachKidsAuthorization
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepositoryFactory
import ru.renritec.kidsprofile.common.domain.usecase.GetChildProfilesUseCase
import ru.renritec.kidsprofile.common.domain.usecase.GetChildProfilesUseCaseImpl
import ru.renritec.rutubeapi.network.interceptor.attachDeviceIdInterceptor
import ru.renritec.rutubeapi.network.interceptor.attachVisitorIdInterceptor

val kidsProfileRepositoryModule = module {
    single<KidsProfileRepository> {
        // The name qualifier picks the kids client rather than any unnamed OkHttpClient, while the
        // other three arguments are resolved by type alone.
        KidsProfileRepositoryFactory.create(
            get(named("KidsProfileOkHttpClient")),
            get(),
            get(),
            get()
        )
    }

    // Отдельный клиент с авторизацией детского профиля и идентификаторами устройства и посетителя
    single(named("KidsProfileOkHttpClient")) {
        OkHttpClient.Builder()
            .attachKidsAuthorization(get())
            .attachDeviceIdInterceptor(get())
            .attachVisitorIdInterceptor(get())
            .build()
    }

    single<GetChildProfilesUseCase> {
        GetChildProfilesUseCaseImpl(get())
    }
}
