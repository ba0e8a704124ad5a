/*
 * Renders a rounded card offering a subscription that is not active: an image loaded from a URL, a
 * header with a title, a description and a tappable learn-more link, an accent-colored button and
 * an optional footer note. InactiveSubscriptionItem lays out the card and hands the text block to
 * SubscriptionHeader, passing the title, description and link target straight through. The button
 * click goes unchanged to the caller's onButtonClick. Neither function holds state, so both redraw
 * only from their parameters.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.list.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.main.feature.paidsubscriptions.R
import ru.renritec.main.feature.paidsubscriptions.presentation.list.item.base.AsyncImageSubscription
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
internal fun InactiveSubscriptionItem(
    modifier: Modifier = Modifier,
    imageUrl: String,
    title: String,
    description: String,
    learnMoreUrl: String,
    buttonText: String,
    footer: String? = null,
    onButtonClick: () -> Unit
) {
    // The clip comes before background so the divider-colored fill is cut to the 16 dp rounded
    // corners; with the order reversed the background would be drawn with square corners.
    Box(
        modifier = modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.extendedColors.dividerColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The 24 dp bottom padding sits below whichever element comes last, the button or the
        // footer.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .wrapContentHeight()
        ) {
            // The image spans the full card width with no inset, unlike the text and button below,
            // which are inset 24 dp on each side.
            AsyncImageSubscription(
                modifier = Modifier.fillMaxWidth(),
                imageUrl = imageUrl
            )

            SubscriptionHeader(
                Modifier.padding(
                    start = 24.dp,
                    top = 24.dp,
                    end = 24.dp,
                    bottom = 12.dp
                ),
                title = title,
                description = description,
                learnMoreUrl = learnMoreUrl
            )

            // This contentPadding replaces the button's default, so only a 20 dp horizontal inset
            // applies around the label and no vertical padding is set here.
            Button(
                onClick = onButtonClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.extendedColors.accent,
                    contentColor = RenritecColor.white
                ),
                contentPadding = PaddingValues(horizontal = 20.dp)
            ) {
                // The label is upper-cased at render time, so callers pass normal-case text;
                // Kotlin's uppercase() does not depend on the device locale.
                Text(
                    text = buttonText.uppercase(),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = RenritecColor.white,
                    fontSize = 14.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.robotoFontFamily,
                    letterSpacing = 1.25.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
            }

            // isNullOrEmpty skips both a null and an empty footer, so neither the 12 dp spacer nor
            // a blank text line is added; the check also smart-casts footer to a non-null String
            // for the Text below.
            if (!footer.isNullOrEmpty()) {
                VerticalSpacer(12.dp)
                Text(
                    text = footer,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    color = MaterialTheme.extendedColors.neutral300to500,
                    fontSize = 12.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.robotoFontFamily,
                    letterSpacing = 0.4.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
            }
        }
    }
}

/**
 * NonRestartableComposable gives this function no restart scope of its own, so when its inputs
 * change it is recomposed together with its caller rather than on its own.
 */
@Composable
@NonRestartableComposable
fun SubscriptionHeader(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    learnMoreUrl: String
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 12.dp),
            style = MaterialTheme.typography.h6.copy(
                color = MaterialTheme.extendedColors.neutral900to1,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.robotoFontFamily,
                lineHeight = 24.sp
            )
        )

        Text(
            text = description,
            modifier = Modifier
                .padding(bottom = 12.dp),
            style = MaterialTheme.typography.body2.copy(
                color = MaterialTheme.extendedColors.neutral900to1,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.robotoFontFamily,
                lineHeight = 18.sp
            )
        )

        // Only a color is set for the link; no focused, hovered or pressed styles are given.
        val styles = TextLinkStyles(
            style = SpanStyle(
                color = RenritecColor.cerulean
            )
        )
        // A LinkAnnotation.Url opens its address through the platform URI handler when tapped, so
        // no click callback is needed here; learnMoreUrl is used as given, without any check.
        val url = LinkAnnotation.Url(
            url = learnMoreUrl,
            styles = styles
        )

        // Only the localized learn-more string is put inside the link, so all of the visible text
        // in this line can be tapped.
        val learnMore = buildAnnotatedString {
            withLink(url) {
                append(stringResource(R.string.profile_paid_subscriptions_learn_more))
            }
        }

        // Unlike the two texts above, this one sets no typography style, color or font family, so
        // apart from size, weight and line height it takes the surrounding defaults.
        Text(
            text = learnMore,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp
        )
    }
}
