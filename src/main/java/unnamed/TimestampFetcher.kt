/*
 * Fetches the server timestamp. Any Throwable is rethrown as CaptchaRemoteRequestException, which
 * keeps the cause and its message, or an empty message when there is none.
 */
package unnamed

import ru.renritec.multiplatform.shared.authorization.captcha.data.exceptions.CaptchaRemoteRequestException

internal class TimestampFetcher(
    val api: TimestampApi
) {
    suspend fun fetchTimestamp() =
        try {
            api.getTimestamp().timestamp
        } catch (t: Throwable) {
            throw CaptchaRemoteRequestException(t.message.orEmpty(), t)
        }
}
