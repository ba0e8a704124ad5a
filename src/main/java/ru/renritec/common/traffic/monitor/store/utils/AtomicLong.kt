/*
 * Counter helpers: a delegate factory and an AtomicLong add that discards the resulting total.
 */
package ru.renritec.common.traffic.monitor.store.utils

import java.util.concurrent.atomic.AtomicLong

internal fun atomicLongDelegate() = AtomicLongDelegate()

internal fun AtomicLong.add(value: Long) {
    addAndGet(value)
}
