package ru.renritec.mutliplatform.core.platformutils

/**
 * Получение текущего времени в секундах
 */
fun getSystemTimeInSec(): Long {
    val systemTimeInMillis = getSystemTimeInMillis()
    // Integer division truncates, e.g. 1999 ms gives 1.
    return systemTimeInMillis.div(1000)
}
