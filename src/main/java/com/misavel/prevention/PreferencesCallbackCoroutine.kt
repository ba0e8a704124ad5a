package com.misavel.prevention

import unnamed.j13
import unnamed.te2

/**
 * The callback gets the deactivated flag as read after the wait, not before it.
 */
internal suspend fun j13.runWithScope(service: FraudPreventionService, callback: (Boolean) -> Unit) {
    // Suspend until the result is available
    (service.resultChannel as te2).F()
    callback(service.preferences.isDeactivated)
}
