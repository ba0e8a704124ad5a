/*
 * Builds the body of a geolocation bottom sheet. It picks a width and corner clip from device type
 * and orientation, then hands a header, a description and one primary button, each with fixed
 * Roboto text styling and theme colors, to BaseContentDrawableImageBottomSheet. The caller
 * supplies the three strings and two click callbacks: the header button click goes to onCloseClick
 * and the primary button click goes to onButtonClick. Orientation is read during composition, so
 * the width follows the current orientation.
 */
package ru.renritec.common.loadingprocess.presentation.content

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.mainbottomsheet.ui.content.BaseContentDrawableImageBottomSheet
import ru.renritec.mainbottomsheet.ui.content.base.ButtonModel
import ru.renritec.mainbottomsheet.ui.content.base.ContentTextModel
import ru.renritec.mainbottomsheet.ui.content.base.HeaderModel
import ru.renritec.mainbottomsheet.ui.content.base.IconModel
import ru.renritec.mainbottomsheet.ui.content.base.TextContentModel
import ru.renritec.mainbottomsheet.ui.content.base.TitleHeaderModel
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.isTablet

/**
 * Both callbacks default to empty lambdas, so a caller that omits them gets a close icon and
 * button whose taps do nothing.
 */
@Composable
internal fun GeolocationDialogContent(
    modifier: Modifier = Modifier,
    titleText: String,
    descriptionText: String,
    buttonText: String,
    onCloseClick: () -> Unit = {},
    onButtonClick: () -> Unit = {},
) {
    // Tablet detection comes from the uikit isTablet helper, and orientation is read from
    // LocalConfiguration, so a changed orientation value yields a new width choice.
    val isTablet = isTablet()
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // In landscape or on tablets the sheet gets a fixed width and rounded top corners
    val isFixedWidth = isLandscape || isTablet
    // Takes effect only when isFixedWidth holds. A tablet gets 560.dp in either orientation and a
    // phone in landscape gets 525.dp, while a phone in portrait ignores this value.
    val tabletWidth = if (isTablet) 560.dp else 525.dp
    val widthModifier =
        if (isFixedWidth) {
            // Width is applied before clip, so the 14.dp rounded top corners are cut on the
            // fixed-width bounds and the bottom corners stay square.
            Modifier
                .width(tabletWidth)
                .clip(
                    RoundedCornerShape(
                        topStart = 14.dp,
                        topEnd = 14.dp,
                    ),
                )
        } else {
            // In the phone portrait case the sheet spans the full available width with no clipping
            // added here.
            Modifier.fillMaxWidth()
        }
    // The caller's modifier comes first in the chain, so whatever it carries applies outside the
    // width and clip added here.
    val resultModifier = modifier.then(widthModifier)
    // onHeaderButtonClick receives onCloseClick, and the header sets only a left icon of 24.dp.
    // The description is passed as the titleModel of ContentTextModel, and only a primary button
    // is set.
    BaseContentDrawableImageBottomSheet(
        headerModel =
            HeaderModel(
                leftIconModel =
                    IconModel(
                        resourceId = R.drawable.ic_close,
                        color = MaterialTheme.extendedColors.neutral300to500,
                        size = 24.dp,
                    ),
                titleHeaderModel =
                    TitleHeaderModel(
                        text = titleText,
                        color = MaterialTheme.extendedColors.neutral100to700,
                        style =
                            TextStyle(
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Medium,
                                fontStyle = FontStyle.Normal,
                                fontFamily = FontFamily.robotoFontFamily,
                                letterSpacing = 0.15.sp,
                                lineHeight = 24.sp,
                            ),
                        textAlign = TextAlign.Start,
                    ),
            ),
        contentTextModel =
            ContentTextModel(
                titleModel =
                    TextContentModel(
                        text = descriptionText,
                        color = MaterialTheme.extendedColors.neutral100to700,
                        style =
                            TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontStyle = FontStyle.Normal,
                                fontFamily = FontFamily.robotoFontFamily,
                                letterSpacing = 0.25.sp,
                                lineHeight = 18.sp,
                            ),
                        textAlign = TextAlign.Start,
                    ),
            ),
        primaryButtonModel =
            ButtonModel(
                text = buttonText,
                containerColor = MaterialTheme.extendedColors.accent,
                contentColor = RenritecColor.white,
                style =
                    TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontStyle = FontStyle.Normal,
                        fontFamily = FontFamily.robotoFontFamily,
                        letterSpacing = 1.25.sp,
                        lineHeight = 16.sp,
                    ),
            ),
        onPrimaryButtonClick = onButtonClick,
        modifier = resultModifier,
        onHeaderButtonClick = onCloseClick,
    )
}
