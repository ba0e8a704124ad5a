/*
 * Predicate that is true only for CodeExpireException; it ignores the collector and the attempt
 * count.
 */
package ru.renritec.dranevik.screen.qr.tv

import unnamed.FlowCollector2

class ExpiredCodeCheck {
     suspend fun apply(collector: FlowCollector2, e: Throwable, attempt: Long): Boolean {
        return e is CodeExpireException
    }
}
