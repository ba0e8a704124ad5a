/*
 * A drop-down arrow icon for spinner controls.
 */
package ru.renritec.common.debugpanel.core.devKit

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.runtime.Composable

@Composable
internal fun PanelSpinnerIcon() {
    // A null description marks the icon as decorative for accessibility services.
    Icon(imageVector = Icons.Outlined.ArrowDropDown, contentDescription = null)
}
