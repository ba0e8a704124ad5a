package com.misavel.prevention

import kotlin.time.Duration

/**
 * Java-callable form of MainPreferences.copy with defaults: its JVM name is hyphenated (it takes
 * Duration values), so StateReducer's setters call this instead of copy$default. A set bit of
 * [mask] (bit i = argument i) keeps the current value, a clear bit takes the argument.
 */
internal object MainPreferencesCopy {
    @JvmStatic
    @JvmName("copy")
    fun copy(
        p: MainPreferences,
        a0: Duration, a1: String?, a2: Duration, a3: Int, a4: Long, a5: Long, a6: String?, a7: Int,
        a8: String?, a9: Boolean, a10: Long, a11: Boolean, a12: Long, a13: String?, a14: String?,
        a15: Boolean?, a16: Boolean?, a17: Boolean?, a18: Long?, a19: Boolean, a20: String?,
        a21: Boolean?, a22: Boolean, a23: Boolean, mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?,
    ): MainPreferences {
        fun keep(bit: Int) = mask and (1 shl bit) != 0
        return p.copy(
            if (keep(0)) p.deltaConfigUpdateTime else a0,
            if (keep(1)) p.previousExecSessionId else a1!!,
            if (keep(2)) p.execSessionIdUpdateTime else a2,
            if (keep(3)) p.eventsCounter else a3,
            if (keep(4)) p.secureDeviceTagRefreshTimestamp else a4,
            if (keep(5)) p.connectionsEventRefreshTimestamp else a5,
            if (keep(6)) p.appScanUuid else a6!!,
            if (keep(7)) p.appScanPart else a7,
            if (keep(8)) p.reportedAppPackageList else a8!!,
            if (keep(9)) p.isFullAppScanCompleted else a9,
            if (keep(10)) p.lastAppScanningTimestamp else a10,
            if (keep(11)) p.lastAppScanCompleted else a11,
            if (keep(12)) p.lastFullScanTimestamp else a12,
            if (keep(13)) p.cacheId else a13,
            if (keep(14)) p.phoneNumber else a14,
            if (keep(15)) p.isInContactList else a15,
            if (keep(16)) p.isSpammer else a16,
            if (keep(17)) p.isFraud else a17,
            if (keep(18)) p.callDateTime else a18,
            if (keep(19)) p.analyzeEnvironmentLaunched else a19,
            if (keep(20)) p.touchIdDomainState else a20,
            if (keep(21)) p.isBadRegion else a21,
            if (keep(22)) p.activateLaunchedAtLeastOnce else a22,
            if (keep(23)) p.isDeactivated else a23,
        )
    }

    /** execSessionIdUpdateTime, whose getter's JVM name is hyphenated (a Duration; Java holds it as a long). */
    @JvmStatic
    @JvmName("execSessionIdUpdateTime")
    fun execSessionIdUpdateTime(p: MainPreferences): Duration = p.execSessionIdUpdateTime
}
