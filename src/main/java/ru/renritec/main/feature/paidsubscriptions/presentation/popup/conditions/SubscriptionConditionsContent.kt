/*
 * Builds a bottom sheet that shows the conditions of a paid subscription. It hands texts, an image
 * URL and a click callback from the caller to BaseContentNetworkImageBottomSheet, along with fixed
 * typography and colours. The composable keeps no state of its own. It only maps its parameters
 * into label, header, content text, link, button and drag-handle models. The width of the sheet
 * depends on the two flags in the configuration state, and a modifier from the caller is extended
 * rather than replaced.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.popup.conditions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.common.universaldialog.main.BaseBottomSheetPopupViewModel
import ru.renritec.main.feature.paidsubscriptions.R
import ru.renritec.mainbottomsheet.ui.content.BaseContentNetworkImageBottomSheet
import ru.renritec.mainbottomsheet.ui.content.base.ButtonModel
import ru.renritec.mainbottomsheet.ui.content.base.ContentTextModel
import ru.renritec.mainbottomsheet.ui.content.base.DragHandelModel
import ru.renritec.mainbottomsheet.ui.content.base.HeaderModel
import ru.renritec.mainbottomsheet.ui.content.base.LabelModel
import ru.renritec.mainbottomsheet.ui.content.base.TextContentModel
import ru.renritec.mainbottomsheet.ui.content.base.TextLinkModel
import ru.renritec.mainbottomsheet.ui.content.base.TitleHeaderModel
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.getExtendedColors

/**
 * The caller controls every visible text except the link caption, which always comes from a string
 * resource, so the caller only chooses where the link points. labelText defaults to null and goes
 * straight into LabelModel, and how a null label is rendered is left to the sheet. onButtonClick
 * is forwarded without wrapping. The description and link styles set no font family, unlike the
 * label and title styles.
 */
@Composable
fun SubscriptionConditionsContent(
    modifier: Modifier = Modifier,
    configurationState: BaseBottomSheetPopupViewModel.ConfigurationState,
    imageUrl: String,
    titleText: String,
    descriptionText: String,
    learnMoreUrl: String,
    buttonText: String,
    onButtonClick: () -> Unit,
    labelText: String? = null
) {
    // Phones in portrait take the full width; tablets and landscape are capped at 360dp
    val bsModifier = modifier.then(
        if (!configurationState.isTablet && !configurationState.isLandscapeMode) {
            // Only a device that is neither a tablet nor in landscape reaches this branch. Because
            // the width modifier is added after the caller's modifier with then, any size
            // constraints the caller already applied come earlier in the chain.
            Modifier.fillMaxWidth()
        } else {
            // A phone in landscape (isTablet false, isLandscapeMode true) and a tablet in either
            // orientation both land here. widthIn sets only an upper bound, so content narrower
            // than 360dp keeps its own width instead of being stretched.
            Modifier.widthIn(max = 360.dp)
        }
    )
    // Colours come from the theme's extended palette where one exists, and from fixed RenritecColor
    // values for the link, the button text and the drag handle.
    BaseContentNetworkImageBottomSheet(
        modifier = bsModifier,
        imageUrl = imageUrl,
        labelModel = LabelModel(
            text = labelText,
            color = MaterialTheme.getExtendedColors().neutral300to500,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontFamily = FontFamily.robotoFontFamily,
                letterSpacing = 0.4.sp,
                lineHeight = 16.sp
            )
        ),
        headerModel = HeaderModel(
            titleHeaderModel = TitleHeaderModel(
                text = titleText,
                color = MaterialTheme.getExtendedColors().neutral100to700,
                style = TextStyle(
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily.robotoFontFamily,
                    letterSpacing = 0.18.sp,
                    lineHeight = 24.sp
                ),
                textAlign = TextAlign.Start
            )
        ),
        contentTextModel = ContentTextModel(
            titleModel = TextContentModel(
                text = descriptionText,
                color = MaterialTheme.getExtendedColors().neutral100to700,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.25.sp,
                    lineHeight = 18.sp
                ),
                textAlign = TextAlign.Start
            )
        ),
        textLinkModel = TextLinkModel(
            url = learnMoreUrl,
            text = stringResource(R.string.profile_paid_subscriptions_learn_more),
            color = RenritecColor.cerulean,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp
            )
        ),
        buttonModel = ButtonModel(
            text = buttonText,
            containerColor = MaterialTheme.getExtendedColors().accent,
            contentColor = RenritecColor.white,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontStyle = FontStyle.Normal,
                letterSpacing = 1.25.sp,
                lineHeight = 16.sp
            )
        ),
        dragHandleModel = DragHandelModel(
            color = RenritecColor.ebonyClay2
        ),
        onButtonClick = onButtonClick
    )
}
