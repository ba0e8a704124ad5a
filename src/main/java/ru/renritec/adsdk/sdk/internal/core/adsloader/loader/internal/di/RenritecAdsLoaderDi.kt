/*
 * Holds the ads loader's dependencies for one player and application. The coroutine scope, event
 * bus, ads API and engine repository are each built on first access and then reused.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.di

import android.app.Application
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBus

class RenritecAdsLoaderDi(
    val player: ExoPlayer,
    val application: Application,
) {

    val scopeLazy: Lazy<CoroutineScope> = lazy {
        val parentJob = SupervisorJob()
        // SupervisorJob keeps a failing child coroutine from cancelling the scope's other
        // children. Main.immediate runs work at once when the caller is already on the main
        // thread.
        CoroutineScope(Dispatchers.Main.immediate + parentJob)
    }

    val eventBusLazy: Lazy<EventBus> = lazy {
        EventBus()
    }

    val adsApiLazy: Lazy<AdsApi> = lazy { AdsApi(application) }

    val adEngineRepositoryLazy: Lazy<AdEngineRepository> =
        lazy {
            // Reading this value also creates the ads API. Passing this binds the engine factory
            // to the same Di, so every engine it creates shares this player and event bus.
            AdEngineRepository(adsApi = adsApiLazy.value, newAdEngine = NewAdEngineReference(this))
        }
}
