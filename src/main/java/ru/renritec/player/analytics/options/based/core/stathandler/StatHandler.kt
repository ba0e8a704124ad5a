/*
 * Base for analytics handlers that forward every incoming event to their store writers and can
 * build ordered parameter maps through a callback run under a lock. Subclasses extend event
 * handling and report through flags whether they handle ads, were created early or keep working
 * after the player closes.
 */
package ru.renritec.player.analytics.options.based.core.stathandler

import androidx.annotation.CallSuper
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.renritec.player.analytics.options.based.renritec.handlers.ads.BaseAdHandler

abstract class StatHandler(
    protected val scope: CoroutineScope,
    protected val parametersStorage: AccumulativeParametersStorage,
    protected val storeWriterList: List<StoreWriter>,
) {

    suspend fun getParams(
        statParams: (suspend (MutableMap<String, String>) -> Unit)? = null,
    ): Map<String, String> {
        val statWithParamsQuartile = LinkedHashMap<String, String>()
        // The mutex sits in the companion object, so callbacks from all handler instances run one
        // at a time. With a null callback the returned map is empty.
        mutex.withLock { statParams?.invoke(statWithParamsQuartile) }
        return statWithParamsQuartile
    }

    @CallSuper
    open fun processEvent(event: SourceEvent) {
        // Writers get the event in list order. Because of @CallSuper, an override that skips super
        // leaves the writers without the event.
        storeWriterList.forEach {
            it.processEvent(event)
        }
    }

    fun notifyWriters() {
        // Only walks the writers; no writer work is done here.
        storeWriterList.forEach {
            it.javaClass
        }
    }

    open fun isAdsHandler(): Boolean = this is BaseAdHandler

    /** A handler made with [StatHandlerFactory.createEarly], before the video's stats are known. */
    open val isEarlyCreated: Boolean = false

    /** Whether the handler still takes events after the player is closed. */
    open fun shouldWorkAfterPlayerCLose(): Boolean = false

    private companion object {
        private val mutex = Mutex()
    }
}
