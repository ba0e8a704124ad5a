/*
 * Reads a network response body while timing it. It records a start time, fetches with a setter
 * that fills an int reference, and then logs the name, the start time and that int.
 */
package unnamed

internal suspend fun ResponseBodyReader3(
    response: NetworkClientResponse
): Any? =
    reportErrorAndGetName(response, "NetworkClientResponse.body() should only be called on a background thread").let { simpleName ->
        recordTimestamp(response, simpleName).let { startTimeNs ->
            val intRef = AnimationStateRef()
            response.fetch(IntRefSetter(intRef, 12)).also {
                ResponseLogger.log(simpleName, startTimeNs, intRef.element as Int?)
            }
        }
    }
