/*
 * Bridges Android broadcasts to a StatusProducer; the context and intent are ignored, and only the
 * source's current status is sent.
 */
package ru.renritec.app.manager.anniversary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import unnamed.AnniversaryStatusSource
import unnamed.StatusProducer
import unnamed.StatusProducerChannel

class AnniversaryStatusReceiver(
    private val listener: StatusProducer,
    private val statusProvider: AnniversaryStatusSource
) : BroadcastReceiver() {
    // Re-reads the current anniversary status on every broadcast and passes it on.
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null status is forwarded unchanged; the listener must be a StatusProducerChannel or
        // the cast throws ClassCastException.
        val status: Boolean? = statusProvider.currentStatus()
        (listener as StatusProducerChannel).sendStatus(status)
    }
}
