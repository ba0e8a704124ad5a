/*
 * Wraps a CompositeMetricsListener as a (url, timestamp) function that forwards to its
 * finishParsingCallback, read on each call and skipped while null.
 */
package ru.renritec.common.compositemetrics.di

import ru.renritec.common.compositemetrics.internal.CompositeMetricsListener

internal class FinishParsingCallbackReference(private val receiver: CompositeMetricsListener) :
    Function2<String, Long, Unit> {

    override fun invoke(url: String, timestamp: Long) {
        receiver.finishParsingCallback?.invoke(url, timestamp)
    }

}
