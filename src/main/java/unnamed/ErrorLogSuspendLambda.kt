/*
 * Forwards one error-log entry to the sender's sendLog, passing every argument through unchanged.
 */
package unnamed

fun TLogSender.sendErrorLog(
    logType: Int,
    logTitle: String,
    logMessage: String,
    logCode: Int?,
    errorUuid: String?,
    ruleId: Int?,
    vastUrl: String?,
    creativeUrl: String?,
    vastAdId: String?,
    vastCreativeId: String?,
    adBreakStartTime: Int?,
    adBreakSequence: Int?,
    playerWidth: Int?,
    playerHeight: Int?,
) {
    // Arguments go by position, so their order must match sendLog's parameters; nullable fields
    // are passed on as null, not dropped.
    sendLog(
        logType,
        logTitle,
        logMessage,
        logCode,
        errorUuid,
        ruleId,
        vastUrl,
        creativeUrl,
        vastAdId,
        vastCreativeId,
        adBreakStartTime,
        adBreakSequence,
        playerWidth,
        playerHeight,
    )
}
