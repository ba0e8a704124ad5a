/*
 * Handles each VastUpdate from the holder's flow. It stores the result in the holder's slot under
 * the write lock, logs the outcome by its kind, and then sends a VastEvent with the same index and
 * result to the event bus. The store happens before the send, so the array already holds the new
 * result when the event goes out.
 */
package ru.renritec.adsdk.video.backend.adsloader.internal.internal.vast

import androidx.fragment.app.E_2
import event.VastEvent
import kotlin.concurrent.write
import kotlinx.coroutines.flow.FlowCollector
import logging.AdSdkLog
import update.VastUpdate
import vast.VastResult

internal class VastResultCollector(
    private val holder: AdGroupVastHolder,
) : FlowCollector<VastUpdate> {

    override suspend fun emit(value: VastUpdate) {
        val update = value
        // Taking the write lock keeps out anyone holding the holder's read lock while the slot is
        // replaced.
        holder.lock.write {
            holder.vasts[update.index] = update.result
        }

        when(update.result) {
            is VastResult.VastSuccess -> {
                E_2.b(
                    holder.tag,
                    " : ",
                    "[${update.index}] vast получен успешно",
                    AdSdkLog.logger(),
                    "AdSDK[Video]",
                )
            }
            is VastResult.VastEmpty -> {
                E_2.b(
                    holder.tag,
                    " : ",
                    "[${update.index}] vast получен успешно (нет рекламы)",
                    AdSdkLog.logger(),
                    "AdSDK[Video]",
                )
            }
            is VastResult.VastError -> {
                // Errors are logged at warning level. Success and empty results go through the
                // shared log helper above.
                AdSdkLog.logger().w("AdSDK[Video]", "${holder.tag} : [${update.index}] vast получен с ошибкой")
            }
        }

        // The event is sent for every result kind, including errors.
        holder.eventBus.send(
            VastEvent(update.index, update.result)
        )
    }
}
