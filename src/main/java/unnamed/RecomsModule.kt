/*
 * Registers four Koin singletons: the sync behind the worker-init interface, the recommendations
 * repository, the Ktorfit API client and a banner store over a Firebase remote config.
 */
package unnamed

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.remoteconfig.sources.remote.firebase.FirebaseRemoteConfigFactory
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.tv.feature.recommendations.RecommendationsItem
import ru.renritec.tv.feature.recommendations.RecommendationsRepositoryImpl
import ru.renritec.tv.feature.recommendations.RecomsErrorLogger

/** The TV recommendations sync that RecomsUpdateWorker runs; the repository is bound under RecommendationsItem. */
val recomsModule = module {
    single<RecomsUpdateWorkerInit> {
        RecommendationsSync(get(), RecommendationsProviderImpl(RecomsErrorLogger(androidContext())))
    }
    single<RecommendationsItem> { RecommendationsRepositoryImpl(get(), get()) }
    single<RecommendationsApi> {
        // The base URL is RenritecHostProvider's host. The NetworkClient singleton is cast to
        // Ktorfit's RequestExecutor, so this lookup throws ClassCastException if the bound client
        // does not implement it.
        get<KtorfitProvider>().getKtorfit(get<RenritecHostProvider>().renritecHost)
            .create(RecommendationsApi::class, get<NetworkClient>() as RequestExecutor)
    }
    single<BannerStore> { FirebaseBannerStore(FirebaseRemoteConfigFactory().create()) }
}
