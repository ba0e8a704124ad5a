/*
 * Lets the set of log types that get sent be replaced at runtime.
 */
package ru.renritec.adsdk.backend.service.tlog

import ru.renritec.adsdk.backend.service.tlog.model.TLogType

interface TLoggerConfigurable {
    fun setAvailableLogTypesMask(mask: TLogType.Mask)
}
