/*
 * Registers Koin singletons for search suggestions, with a fixed JVM facade name for Java callers.
 * The repository wraps the data source and a resources provider; the data source is built by
 * Ktorfit for the Renritec host, using the network client as its request executor. Koin creates
 * each single lazily, so the data source is built on the first repository lookup.
 */
@file:JvmName("SuggestionsModuleKt")

package ru.renritec.mutliplatform.shared.search.suggestions

import de.jensklingenberg.ktorfit.internal.RequestExecutor

import org.koin.dsl.module
import org.koin.mp.KoinPlatformTools

import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

val searchSuggestionsModule = module {
    single<SearchSuggestionsRepository> {
        SuggestionsRepositoryImpl(
            api = get<SuggestionsDataSource>(),
            resourcesProvider = get<ResourcesProvider>()
        )
    }

    single<SuggestionsDataSource> {
        // The cast below throws ClassCastException at resolution if the bound NetworkClient does
        // not implement RequestExecutor.
        val client = get<NetworkClient>()
        val renritecHost = get<RenritecHostProvider>().renritecHost
        // KtorfitProvider берётся из корневого скоупа глобального Koin
        createSuggestionsDataSource(
            ktorfit = KoinPlatformTools.defaultContext().get().get<KtorfitProvider>().getKtorfit(renritecHost),
            client as RequestExecutor,
        )
    }
}
