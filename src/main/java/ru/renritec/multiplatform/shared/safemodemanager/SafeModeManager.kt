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

    public var isActivatedFromShowcase: Boolean

    public fun onShowcaseReloaded()
}
