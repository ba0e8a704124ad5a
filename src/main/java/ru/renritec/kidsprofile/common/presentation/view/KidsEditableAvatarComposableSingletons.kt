/*
 * Holds one composable lambda that draws the profile-edit drawable as an icon.
 */
package ru.renritec.kidsprofile.common.presentation.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import ru.renritec.kidsprofile.common.R

object `ComposableSingletons$KidsEditableAvatarKt` {
    /**
     * There is no content description, and the Color.Unspecified tint keeps the drawable's own
     * colours.
     */
    internal var lambda_1: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_profile_creation_edit),
            null,
            tint = Color.Unspecified
        )
    }
}
