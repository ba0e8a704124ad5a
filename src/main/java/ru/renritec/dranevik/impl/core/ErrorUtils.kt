/*
 * Reads the HTTP status code carried by a request failure.
 */
package ru.renritec.dranevik.impl.core

import retrofit2.HttpException

import ru.renritec.dranevik.network.exceptions.RuPassException

/**
 * Получаем HTTP код из exception запроса
 */
fun Throwable.getHttpCode(): Int? {
    // Unwraps one RuPassException layer, and anything that is not then an HttpException yields
    // null.
    val throwable = (this as? RuPassException)?.cause ?: this
    val httpException = throwable as? HttpException
    return httpException?.code()
}
