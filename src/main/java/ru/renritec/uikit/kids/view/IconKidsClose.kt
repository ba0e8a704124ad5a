package ru.renritec.uikit.kids.view

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.renritec.uikit.kids.R

/**
 * The kids close icon of the cloud bottom sheet's close button (written from its caller; the
 * same art and tint as the cloud dialog header's close button).
 */
@Composable
fun IconKidsClose() {
    Icon(
        painter = painterResource(id = R.drawable.ic_kids_bottom_sheet_cloud_close),
        contentDescription = null,
        tint = MaterialTheme.colors.primary
    )
}
