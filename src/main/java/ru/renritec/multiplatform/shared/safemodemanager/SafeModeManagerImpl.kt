/*
 * Holds the safe mode flag in a state flow seeded from the repository at construction, and writes
 * each change through to the repository. setIsNeedShowNotification arms a one-shot popup and
 * handleNotification shows it for the current state, so arming must come first. The
 * showcase-activation flag lives only in memory and onShowcaseReloaded clears it.
 */
package ru.renritec.multiplatform.shared.safemodemanager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.safemodemanager.data.SafeModeRepository

internal class SafeModeManagerImpl(
    private val safeModeRepository: SafeModeRepository,
    private val resourcesProvider: ResourcesProvider,
    private val popupNotificationManager: PopupNotificationManager,
) : SafeModeManager {
    /**
     * The repository is read only here, so later changes made directly in the repository do not
     * reach the flow.
     */
    private val _isEnabledFlow = MutableStateFlow(safeModeRepository.isSafeModeEnabled)
    override val isEnabledFlow: StateFlow<Boolean>
        get() = _isEnabledFlow.asStateFlow()

    private var isNeedShowNotification: Boolean = false

    override var isActivatedFromShowcase: Boolean = false

    /**
     * A reload of the showcase ends the activation that came from it.
     */
    override fun onShowcaseReloaded() {
        isActivatedFromShowcase = false
    }

    override fun isEnabled() : Boolean {
        return _isEnabledFlow.value
    }

    override fun setEnabled(value: Boolean) {
        // The flow is updated before the value is persisted, so collectors and isEnabled see the
        // new state right away.
        _isEnabledFlow.value = value
        safeModeRepository.isSafeModeEnabled = value
    }

    override fun setIsNeedShowNotification(isNeedShowNotification: Boolean) {
        this.isNeedShowNotification = isNeedShowNotification
    }

    override fun handleNotification() {
        if (isNeedShowNotification) {
            val text = if (isEnabled()) {
                resourcesProvider.getString(MR.strings.safe_mode_alert_on)
            } else {
                resourcesProvider.getString(MR.strings.safe_mode_alert_off)
            }
            popupNotificationManager.showAlertNotification(text)
            // Reset after showing, so a second handleNotification call without re-arming shows
            // nothing.
            isNeedShowNotification = false
        }
    }
}
