/*
 * Wraps a CompositeMetricsListener as a (url, method) function that forwards to its
 * startRequestCallback, read on each call and skipped while null.
 */
package ru.renritec.common.compositemetrics.di

import ru.renritec.common.compositemetrics.internal.CompositeMetricsListener

internal class StartRequestCallbackReference(private val receiver: CompositeMetricsListener) :
    Function2<String, String, Unit> {

    override fun invoke(url: String, method: String) {
        receiver.startRequestCallback?.invoke(url, method)
    }

}
