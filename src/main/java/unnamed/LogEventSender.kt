/*
 * Captures the arguments of one log entry, from type, title, message and code through VAST and
 * creative identifiers to ad-break timing and player size, and passes all fourteen to
 * sender.sendLog, unchanged and in constructor order, when run is called.
 */
package unnamed

class LogEventSender(
    private val sender: TLogSender,
    private val logType: Int,
    private val logTitle: String?,
    private val logMessage: String?,
    private val logCode: Int?,
    private val errorUuid: String?,
    private val ruleId: Int?,
    private val vastUrl: String?,
    private val creativeUrl: String?,
    private val vastAdId: String?,
    private val vastCreativeId: String?,
    private val adBreakStartTime: Int?,
    private val adBreakSequence: Int?,
    private val playerWidth: Int?,
    private val playerHeight: Int?,
) {

    suspend fun run() {
        sender.sendLog(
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
}
