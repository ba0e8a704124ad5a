/*
 * Navigation result whose identifier is always null and whose success flag is true unless given.
 */
package ru.renritec.app.ui.fragment.playlist

import java.io.Serializable
import ru.renritec.common.navigation.NavigationResult

class RequestFocusEvent(override val success: Boolean = true) : NavigationResult {
    override val identifier: Serializable?
        get() = null
}
