/*
 * Lays out a subscription's title, description and a tappable "learn more" link in a top-aligned,
 * start-aligned column. The title and description copy theme typography (h6, body2) and override
 * color, weight, Roboto family and line height. A 12dp bottom padding separates each from the next
 * element. The link text comes from a string resource and is wrapped in a URL link annotation, so
 * the Text opens learnMoreUrl when tapped.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.list.item.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.main.feature.paidsubscriptions.R
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors

@Composable
@NonRestartableComposable
fun SubscriptionHeader(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    learnMoreUrl: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 12.dp),
            style = MaterialTheme.typography.h6.copy(
                color = MaterialTheme.extendedColors.neutral900to1,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.robotoFontFamily,
                lineHeight = 24.sp,
            )
        )
        Text(
            text = description,
            modifier = Modifier.padding(bottom = 12.dp),
            style = MaterialTheme.typography.body2.copy(
                color = MaterialTheme.extendedColors.neutral900to1,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.robotoFontFamily,
                lineHeight = 18.sp
            )
        )
        val linkStyle = SpanStyle(
            color = RenritecColor.Cerulean,
        )
        val styles = TextLinkStyles(style = linkStyle)
        // The Cerulean style applies to the link text, and a tap opens learnMoreUrl through the
        // platform URI handler.
        val learnMoreLink = LinkAnnotation.Url(learnMoreUrl, styles)

        Text(
            buildAnnotatedString {
                // buildAnnotatedString is inline, so stringResource can be called inside it;
                // withLink attaches the annotation to only the appended text.
                withLink(learnMoreLink) { append(stringResource(R.string.profile_paid_subscriptions_learn_more)) }
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp
        )
    }
}
