/*
 * Passes all fourteen error-log values, unchanged and in the same order, to the receiver's
 * sendLog. Only type, title and message are required; code, rule, ad and player-size details may
 * be null.
 */
package unnamed

internal fun TLogSender.errorLogCoroutine(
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
    // Arguments are positional, so this order has to stay aligned with sendLog's parameters.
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
