/*
 * Picks the password-creation screen title resource from the creation mode, and for CHANGE also
 * from login data, then resolves it to text.
 */
package ru.renritec.dranevik.screen.password.creator.core

import androidx.annotation.StringRes
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode

internal fun resolveTitleScreen(
    creationMode: PasswordCreationMode,
    availableLogins: AvailableLogins?,
    resourcesProvider: ResourcesProvider
): String {
    @StringRes val titleRes: Int = when (creationMode) {
        PasswordCreationMode.CREATE -> R.string.password_screen_title_create_change
        PasswordCreationMode.RESTORE -> R.string.password_screen_title_restore
        // The create/change title is used when isPasswordExist is known, true or false alike; a
        // null availableLogins or null flag gives the default title.
        PasswordCreationMode.CHANGE -> if (availableLogins?.isPasswordExist != null) R.string.password_screen_title_create_change
        else R.string.password_screen_title_default
    }
    return resourcesProvider.getString(titleRes)
}
