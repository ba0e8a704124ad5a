/*
 * Mutable holder for two values: whether a location-settings dialog should be shown, and the
 * PendingIntent that launches it. Two instances are equal when both fields match.
 */
package ru.renritec.common.platformservices.servicelocation.api

import android.app.PendingIntent

class LocationSettingsInfo {
    var isNeedShowDialog: Boolean = false
    var pendingIntent: PendingIntent? = null

    override fun toString(): String {
        return "LocationSettingsInfo(isNeedShowDialog=$isNeedShowDialog, pendingIntent=$pendingIntent)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationSettingsInfo) return false

        if (isNeedShowDialog != other.isNeedShowDialog) return false
        if (pendingIntent != other.pendingIntent) return false

        return true
    }

    /**
     * Multiplies the flag's hash by 31 and adds the intent's hash, with 0 for a null intent, so
     * equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = isNeedShowDialog.hashCode()
        result = 31 * result + (pendingIntent?.hashCode() ?: 0)
        return result
    }

}
