/*
 * Composable that shows paid subscriptions as a horizontal row of focusable cards, or an error
 * dialog when the list is empty. Each card gets a focus requester by index, and an effect moves
 * focus to the card whose product code matches the restore value. It calls the show callback once
 * when it first enters composition.
 */
package ru.renritec.tv.feature.paidsubscriptions.presentation.view.widgets.rutubesubscriptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList

import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.uikit.tv.alert.SimpleErrorDialog

@Composable
fun RenritecSubscriptionsWidget(
    modifier: Modifier = Modifier,
    subscriptions: ImmutableList<PaidSubscriptionNew>,
    isReady: Boolean,
    restoreProductCode: String?,
    onWidgetShow: () -> Unit,
    onBackClick: () -> Unit,
    onSubscriptionClick: (PaidSubscriptionNew) -> Unit,
) {
    // Wrapping the callback keeps the one-time effect below calling the latest onWidgetShow
    // without restarting it.
    val renritecSubscriptionsContent by rememberUpdatedState(onWidgetShow)
    val rowListState = remember { LazyListState() }
    // Requesters are rebuilt only when the size changes, so index i always has a requester for
    // item i.
    val focusRequesters = remember(subscriptions.size) {
        List(subscriptions.size) { FocusRequester() }
    }
    // isReady is not read inside, but a change to it re-runs the focus request, for example once
    // items are ready to take focus.
    LaunchedEffect(subscriptions.size, isReady) {
        // Without this return, an empty list would index into an empty requester list.
        if (subscriptions.isEmpty()) return@LaunchedEffect
        // Focus the subscription to restore, or the first one if it is not in the list
        val restoreIndex = subscriptions.indexOfFirst { it.productCode == restoreProductCode }
        focusRequesters[if (restoreIndex < 0) 0 else restoreIndex].requestFocus()
    }
    if (subscriptions.isEmpty()) {
        SimpleErrorDialog(onClick = onBackClick)
    } else {
        LazyRow(
            modifier = modifier,
            state = rowListState,
            contentPadding = PaddingValues(horizontal = 50.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            itemsIndexed(
                items = subscriptions,
                key = { _, subscriptionTariff -> subscriptionTariff.tariffCode },
            ) { index, subscription ->
                PaidSubscriptionItem(
                    modifier = Modifier.focusRequester(focusRequesters[index]),
                    imageUrl = subscription.productPictureUrl,
                    title = subscription.name,
                    description = subscription.description,
                    buttonText = subscription.buttonText,
                    underButtonText = subscription.buttonSubstring,
                    statusName = subscription.statusName,
                    statusNameFull = subscription.statusNameFull,
                    recoverPayInfo = subscription.recoverPayInfo,
                    onClick = { onSubscriptionClick(subscription) },
                )
            }
        }
    }
    // Keyed on Unit, so it runs once each time this widget enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        renritecSubscriptionsContent()
    }
}
