/*
 * Fetches the response body, then logs the request name, the start timestamp and the Int left in a
 * shared holder.
 */
package unnamed

import kotlin.jvm.internal.Ref

/** 응답 body를 읽고 로깅한다. */
class ResponseBodyReader2(
    private val thisBodyAsync: NetworkResponse2<Any?>,
) {
    suspend operator fun invoke(): Any? {
        // 메인 스레드 차단 방지 확인
        val requestId = HashUtils.reportErrorAndGetName(
            thisBodyAsync,
            "NetworkClientResponse.body() should only be called on a background thread"
        )
        val startTime = HashUtils.recordTimestamp(thisBodyAsync, requestId)
        // This holder is handed to fetch through IntRefSetter; its element is logged afterwards
        // and is null unless something sets it.
        val result = Ref.ObjectRef<Int?>()
        val value = thisBodyAsync.fetch(IntRefSetter(result, 13))
        // 요청 완료 로깅
        ResponseLogger.log(requestId, startTime, result.element)
        return value
    }
}
