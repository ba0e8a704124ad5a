/*
 * Holds the same pair of composable lambdas as the auto-renewal-off file, for the auto-renewal-on
 * item. The label upper-cases the manage string and takes its color from
 * MaterialTheme.extendedColors.accent. The sample renders ActiveSubscriptionAutoRenewalOnItem with
 * the date "22.05" and daysLeft set to 99, a field that the off item does not take.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.list.item

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import ru.renritec.main.feature.paidsubscriptions.R
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.extendedColors

/**
 * Here the size, weight, font, spacing and alignment are grouped in one TextStyle, and no line
 * height is set. The color is a separate argument read from the theme each time the lambda runs,
 * so the label follows whichever theme is active.
 */
object `ComposableSingletons$ActiveSubscriptionAutoRenewalOnItemKt` {
    // Label of the manage button
    internal val `lambda$-453118201`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.profile_paid_subscriptions_manage_button).uppercase(),
            color = MaterialTheme.extendedColors.accent,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily.robotoFontFamily,
                letterSpacing = 0.25.sp,
                textAlign = TextAlign.Center,
            ),
        )
    }

    // Item filled with sample data
    @JvmField
    val `lambda$1167157751`: @Composable () -> Unit = {
        ActiveSubscriptionAutoRenewalOnItem(
            title = "",
            subtitle = "RENRITEC x PREMIER за 1 ₽",
            text = "Все преимущества RENRITEC и доступ к контенту PREMIER в одной подписке",
            action = "Узнать больше",
            date = "22.05",
            daysLeft = 99,
            actions = {},
        )
    }
}
