/*
 * Returns wall-clock milliseconds, inlined at each call site.
 */
package ru.renritec.common.traffic.monitor.core.utils

internal inline fun getCurrentMillsTime(): Long {
    return System.currentTimeMillis()
}
