/*
 * Captures the fields of one log event, including the ad, creative and player-size details, and
 * sends them in a single sendLog call each time it is invoked.
 */
package unnamed

class LogEventContinuation (private val logSender: TLogSender, private val logType: Int, private val logTitle: String?, private val logMessage: String?, private val logCode: Int?, private val errorUuid: String?, private val ruleId: Int?, private val vastUrl: String?, private val creativeUrl: String?, private val vastAdId: String?, private val vastCreativeId: String?, private val adBreakStartTime: Int?, private val adBreakSequence: Int?, private val playerWidth: Int?, private val playerHeight: Int?) {
	operator fun invoke() {
		// Many arguments share a type (String? or Int?), so swapping two of them would still
		// compile; keep this order the same as the order of sendLog's parameters.
		logSender.sendLog(logType, logTitle, logMessage, logCode, errorUuid, ruleId, vastUrl, creativeUrl, vastAdId, vastCreativeId, adBreakStartTime, adBreakSequence, playerWidth, playerHeight)
	}
}
