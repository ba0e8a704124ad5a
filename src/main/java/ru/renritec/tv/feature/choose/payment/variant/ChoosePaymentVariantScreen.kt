/*
 * Builds a TV screen for choosing a payment card: a centred title and subtitle, the payment
 * methods widget, and a legal footer pushed to the bottom. Focus between the widget and the footer
 * link is wired by hand. The fragment's FocusRequester sits on the widget, "next" from the widget
 * goes to the link, and "up" from the link returns to the widget. Once the widget has been laid
 * out, a state flag keys a LaunchedEffect that requests focus on it. The footer text is built from
 * string resources plus an optional extra text.
 */
package ru.renritec.tv.feature.choose.payment.variant

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.collections.immutable.ImmutableList

import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentCard
import ru.renritec.tv.feature.choosepaymentvariant.R
import ru.renritec.tv.feature.payment.cards.presentation.view.RenritecPaymentMethodsWidget
import ru.renritec.uikit.tv.views.TvLinkText
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Both focus requesters must be attached to composed nodes before requestFocus is called on them,
 * which is why focus is requested from an effect rather than during composition.
 */
@Composable
internal fun ChoosePaymentVariantScreen(
    focusRequesterFromFragment: FocusRequester,
    title: String,
    subtitle: String,
    footerText: String,
    paymentVariants: ImmutableList<PaymentCard>,
    onPaymentCardClick: (PaymentCard) -> Unit,
    onLegalInfoClick: () -> Unit,
) {
    // указать фокус на кнопку с условиями
    val legalInfoRequester = remember { FocusRequester() }

    // Flag that starts false and becomes true on the widget's first layout. The LaunchedEffect
    // keyed on it runs at first composition and runs again when it turns true. Later layouts write
    // true again, which does not change the key, so no further focus requests follow.
    val columnFocus: MutableState<Boolean> = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer(height = 52.dp)
        Text(
            text = title,
            style = MaterialTheme.typography.h4,
            color = Color.White,
            lineHeight = 32.sp,
            letterSpacing = 0.sp
        )
        VerticalSpacer(height = 12.dp)
        Text(
            text = subtitle,
            style = MaterialTheme.typography.subtitle1,
            textAlign = TextAlign.Center,
            color = colorResource(id = ru.renritec.uikit.tv.R.color.grey_20),
            lineHeight = 21.sp,
            letterSpacing = 0.02.sp
        )
        VerticalSpacer(height = 37.dp)
        // The fragment's requester is attached here, so both the fragment and the effect below can
        // focus the widget. Pressing "next" from the widget moves focus to the legal link instead
        // of to the default neighbour. onWidgetShow is a no-op.
        RenritecPaymentMethodsWidget(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequesterFromFragment)
                .focusProperties { next = legalInfoRequester }
                .onGloballyPositioned {
                    columnFocus.value = true
                },
            subscriptions = paymentVariants,
            onWidgetShow = {},
            onSubscriptionClick = { onPaymentCardClick(it) }
        )

        // A weighted spacer takes the remaining vertical space in the column, so the legal footer
        // is placed at the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // Pairs with the widget's focusProperties: the link gets legalInfoRequester, and its "up"
        // points back to focusRequesterFromFragment, closing the focus loop between the two.
        LegalInfoText(
            modifier = Modifier.padding(start = 60.dp, end = 60.dp, bottom = 30.dp),
            footerText = footerText,
            requester = legalInfoRequester,
            upRequester = focusRequesterFromFragment,
            onLegalInfoClick = onLegalInfoClick
        )
    }

    // Restarts only when columnFocus changes value, so the widget is focused after it has been
    // positioned.
    LaunchedEffect(columnFocus.value) {
        // запрашиваем фокус для списка способов оплаты после его размещения
        focusRequesterFromFragment.requestFocus()
    }
}

/**
 * Lays out the first legal phrase and the focusable link on one row, with the second phrase on its
 * own line below.
 */
@Composable
fun LegalInfoText(
    modifier: Modifier = Modifier,
    footerText: String,
    requester: FocusRequester,
    upRequester: FocusRequester,
    onLegalInfoClick: () -> Unit,
) {
    // The optional footer is appended after a space. For footerText "X" the result is second part
    // + " X". For an empty footerText only the second part is shown, with no trailing space.
    val partTwo =
        if (footerText.isNotEmpty()) stringResource(id = R.string.legal_info_second_part) + " " + footerText
        else stringResource(id = R.string.legal_info_second_part)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The trailing space separates this phrase from the link text that follows in the same
            // row.
            Text(
                text = stringResource(id = R.string.legal_info_first_part) + " ",
                color = colorResource(id = ru.renritec.uikit.tv.R.color.grey_40),
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp,
                letterSpacing = 0.025.sp,
            )
            // "up" from the link goes to upRequester. Attaching requester lets the widget's "next"
            // reach this link.
            TvLinkText(
                modifier = Modifier
                    .focusProperties { up = upRequester }
                    .focusRequester(requester),
                text = stringResource(id = R.string.legal_info_conditions),
                style = TextStyle(
                    color = colorResource(id = ru.renritec.uikit.tv.R.color.grey_20),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp,
                    letterSpacing = 0.025.sp,
                ),
                onLinkClick = onLegalInfoClick,
            )
        }
        // Same grey styling as the first phrase; only the link uses the lighter colour.
        Text(
            text = partTwo,
            color = colorResource(id = ru.renritec.uikit.tv.R.color.grey_40),
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp,
            letterSpacing = 0.025.sp,
        )
    }
}
