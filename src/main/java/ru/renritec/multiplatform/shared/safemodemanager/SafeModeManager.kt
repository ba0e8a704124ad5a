package ru.renritec.multiplatform.shared.safemodemanager

import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the safe mode flag and a one-shot popup reporting its state.
 */
public interface SafeModeManager {
    public val isEnabledFlow: StateFlow<Boolean>

    public fun isEnabled(): Boolean

    public fun setEnabled(value: Boolean)

    public fun setIsNeedShowNotification(isNeedShowNotification: Boolean)

    public fun handleNotification()

    /** Whether safe mode was switched on from a showcase cell; a manager without that record keeps none. */
    public var isActivatedFromShowcase: Boolean
        get() = false
        set(_) {}

    public fun onShowcaseReloaded() {}
}
