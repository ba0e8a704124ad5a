package ru.renritec.player.analytics.options.based.core.stathandler

import androidx.annotation.CallSuper
import parameters.ParametersStorage
import events.Event
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.AdsPlaybackHandler
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.AdsHandler

internal abstract class StatHandler(
    protected val scope: CoroutineScope,
    protected val parametersStorage: ParametersStorage,
    protected val storeWriterList: List<StoreWriter>,
) {

    suspend fun getParams(
        statParams: (suspend Map<String, String>.() -> Unit)? = null,
    ): Map<String, String> {
        val statWithParamsQuartile = LinkedHashMap<String, String>()
        // A null builder returns an empty map; LinkedHashMap keeps the order in which the builder
        // adds entries.
        mutex.withLock { statParams?.invoke(statWithParamsQuartile) }
        return statWithParamsQuartile
    }

    /**
     * Overrides must call super, or the event never reaches the writers.
     */
    @CallSuper
    open fun onEvent(event: Event) {
        storeWriterList.forEach {
            it.write(event)
        }
    }

    fun notifyWriters() {
        // Only walks the writers; no writer work is done here.
        storeWriterList.forEach {
            it.javaClass
        }
    }

    open fun isAdsHandler(): Boolean = this is AdsHandler

    open fun isAdsPlaybackHandler(): Boolean = this is AdsPlaybackHandler

    private companion object {
        /**
         * Held in the companion, so one lock is shared by every handler instance and getParams
         * builders run one at a time across all of them.
         */
        private val mutex = Mutex()
    }
}
