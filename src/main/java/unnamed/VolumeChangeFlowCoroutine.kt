/*
 * Coroutine body for a flow of volume changes: it registers a non-exported receiver for the
 * VOLUME_CHANGED_ACTION broadcast, built around the owner and the producer scope, then suspends
 * until the flow closes. The registration flag, context and receiver go to RegistrationBlock,
 * which awaitClose runs on close.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import ru.renritec.player.analytics.options.based.renritec.providers.volume.`BroadcastVolumeInfoProviderImpl$volumeFlow$1$volumeReceiver$1`

internal class VolumeChangeFlowCoroutine(
    private val context: Context,
    private val owner: BroadcastVolumeInfoProviderImpl,
) : suspend (ProducerScope<*>) -> Unit {
    override suspend operator fun invoke(scope: ProducerScope<*>) {
        // Stays false if registerReceiverCompat throws; the same flag object is shared with the
        // close block.
        val registered = Ref.BooleanRef()
        val receiver = `BroadcastVolumeInfoProviderImpl$volumeFlow$1$volumeReceiver$1`(owner, scope)

        try {
            AndroidUtils.registerReceiverCompat(
                context = context,
                receiver = receiver,
                filter = IntentFilter("android.media.VOLUME_CHANGED_ACTION"),
                flags = ContextCompat.RECEIVER_NOT_EXPORTED,
            )

            registered.element = true
        } catch (e: Exception) {
            e.toString()
        }

        // awaitClose keeps the producer suspended until the collector cancels or the channel
        // closes.
        scope.awaitClose(RegistrationBlock(registered, context, receiver, 1.toByte()))
    }
}
