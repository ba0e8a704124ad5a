/*
 * Renders one card in the paid subscriptions list for an active subscription whose auto-renewal is
 * off. The card stacks an image, a header with title, description and learn-more link, a status
 * row naming when the billing period ends, and a full-width reactivate button. The composables
 * keep no state. All data arrives as parameters, and the only action, the button tap, is handed
 * back to the caller through a callback.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.list.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.main.feature.paidsubscriptions.R
import ru.renritec.main.feature.paidsubscriptions.presentation.list.item.base.AsyncImageSubscription
import ru.renritec.main.feature.paidsubscriptions.presentation.list.item.base.SubscriptionHeader
import ru.renritec.uikit.R as UikitR
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors

/**
 * The caller supplies every value. billingPeriodExpired is shown as given and becomes a format
 * argument of the status string, and onButtonClick runs on each button tap.
 */
@Composable
fun ActiveSubscriptionAutoRenewalOffItem(
    modifier: Modifier = Modifier,
    imageUrl: String,
    title: String,
    description: String,
    learnMoreUrl: String,
    billingPeriodExpired: String,
    onButtonClick: () -> Unit
) {
    // clip comes before background so the divider-coloured fill is drawn inside the 16dp rounded
    // shape. With the order swapped, the fill would keep square corners.
    Box(
        modifier = modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.extendedColors.dividerColor),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // The image sits outside the padded inner column, so it spans the card edge to edge
            // while everything below it is inset.
            AsyncImageSubscription(imageUrl, modifier = Modifier.fillMaxWidth())
            // Applying padding before fillMaxWidth insets all following content by 24dp on every
            // side.
            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                SubscriptionHeader(
                    modifier = Modifier.padding(bottom = 20.dp),
                    title = title,
                    description = description,
                    learnMoreUrl = learnMoreUrl
                )
                // The string resource receives billingPeriodExpired as its format argument, so the
                // resource text must contain a matching placeholder or the value will not appear.
                ActiveSubscription(
                    text = stringResource(
                        id = R.string.subscription_management_disabled_subscription_info,
                        billingPeriodExpired
                    )
                )

                // onButtonClick is passed straight through, so this item adds no debouncing or
                // enabled state and every tap reaches the caller.
                Button(
                    onClick = onButtonClick,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.extendedColors.accent,
                        contentColor = RenritecColor.white
                    ),
                ) {
                    // Kotlin's uppercase() uses the root locale, so the label's casing does not
                    // depend on the device language.
                    Text(
                        text = stringResource(R.string.profile_paid_subscriptions_reactivate_button).uppercase(),
                        color = RenritecColor.white,
                        fontSize = 14.sp,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.robotoFontFamily,
                        letterSpacing = 1.25.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp,
                    )
                }
            }
        }
    }
}

/**
 * Marked NonRestartableComposable, this row cannot be recomposed on its own and recomposes only as
 * part of its caller.
 */
@Composable
@NonRestartableComposable
private fun ActiveSubscription(
    modifier: Modifier = Modifier,
    text: String,
) {
    Row(
        modifier = modifier
            .padding(bottom = 14.dp)
            .wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // A null contentDescription treats the icon as decorative, so accessibility services skip
        // it and the text beside it carries the meaning.
        Icon(
            painter = painterResource(id = UikitR.drawable.ic_subscription_indicatior_active),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 6.dp),
            tint = MaterialTheme.extendedColors.neutral300to500
        )

        // The text starts from the theme's caption style and overrides only colour, size, weight,
        // family, letter spacing and line height, so its other caption settings still come from
        // the theme.
        Text(
            text = text,
            style = MaterialTheme.typography.caption.copy(
                color = MaterialTheme.extendedColors.neutral300to500,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.robotoFontFamily,
                letterSpacing = 0.25.sp,
                lineHeight = 18.sp
            )
        )
    }
}
