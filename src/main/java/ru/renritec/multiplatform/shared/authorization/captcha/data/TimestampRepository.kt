/*
 * Wraps the remote timestamp source so callers get the bare timestamp string and any failure
 * arrives as one exception type.
 */
package ru.renritec.multiplatform.shared.authorization.captcha.data

import ru.renritec.multiplatform.shared.authorization.captcha.data.exceptions.CaptchaRemoteRequestException
import ru.renritec.multiplatform.shared.authorization.captcha.data.remote.TimestampRemoteDataSource

class TimestampRepository(
    val dataSource: TimestampRemoteDataSource,
) {
    suspend fun getTimestamp(): String {
        return try {
            dataSource.getTimestamp().timestamp
        } catch (ex: Throwable) {
            // A null message becomes an empty string, and the original exception is kept as the
            // cause.
            throw CaptchaRemoteRequestException(ex.message.orEmpty(), ex)
        }
    }
}
