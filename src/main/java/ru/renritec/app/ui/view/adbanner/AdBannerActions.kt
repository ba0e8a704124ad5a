/*
 * Holds a shared close action for ad banners, typed as a cancel button.
 */
package ru.renritec.app.ui.view.adbanner

import unnamed.AccessibilityRole
import ru.renritec.communicationpopup.base.domain.models.Action

object AdBannerActions {
    val close: Action = Action(0, AccessibilityRole.CancelButton, null, null, null, 0)
}
