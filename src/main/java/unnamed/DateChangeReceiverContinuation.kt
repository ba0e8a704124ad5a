/*
 * Sends the current anniversary status into a producer scope, then registers a receiver, given
 * that scope, for date, time and time zone change broadcasts. The scope stays suspended until it
 * closes, when the callback passed to awaitClose runs.
 */
package unnamed

import android.content.Intent
import android.content.IntentFilter

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import ru.renritec.app.manager.anniversary.`AnniversaryManager$anniversaryStatus$1$receiver$1`

class DateChangeReceiverContinuation(private val anniversaryManager: AnniversaryManager) {
    suspend fun run(scope: ProducerScope<Boolean>) {
        // Sending the current status first gives collectors a value before any broadcast arrives.
        val status = AnniversaryManager.currentStatus()
        scope.trySend(status)
        val anniversaryReceiver = `AnniversaryManager$anniversaryStatus$1$receiver$1`(scope, anniversaryManager)
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        anniversaryManager.context.registerReceiver(anniversaryReceiver, intentFilter)
        scope.awaitClose(UnitCallback(anniversaryManager, anniversaryReceiver, 3))
    }
}
