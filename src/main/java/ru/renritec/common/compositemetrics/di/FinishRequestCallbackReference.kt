/*
 * Wraps a CompositeMetricsListener as a (url, HttpResponse) function that forwards to its
 * finishRequestCallback, which is read on every call, so nothing happens while it is null.
 */
package ru.renritec.common.compositemetrics.di

import io.ktor.client.statement.HttpResponse
import ru.renritec.common.compositemetrics.internal.CompositeMetricsListener

internal class FinishRequestCallbackReference(private val receiver: CompositeMetricsListener) :
    Function2<String, HttpResponse, Unit> {

    override fun invoke(url: String, httpResponse: HttpResponse) {
        receiver.finishRequestCallback?.invoke(url, httpResponse)
    }

}
