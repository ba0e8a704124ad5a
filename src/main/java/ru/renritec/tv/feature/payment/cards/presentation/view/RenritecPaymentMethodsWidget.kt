/*
 * Shows the user's payment cards as a horizontal row, or a one-line message when the list is
 * empty. The position of the last clicked card is kept across recreation and decides which card
 * carries the lastCard focus requester. Both focus restoration and the focus request tied to
 * focusKey move to that card. onWidgetShow runs once when the widget enters composition.
 */
package ru.renritec.tv.feature.payment.cards.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.android.awaitFrame
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentCard
import ru.renritec.tv.feature.payment.cards.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.utils.conditional

@Composable
fun RenritecPaymentMethodsWidget(
    modifier: Modifier = Modifier,
    focusKey: Boolean = false,
    startPadding: Dp = 76.dp,
    subscriptions: ImmutableList<PaymentCard>,
    onWidgetShow: () -> Unit,
    onSubscriptionClick: (PaymentCard) -> Unit
) {
    // Held as updated state so the Unit-keyed effect below calls the newest lambda even if the
    // caller passes a different one later.
    val latestOnWidgetShow = rememberUpdatedState(onWidgetShow)

    // In the empty case no focus requesters exist and no focus is requested, but onWidgetShow
    // still runs.
    if (subscriptions.isEmpty()) {
        Text(
            modifier = Modifier.padding(start = 50.dp),
            text = stringResource(R.string.no_payment_methods),
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily.interFontFamily,
            lineHeight = 21.sp,
            color = RenritecColor.Grey20,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    } else {
        // Starts at 0, so the first card gets lastCard before any click. It is stored as a list
        // position, not a paymentId.
        var lastCardIndex by rememberSaveable { mutableIntStateOf(0) }
        // Both requesters are remembered so the same instances stay attached across
        // recompositions.
        val (firstCard, lastCard) = remember { FocusRequester.createRefs() }
        // Focus returns to the card that was clicked last
        val focusModifier = modifier
            .focusRequester(firstCard)
            .focusRestorer(lastCard)

        LazyRow(
            modifier = focusModifier,
            contentPadding = PaddingValues(
                start = startPadding,
                end = 76.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // Lazy list keys must be unique, so two cards sharing a paymentId make the row throw.
            itemsIndexed(
                subscriptions,
                key = { _, item -> (item.paymentId) }
            ) { index, item ->

                val cardModifier = Modifier.conditional(lastCardIndex == index) {
                    // Only the card at lastCardIndex carries this requester. After clicking index
                    // 2, only the third card has it.
                    focusRequester(lastCard)
                }

                PaymentMethodItem(
                    modifier = cardModifier,
                    paymentCard = item,
                    onClick = {
                        lastCardIndex = index
                        onSubscriptionClick(item)
                    },
                )
            }
        }

        // Runs again each time focusKey flips. awaitFrame lets the row compose and attach lastCard
        // before focus is requested.
        LaunchedEffect(focusKey) {
            awaitFrame()
            lastCard.requestFocus()
        }
    }

    // Keyed on Unit, so it fires once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        latestOnWidgetShow.value()
    }
}
