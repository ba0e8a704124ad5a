package ru.renritec.common.compositemetrics.internal

import io.ktor.client.statement.HttpResponse

// Holds the request and parsing callbacks that the di callback references forward to (written from their calls).
internal class CompositeMetricsListener {
    var startRequestCallback: ((url: String, method: String) -> Unit)? = null
    var finishRequestCallback: ((url: String, httpResponse: HttpResponse) -> Unit)? = null
    var startParsingCallback: ((url: String, timestamp: Long) -> Unit)? = null
    var finishParsingCallback: ((url: String, timestamp: Long) -> Unit)? = null
}
