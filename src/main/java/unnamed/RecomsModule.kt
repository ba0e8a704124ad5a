package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.renritec.tv.feature.recommendations.RecomsErrorLogger

/** The TV recommendations sync that RecomsUpdateWorker runs; the repository is bound under RecommendationsItem. */
val recomsModule = module {
    single<RecomsUpdateWorkerInit> {
        RecommendationsSync(get(), RecommendationsProviderImpl(RecomsErrorLogger(androidContext())))
    }
}
