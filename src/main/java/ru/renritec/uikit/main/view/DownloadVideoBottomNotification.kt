/*
 * Shows a full-width blue bar with a white progress indicator, a message about offline video
 * without internet, and a tappable link to the downloads screen. Both public functions hand their
 * arguments to one internal composable. One wraps the bar in a Popup placed by alignment and
 * offset, and the other places the bar straight into the caller's layout. Tapping the bar, or
 * dismissing the popup, calls onClose, while the link text handles its own taps through
 * onDownloadLinkClick.
 */
package ru.renritec.uikit.main.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import dev.icerock.moko.resources.compose.stringResource
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.utils.navigationBarHeightEdgeToEdge

/**
 * Всплывашка внизу, которая сообщает об ошибке и ведет на скачанные видео
 */
@Composable
fun DownloadBottomNotificationPopup(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.BottomEnd,
    offset: IntOffset = IntOffset.Zero,
    textStyle: TextStyle = TextStyle(
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp,
        color = RenritecColor.white,
        fontSize = 14.sp,
        letterSpacing = 0.25.sp,
    ),
    onClose: () -> Unit,
    onDownloadLinkClick: () -> Unit,
) {
    // onDismissRequest is wired to onClose, so a back press or a tap outside, under the default
    // Popup properties, ends the same way as tapping the bar.
    Popup(
        alignment = alignment,
        offset = offset,
        onDismissRequest = onClose,
    ) {
        // The caller's modifier goes to the inner row rather than to the Popup, so any size or
        // padding passed in applies inside the popup window.
        DownloadBottomNotificationInternal(
            modifier = modifier,
            textStyle = textStyle,
            onClose = onClose,
            onDownloadLinkClick = onDownloadLinkClick,
        )
    }
}

/**
 * Строка уведомления: индикатор, текст и ссылка на экран загрузок.
 */
@Composable
internal fun DownloadBottomNotificationInternal(
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    onClose: () -> Unit,
    onDownloadLinkClick: () -> Unit,
) {
    // Background and clickable come before the inset and padding modifiers, so the blue fill and
    // the tap area both cover the space those later modifiers add.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(RenritecColor.dodgerBlue)
            .clickable { onClose() }
            .navigationBarHeightEdgeToEdge()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ){
        ProgressIndicator(color = RenritecColor.white)
        // The spacers and texts are built from the caller's modifier, so whatever was passed in is
        // applied again to each child as well as to the row.
        Spacer(modifier = modifier.size(16.dp))
        // weight(1f) gives the message only the width left after the indicator, spacers and link
        // are measured, so the message wraps there while the link keeps its natural width.
        Text(
            modifier = modifier.weight(1f),
            text = stringResource(MR.strings.offline_video_without_internet),
            overflow = TextOverflow.Ellipsis,
            style = textStyle,
        )
        Spacer(modifier = modifier.size(16.dp))
        // The link uses its own fixed 12sp medium style and ignores textStyle. Its own clickable
        // takes the tap, so it calls onDownloadLinkClick rather than the row's onClose.
        Text(
            modifier = modifier.clickable { onDownloadLinkClick() },
            text = stringResource(MR.strings.offline_transition_to_download_screen),
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
                color = RenritecColor.white,
                fontSize = 12.sp,
            ),
        )
    }
}


/**
 * Всплывашка внизу, которая сообщает об ошибке и ведет на скачанные видео
 */
@Composable
fun DownloadVideoBottomNotification(
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle(
        color = RenritecColor.white,
        fontSize = 14.sp,
        letterSpacing = 0.25.sp,
        lineHeight = 18.sp,
        fontWeight = FontWeight.Normal,
    ),
    onClose: () -> Unit,
    onDownloadLinkClick: () -> Unit,
) {
    // The default style has the same values as the popup variant's, so both look the same unless a
    // caller overrides textStyle.
    DownloadBottomNotificationInternal(
        modifier = modifier,
        textStyle = textStyle,
        onClose = onClose,
        onDownloadLinkClick = onDownloadLinkClick
    )
}

@Composable
private fun DownloadBottomNotificationPreviewFonts() = RenritecThemeDayNight {
    // Renders the row inside RenritecThemeDayNight with a style that sets only the text colour.
    DownloadBottomNotificationInternal(
        onClose = {},
        onDownloadLinkClick = {},
        textStyle = TextStyle(
            color = RenritecColor.white,
        ),
    )
}
