/*
 * Holds two composable lambdas as shared values. The first shows the reactivate string in upper
 * case: white, 14sp medium Roboto, centered, with 1.25sp letter spacing and a 16sp line height.
 * Its RowScope receiver means it can only be called inside row content. The second takes no
 * arguments and renders ActiveSubscriptionAutoRenewalOffItem with fixed sample texts, an empty
 * title, the date "22.11" and an actions block that does nothing.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.list.item

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import ru.renritec.main.feature.paidsubscriptions.R
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.RenritecColor

/**
 * Each lambda is built once, when the object is initialized, and every reader then shares that one
 * instance.
 */
object `ComposableSingletons$ActiveSubscriptionAutoRenewalOffItemKt` {
    // Label of the reactivate button
    internal val `lambda$235715882`: @Composable RowScope.() -> Unit = {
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

    // Item filled with sample data
    @JvmField
    val `lambda$-2063456336`: @Composable () -> Unit = {
        ActiveSubscriptionAutoRenewalOffItem(
            title = "",
            subtitle = "RENRITEC x PREMIER за 1 ₽",
            text = "Все преимущества RENRITEC и доступ к контенту PREMIER в одной подписке",
            action = "Узнать больше",
            date = "22.11",
            actions = {},
        )
    }
}
