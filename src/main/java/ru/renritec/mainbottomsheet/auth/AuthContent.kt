/*
 * Builds a sign-in prompt bottom sheet by filling in the models for
 * BaseContentDrawableImageBottomSheet. The header has a close icon on the left and the caller's
 * title, the primary button's label comes from a string resource, and there is a drag handle. The
 * two callbacks are passed straight through: a header button click goes to onCloseClick and a
 * primary button click goes to onAuthClick. Nothing is remembered here, and every colour is read
 * from MaterialTheme.extendedColors, so the sheet follows the current theme.
 */
package ru.renritec.mainbottomsheet.auth

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.mainbottomsheet.R
import ru.renritec.mainbottomsheet.ui.content.BaseContentDrawableImageBottomSheet
import ru.renritec.mainbottomsheet.ui.content.base.ButtonModel
import ru.renritec.mainbottomsheet.ui.content.base.DragHandelModel
import ru.renritec.mainbottomsheet.ui.content.base.HeaderModel
import ru.renritec.mainbottomsheet.ui.content.base.IconModel
import ru.renritec.mainbottomsheet.ui.content.base.TitleHeaderModel
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.main.R as UikitR

/**
 * The title is shown exactly as given, left-aligned in 14sp medium Roboto, and the caller's
 * modifier goes to the sheet unchanged, so sizing and padding are set where this is called.
 */
@Composable
fun AuthContent(title: String, onAuthClick: () -> Unit, onCloseClick: () -> Unit, modifier: Modifier = Modifier) {
    // The null is passed by position, so it binds to the parameter that directly follows
    // headerModel, and the named arguments after it must leave that position in place.
    BaseContentDrawableImageBottomSheet(
        headerModel = HeaderModel(
            leftIconModel = IconModel(
                resourceId = UikitR.drawable.ic_close,
                color = MaterialTheme.extendedColors.neutral300to500,
                size = 24.dp
            ),
            titleHeaderModel = TitleHeaderModel(
                text = title,
                color = MaterialTheme.extendedColors.neutral100to700,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.robotoFontFamily,
                    letterSpacing = 0.1.sp,
                    lineHeight = 20.sp
                ),
                textAlign = TextAlign.Start
            )
        ),
        null,
        primaryButtonModel = ButtonModel(
            text = stringResource(id = R.string.log_in_or_register_text),
            containerColor = MaterialTheme.extendedColors.accent,
            contentColor = RenritecColor.white,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        ),
        onPrimaryButtonClick = onAuthClick,
        modifier = modifier,
        dragHandleModel = DragHandelModel(
            color = MaterialTheme.extendedColors.neutral700to100
        ),
        onHeaderButtonClick = onCloseClick,
    )
}
