package ru.renritec.adsdk.backend.service.tlog

import ru.renritec.adsdk.backend.service.tlog.model.TLogType

interface TLogger {
    /**
     * Only logType and logTitle are required. Passing adBreakStartTime or adBreakSequence makes
     * TLogService treat the entry as a VAST log.
     */
    fun log(
        logType: TLogType,
        logTitle: String,
        logMessage: String? = null,
        logCode: Int? = null,
        errorUuid: String? = null,
        ruleId: Int? = null,
        vastUrl: String? = null,
        creativeUrl: String? = null,
        vastAdId: String? = null,
        vastCreativeId: String? = null,
        adBreakStartTime: Int? = null,
        adBreakSequence: Int? = null,
    )
}
