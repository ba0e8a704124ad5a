/*
 * Renders a card for a paid subscription that is active with auto-renewal on: a full-width image,
 * then a padded section with a header (title, description and learn-more link), a status block and
 * an outlined button. The public composable builds the layout and passes the button click to the
 * caller through onButtonClick. The private ActiveSubscription draws only the status indicator and
 * the billing text it is handed. No state is kept here: all data comes from parameters and string
 * resources, so every recomposition draws the card again from those inputs.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.list.item

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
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
 * The with(MaterialTheme.extendedColors) receiver lets dividerColor below resolve against the
 * theme's extended colours. The expression body simply returns the Unit produced by Box.
 */
@Composable
fun ActiveSubscriptionAutoRenewalOnItem(
    modifier: Modifier = Modifier,
    imageUrl: String,
    title: String,
    description: String,
    learnMoreUrl: String,
    billingPeriodExpired: String,
    billingPeriodDays: Int,
    onButtonClick: () -> Unit,
) = with(MaterialTheme.extendedColors) {
    // The order of clip and background matters: clipping first makes the background fill take the
    // 16dp rounded corners, and the image drawn later is cut to them as well. If background came
    // before clip, the fill would be painted with square corners.
    Box(
        modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(16.dp))
            .background(dividerColor),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image sits outside the padded column, so it spans the card's full width and
            // meets the clipped top corners directly.
            AsyncImageSubscription(
                imageUrl = imageUrl,
                modifier = Modifier.fillMaxWidth(),
            )
            // The 24dp padding applies only to the header, the status block and the button, not to
            // the image above.
            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The 20dp bottom padding spaces the header from the status block below it.
                SubscriptionHeader(
                    Modifier.padding(bottom = 20.dp),
                    title = title,
                    description = description,
                    learnMoreUrl = learnMoreUrl
                )
                // The billing resource is formatted with billingPeriodExpired first and
                // billingPeriodDays second. A resource expecting a string and then an integer
                // would therefore receive, for example, the expiry text and 30, in that order.
                ActiveSubscription(
                    text = stringResource(
                        R.string.subscription_management_billing_info,
                        billingPeriodExpired,
                        billingPeriodDays
                    )
                )
                // The label colour is fixed to white, not taken from the theme, and the 36dp
                // minimum height still lets longer text grow the button.
                OutlinedButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 36.dp),
                    onClick = onButtonClick,
                    shape = RoundedCornerShape(4.dp),
                    border = BorderStroke(1.dp, color = RenritecColor.cerulean),
                    contentPadding = PaddingValues(
                        horizontal = 14.dp,
                        vertical = 10.dp
                    ),
                    content = {
                        Text(
                            text = stringResource(
                                R.string.subscription_autorenew_switch_off_button,
                            ),
                            style = MaterialTheme.typography.button.copy(
                                color = RenritecColor.white,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = FontFamily.robotoFontFamily,
                                lineHeight = 14.sp,
                                letterSpacing = 0.1.sp,
                            ),
                        )
                    }
                )
            }
        }
    }
}

/**
 * The caller's modifier is applied before fillMaxWidth and the 14dp bottom padding, which is the
 * gap between this block and the button.
 */
@Composable
private fun ActiveSubscription(modifier: Modifier = Modifier, text: String) {
    Column(
        modifier
            .fillMaxWidth()
            .padding(bottom = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null contentDescription means accessibility services skip the icon, so the label
            // text next to it carries the meaning alone.
            Icon(
                painter = painterResource(id = UikitR.drawable.ic_subscription_indicatior_active),
                contentDescription = null,
                modifier = Modifier.padding(end = 6.dp),
                tint = RenritecColor.apple,
            )
            // The label uses the same RenritecColor.apple tint as the icon, so the indicator and
            // its word read as one status.
            Text(
                text = stringResource(R.string.profile_paid_subscriptions_active_label),
                style = MaterialTheme.typography.caption.copy(
                    color = RenritecColor.apple,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.robotoFontFamily,
                    letterSpacing = 0.25.sp,
                    lineHeight = 18.sp,
                ),
            )
        }
        // This function is not inside the with(extendedColors) receiver, so the colour is read
        // through MaterialTheme.extendedColors explicitly. The 4dp top padding separates this line
        // from the status row.
        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.caption.copy(
                color = MaterialTheme.extendedColors.neutral300to500,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.robotoFontFamily,
                letterSpacing = 0.25.sp,
                lineHeight = 18.sp,
            ),
        )
    }
}
