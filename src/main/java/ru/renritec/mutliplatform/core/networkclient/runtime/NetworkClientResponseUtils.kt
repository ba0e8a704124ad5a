/*
 * Adapts Ktor types to the network client's API: headers behind NetworkClientHeaders, dates as
 * NetworkGMTDate with weekday and month matched by enum name, and any throwable as a
 * NetworkClientException, plus a main-thread guard.
 */
package ru.renritec.mutliplatform.core.networkclient.runtime

import android.os.Looper
import io.ktor.http.Headers
import io.ktor.util.date.GMTDate
import model.NetworkClientHeaders
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException
import ru.renritec.mutliplatform.core.networkclient.api.NetworkGMTDate
import ru.renritec.mutliplatform.core.networkclient.api.NetworkMonth
import ru.renritec.mutliplatform.core.networkclient.api.NetworkWeekDay

/** The response headers of a Ktor response. */
internal class NetworkHeaders(private val headers: Headers) : NetworkClientHeaders {
    /**
     * Flattens all values and drops the names, so {A:[1,2], B:[3]} gives [1,2,3]; with no values
     * at all it returns null, not an empty list.
     */
    override fun getAll(): List<String>? = headers.entries().flatMap { it.value }.takeIf { it.isNotEmpty() }

    override fun forEach(body: (String, List<String>) -> Unit) = headers.forEach(body)
}

/** Throws [exception] when called on the main thread. */
internal fun ensureBackgroundThread(exception: Throwable) {
    if (Looper.myLooper() == Looper.getMainLooper()) throw exception
}

/**
 * valueOf throws if a Ktor weekday or month name has no constant of the same name.
 */
internal fun GMTDate.toNetworkDate() = NetworkGMTDate(
    seconds, minutes, hours, NetworkWeekDay.valueOf(dayOfWeek.name), dayOfMonth, dayOfYear,
    NetworkMonth.valueOf(month.name), year, timestamp
)

/** A NetworkClientException as it is, anything else wrapped in a NetworkException. */
internal fun Throwable.toNetworkClientException(): NetworkClientException =
    this as? NetworkClientException ?: NetworkClientException.NetworkException(null, message, this)
