/*
 * Unpacks each emitted Pair of expiry flag and token. An expired pair throws CodeExpireException;
 * otherwise only the token is passed on to the delegate.
 */
package ru.renritec.dranevik.screen.qr.tv

import kotlinx.coroutines.flow.FlowCollector
import unnamed.FlowCollector2

class ExpiryCheckCollector(val delegate: FlowCollector<Any?>) : FlowCollector2 {


    override suspend fun emit(value: Any?) {
        val value = value as Pair<Boolean, String>
        val (isExpired, token) = value
        if (isExpired) throw CodeExpireException()
        delegate.emit(token)
    }
}
