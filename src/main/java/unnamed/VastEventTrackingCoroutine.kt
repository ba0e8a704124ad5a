/*
 * Translates one ad event into tracking calls or error logs. track reads the event's type, break
 * id, fetch error and tracker, then matches the type against single power-of-two values. Most
 * branches fire tracker events, two report tracker errors, and three write to the handler's error
 * logger. Tracker calls are skipped when the tracker is null, and the error logger is read through
 * value only inside the logging branches.
 */
package unnamed

class VastEventTrackingCoroutine(
    private val handler: VastEventHandler,
    private val adEventInfo: VastEvent
) {
    suspend fun track() {
        val errorLogger = handler.errorLogger
        val offset = adEventInfo.type
        // adBreakId is converted with toInt() in each logging call below and stays null when it is
        // absent.
        val adBreak = adEventInfo.adBreakId
        val error = adEventInfo.fetchError
        val tracker = adEventInfo.tracker

        // Matching is by exact equality, so a type holding several of these bits together, or any
        // unlisted value, falls to the empty else branch.
        when (offset) {
            // This one type fires three tracker events, in this order: impression, start, creative
            // view.
            16 -> {
                tracker?.trackEvent(VastTrackingEvent.IMPRESSION)
                tracker?.trackEvent(VastTrackingEvent.START)
                tracker?.trackEvent(VastTrackingEvent.CREATIVE_VIEW)
            }

            32 -> {
                tracker?.trackEvent(VastTrackingEvent.CUSTOM_MRC_50_SEC_1)
            }

            64 -> {
                tracker?.trackEvent(VastTrackingEvent.CUSTOM_MRC_50_SEC_2)
            }

            128 -> {
                tracker?.trackEvent(VastTrackingEvent.CUSTOM_MRC_100_SEC_1)
            }

            256 -> {
                tracker?.trackEvent(VastTrackingEvent.CUSTOM_MRC_100_SEC_2)
            }

            512 -> {
                tracker?.trackEvent(VastTrackingEvent.FIRST_QUARTILE)
            }

            1024 -> {
                tracker?.trackEvent(VastTrackingEvent.MIDPOINT)
            }

            2048 -> {
                tracker?.trackEvent(VastTrackingEvent.THIRD_QUARTILE)
            }

            4096 -> {
                tracker?.trackEvent(VastTrackingEvent.RESUME)
            }

            8192 -> {
                tracker?.trackEvent(VastTrackingEvent.PAUSE)
            }

            16384 -> {
                tracker?.trackEvent(VastTrackingEvent.PLAYER_EXPAND)
            }

            32768 -> {
                tracker?.trackEvent(VastTrackingEvent.PLAYER_COLLAPSE)
            }

            65536 -> {
                tracker?.trackEvent(VastTrackingEvent.MUTE)
            }

            131072 -> {
                tracker?.trackEvent(VastTrackingEvent.UNMUTE)
            }

            262144 -> {
                tracker?.trackEvent(VastTrackingEvent.CLICK)
            }

            524288 -> {
                tracker?.trackEvent(VastTrackingEvent.COMPLETE)
            }

            1048576 -> {
                tracker?.trackEvent(VastTrackingEvent.SKIP)
            }

            2097152 -> {
                tracker?.trackEvent(VastTrackingEvent.CLOSE)
            }

            // Media that cannot be displayed both reports a tracker error and logs code 405. The
            // ad and creative ids come from the tracker, so they are null when it is absent, but
            // the log still happens.
            4194304 -> {
                tracker?.trackError(VastErrorType.CANT_DISPLAY_MEDIA_FILE)
                errorLogger.value.logVastError(
                    code = 405,
                    vastAdInfo = tracker?.adId,
                    fileAdEventInfo = tracker?.creativeId,
                    mrmBreakId = adBreak?.toInt(),
                    description = adEventInfo.description,
                    url = adEventInfo.url,
                    networkLabel = adEventInfo.networkLabel,
                    networkCallId = adEventInfo.networkCallId,
                    networkCallMoment = adEventInfo.networkCallMoment,
                    adEventInfo = adEventInfo.eventInfo,
                    status = "Ошибка воспроизведения креатива"
                )
            }

            8388608 -> {
                tracker?.trackError(VastErrorType.CANT_LOAD_MEDIA_FILE)
            }

            16777216 -> {
                tracker?.trackEvent(VastTrackingEvent.CUSTOM_CLOSE_ON_CLICK)
            }

            // Code 401 is logged with ids taken from the fetch error's ad info rather than from
            // the tracker, and url and call moment are passed as null.
            8 -> {
                errorLogger.value.logVastError(
                    code = 401,
                    vastAdInfo = error?.adInfo?.adId,
                    fileAdEventInfo = error?.adInfo?.creativeId,
                    mrmBreakId = adBreak?.toInt(),
                    description = adEventInfo.description,
                    url = null,
                    networkLabel = adEventInfo.networkLabel,
                    networkCallId = adEventInfo.networkCallId,
                    networkCallMoment = null,
                    adEventInfo = adEventInfo.eventInfo,
                    status = "Пустой VAST"
                )
            }

            4 -> {
                val cause = error?.reason
                // Maps the fetch error's reason to a log code; for example, reason 6 gives 400 and
                // reason 3 gives 101. Unknown reasons or a null error give null.
                val code = when (cause) {
                    1 -> 301
                    6 -> 400
                    3 -> 101
                    2 -> 302
                    4 -> 401
                    5 -> 403
                    else -> null
                }
                // Logging needs both a mapped code and a semiFilledVast above zero. A null error
                // counts as 0, so reason 1 with semiFilledVast 0 logs nothing.
                if (code != null && (error?.semiFilledVast ?: 0) > 0) {
                    errorLogger.value.logVastError(
                        code = code,
                        vastAdInfo = error?.adInfo?.adId,
                        fileAdEventInfo = error?.adInfo?.creativeId,
                        mrmBreakId = adBreak?.toInt(),
                        description = adEventInfo.description,
                        url = null,
                        networkLabel = adEventInfo.networkLabel,
                        networkCallId = adEventInfo.networkCallId,
                        networkCallMoment = adEventInfo.networkCallMoment,
                        adEventInfo = adEventInfo.eventInfo,
                        status = "Ошибка получения VAST"
                    )
                }
            }

            else -> {}
        }
    }
}
