/*
 * Declares a suspend source of timestamp strings whose failures are declared as
 * FailedToGetTimestampException.
 */
package ru.renritec.multiplatform.timestamp.domain.repository

import ru.renritec.multiplatform.timestamp.domain.exceptions.FailedToGetTimestampException

interface TimestampRepository {
    @Throws(FailedToGetTimestampException::class)
    suspend fun getTimestamp(): String
}
