package ru.renritec.kidsplayer.settings.ui

import androidx.compose.runtime.Composable
import ru.renritec.common.universaldialog.core.LocalUniversalDialogType
import ru.renritec.common.universaldialog.core.UniversalDialogType
import ru.renritec.uikit.kids.R
import ru.renritec.uikit.kids.view.appbar.cloudheader.CloudHeader
import ru.renritec.uikit.kids.view.appbar.cloudheader.PanelCloudHeader
import ru.renritec.uikit.theme.RenritecColor

@Composable
fun KidsPlayerSettingsDialogHeader(
    onCloseButtonClick: () -> Unit,
) {
    // The dialog's resolver supplies this type. Only BOTTOM_SHEET_PANEL gets the panel header, and
    // every other type falls back to CloudHeader. Both variants share the close tint and the close
    // callback.
    val type = LocalUniversalDialogType.current
    if (type == UniversalDialogType.BOTTOM_SHEET_PANEL) {
        PanelCloudHeader(
            cloudRes = R.drawable.bg_kids_grey_bottom_sheet_cloud_header_panel,
            closeIconColor = RenritecColor.white,
            onCloseButtonClick = onCloseButtonClick
        )
    } else {
        CloudHeader(
            cloudRes = R.drawable.bg_kids_grey_bottom_sheet_cloud_header,
            closeIconColor = RenritecColor.white,
            onCloseButtonClick = onCloseButtonClick
        )
    }
}
