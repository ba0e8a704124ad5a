/*
 * Holds the current CvidState in an atomic reference that starts as STUB. On a non-rewatch,
 * generate builds a fresh state from the provided cid, the current time and a random number. On a
 * rewatch, it copies the current state with viewsCount raised by one. toString joins the four
 * fields with underscores.
 */
package ru.renritec.player.analytics.options.based.renritec.manager

import java.util.concurrent.atomic.AtomicReference
import kotlin.random.Random

class RenritecCvidManager(
    val cidProvider: () -> String
) : CvidManager {
    val cvidState = AtomicReference(CvidState.STUB)
    override fun generate(rewatch: Boolean) {
        // A rewatch before any fresh generate copies STUB, giving viewsCount 1 and an empty cid,
        // which prints as "_0_0_1".
        val newState =  if (rewatch) updateViewsCount() else generateFromCid(cidProvider())
        cvidState.set(newState)
    }

    fun updateViewsCount(): CvidState {
        val state = cvidState.get()
        return state.copy(
            viewsCount = state.viewsCount + 1
        )
    }

    fun generateFromCid(cid: String) = CvidState(
        cid,
        System.currentTimeMillis(),
        Random(System.currentTimeMillis()).nextInt(1000, 9999),
        0
    )

    data class CvidState(
        val cid: String,
        val timestamp: Long,
        val randomNumber: Int,
        val viewsCount: Long,
    ) {
        override fun toString(): String {
            // Data-class equality compares all four fields, so any state equal to STUB in every
            // field prints as an empty string.
            return if (this != STUB) "${cid}_${timestamp}_${randomNumber}_${viewsCount}" else ""
        }

        companion object {
            val STUB = CvidState(
                cid = "",
                timestamp = 0,
                randomNumber = 0,
                viewsCount = 0
            )
        }
    }

    companion object
}
