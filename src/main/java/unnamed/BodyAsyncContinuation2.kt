/*
 * Reads a network response body while timing it: it reports and gets a name, records a start time,
 * fetches through a TokenBytesDecoder, then logs the result.
 */
package unnamed

import kotlin.jvm.internal.Ref
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenBytesDecoder

class BodyAsyncContinuation2(
    private val networkResponse: NetworkResponse2,
) {
    suspend operator fun invoke(): Any? {
        val url = networkResponse.reportErrorAndGetName("NetworkClientResponse.body() should only be called on a background thread");
        val startTime = networkResponse.recordTimestamp(url);

        // Stays null unless the decoder sets it during fetch; the logger receives whatever value
        // it holds.
        val obj = Ref.ObjectRef<Int?>();
        val decoder = TokenBytesDecoder(obj);
        val body = networkResponse.fetch(decoder);

        ResponseLogger.log(url, startTime, obj.element);
        return body
    }
}
