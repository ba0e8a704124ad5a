/*
 * Logging contract: only type and title are required, and every other field defaults to null, so
 * callers pass just what applies to the event.
 */
package ru.renritec.adsdk.backend.service.tlog

import ru.renritec.adsdk.backend.service.tlog.model.TLogType

interface TLogger {
    fun log(
        type: TLogType,
        title: String,
        message: String? = null,
        code: Int? = null,
        errorUuid: String? = null,
        ruleId: Int? = null,
        adBreakUrl: String? = null,
        creativeUrl: String? = null,
        vastAdId: String? = null,
        vastCreativeId: String? = null,
        startTimeSec: Int? = null,
        sequenceInAdGroup: Int? = null,
    )
}
