/*
 * Times one body read and logs the result. A label and start time come from HashUtils, the body is
 * fetched through a RecordingBodyReader that stores a value in resultRef, and then the label,
 * start time and stored value are logged before the body is returned.
 */
package unnamed

class ReadBodyTextLambda(
    private val thisBodyAsync: NetworkResponse2
) {

    suspend operator fun invoke(): Any? {
        val label = HashUtils.requestLabel(
            thisBodyAsync,
            "NetworkClientResponse.body() should only be called on a background thread"
        )
        val startTime: Long = HashUtils.startTime(thisBodyAsync, label)
        val resultRef = AnimationStateRef()
        val reader = RecordingBodyReader(resultRef, 2.toByte())
        val body: Any? = thisBodyAsync.fetch(reader)
        // The stored value is read as Int?, so a reader that stored nothing logs null.
        ResponseLogger.log(label, startTime, resultRef.element as Int?)
        return body
    }

}
