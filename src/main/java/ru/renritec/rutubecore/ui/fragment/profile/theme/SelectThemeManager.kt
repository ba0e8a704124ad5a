/*
 * Contract for reacting to theme choices inside a caller-supplied coroutine scope.
 */
package ru.renritec.rutubecore.ui.fragment.profile.theme

import kotlinx.coroutines.CoroutineScope

interface SelectThemeManager {
    fun showSelectThemeMenu(scope: CoroutineScope, afterChanged: (() -> Unit)?)
}
