/*
 * Renders the background playback activation info bottom sheet from the shared network-image
 * bottom sheet, filling in header, description, button and drag handle styling. Width comes from
 * the configuration state: phones in portrait fill the available width, while tablets or landscape
 * screens are capped at 360dp. Everything it shows and every click it reports comes from its
 * parameters, so it holds no state of its own.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.ui.activation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.mainbottomsheet.ui.content.BaseContentNetworkImageBottomSheet
import ru.renritec.mainbottomsheet.ui.content.base.ButtonModel
import ru.renritec.mainbottomsheet.ui.content.base.ContentTextModel
import ru.renritec.mainbottomsheet.ui.content.base.DragHandelModel
import ru.renritec.mainbottomsheet.ui.content.base.HeaderModel
import ru.renritec.mainbottomsheet.ui.content.base.TextContentModel
import ru.renritec.mainbottomsheet.ui.content.base.TitleHeaderModel
import ru.renritec.player.plugin.renritec.backgroundplayback.R
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors

/**
 * The close icon triggers onCloseClick and the action button triggers onButtonClick. Text and
 * imageUrl are shown exactly as passed.
 */
@Composable
internal fun BackgroundPlaybackActivationInfoDialogContent(
    configurationState: BackgroundPlaybackActivationInfoViewModel.ConfigurationState,
    imageUrl: String,
    titleText: String,
    descriptionText: String,
    buttonText: String,
    onCloseClick: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Example: a phone in portrait gives null and fills the width, a phone in landscape gives
    // 360dp, and a tablet gives 360dp in either orientation.
    val dialogWidth = if (configurationState.isTablet || configurationState.isLandscapeMode) {
        360.dp
    } else {
        null
    }
    // The caller's modifier is applied first, then the width rule, then the 14dp top-corner clip,
    // so the rounding follows the final sized bounds.
    BaseContentNetworkImageBottomSheet(
        iconResId = R.drawable.ic_background_playback_dialog_close,
        imageUrl = imageUrl,
        headerModel = HeaderModel(
            titleHeaderModel = TitleHeaderModel(
                titleText,
                MaterialTheme.extendedColors.neutral100to700,
                TextStyle(
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily.robotoFontFamily,
                    letterSpacing = 0.18.sp,
                    lineHeight = 24.sp,
                ),
                TextAlign.Start,
            ),
        ),
        contentTextModel = ContentTextModel(
            titleModel = TextContentModel(
                descriptionText,
                MaterialTheme.extendedColors.neutral100to700,
                TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily.robotoFontFamily,
                    letterSpacing = 0.25.sp,
                    lineHeight = 18.sp,
                ),
                TextAlign.Start,
            ),
        ),
        buttonModel = ButtonModel(
            text = buttonText,
            containerColor = MaterialTheme.extendedColors.accent,
            contentColor = RenritecColor.white,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily.robotoFontFamily,
                letterSpacing = 1.25.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
            ),
        ),
        onButtonClick = onButtonClick,
        onIconClick = onCloseClick,
        dragHandleModel = DragHandelModel(
            color = MaterialTheme.extendedColors.neutral700to100,
        ),
        modifier = modifier
            .then(
                if (dialogWidth == null) {
                    Modifier.fillMaxWidth()
                } else {
                    // This is only an upper bound. On a parent narrower than 360dp the sheet takes
                    // the narrower width.
                    Modifier.widthIn(max = dialogWidth)
                }
            )
            .clip(
                RoundedCornerShape(
                    topStart = 14.dp,
                    topEnd = 14.dp,
                )
            ),
    )
}
