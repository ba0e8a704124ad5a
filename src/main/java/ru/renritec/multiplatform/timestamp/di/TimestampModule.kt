package ru.renritec.multiplatform.timestamp.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.timestamp.domain.repository.TimestampRepository
import ru.renritec.multiplatform.timestamp.repository.TimestampRepositoryImpl
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

public val timestampModule: Module = module {
    // One shared instance per Koin container; creating it fails unless NetworkClient,
    // RenritecHostProvider and ResourcesProvider are defined in loaded modules.
    single<TimestampRepository> {
        TimestampRepositoryImpl(
            get<NetworkClient>(),
            get<RenritecHostProvider>(),
            get<ResourcesProvider>(),
        )
    }
}
