/*
 * Pairs a dialog-visibility flag with a PendingIntent that may be null.
 */
package ru.renritec.common.loadingprocess.presentation.viewmodel

import android.app.PendingIntent

internal data class LocationSettingsState(
    val isNeedShowDialog: Boolean,
    val pendingIntent: PendingIntent?,
)
