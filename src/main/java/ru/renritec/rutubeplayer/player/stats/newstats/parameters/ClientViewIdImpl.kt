/*
 * Holds the client view id (cvid) for stats. A non-rewatch generate builds a fresh state from the
 * cid provider, the current time and a random number. A rewatch only adds one to the view count of
 * the current state. The cvid getter renders whatever state was set last.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.parameters

import java.util.concurrent.atomic.AtomicReference
import kotlin.random.Random
import ru.renritec.analytics.core.data.AnalyticsCidProvider as CidProvider

internal class ClientViewIdImpl(
    private val cidProvider: CidProvider
) : CvidProvider, CvidManager {

    /**
     * Starts as STUB, so cvid is empty until the first generate; a rewatch on STUB yields
     * viewsCount 1, which no longer equals STUB.
     */
    private val cvidState: AtomicReference<CvidState> = AtomicReference(CvidState.STUB)

    override val cvid: String
        get() = cvidState.get().toString()

    override fun generate(rewatch: Boolean) {
        val state = if (rewatch) {
            updateViewsCount()
        } else {
            generateFromCid(cidProvider.getCid())
        }

        cvidState.set(state)
    }

    private fun updateViewsCount(): CvidState {
        val state = cvidState.get()
        return state.copy(
            viewsCount = state.viewsCount + 1
        )
    }

    private fun generateFromCid(cid: String): CvidState {
        return CvidState(
            cid = cid,
            timestamp = System.currentTimeMillis(),
            randomNumber = Random(System.currentTimeMillis())
                .nextInt(1000, 9999),
            viewsCount = 0
        )
    }

    private companion object

    private data class CvidState(
        private val cid: String,
        private val timestamp: Long,
        private val randomNumber: Int,
        val viewsCount: Long
    ) {
        override fun toString(): String {
            // Joins the fields with underscores, for example abc_12345_4821_0; the stub renders as
            // an empty string.
            return if (this != STUB) "${cid}_${timestamp}_${randomNumber}_${viewsCount}" else ""
        }

        companion object {
            val STUB = CvidState("", 0, 0, 0)
        }
    }
}
