/*
 * Renders a TV paid-subscriptions screen: while the view state reports loading it shows only a
 * spinner, otherwise a row of three tab buttons and the widget for the selected tab. Data flows
 * one way from the view model's observed state into the composables, and clicks and widget events
 * go back as view model calls. A lifecycle-bound effect flips a shared flag that two widgets
 * receive, then moves focus either into the shown content or back to the selected tab button. An
 * extension at the end registers the view model as a lifecycle observer for as long as the screen
 * is composed.
 */
package ru.renritec.tv.feature.paidsubscriptions.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.android.awaitFrame
import org.koin.compose.viewmodel.koinViewModel
import ru.renritec.tv.feature.paidsubscriptions.R
import ru.renritec.tv.feature.paidsubscriptions.presentation.view.SubscriptionTabButton
import ru.renritec.tv.feature.paidsubscriptions.presentation.view.widgets.moresubscriptions.MoreSubscriptionsWidget
import ru.renritec.tv.feature.paidsubscriptions.presentation.view.widgets.rutubesubscriptions.RenritecSubscriptionsWidget
import ru.renritec.tv.feature.payment.cards.presentation.view.RenritecPaymentMethodsWidget
import ru.renritec.uikit.tv.R as UiKitR
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun PaidSubscriptionsScreen(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester
) {
    // The view model comes from Koin, and every branch below is driven by its view state.
    val viewModel = koinViewModel<PaidSubscriptionsViewModel>()
    // collectAsState recomposes the screen on each new emitted state, so every read of viewState
    // below sees the latest value.
    val viewState by viewModel.observeViewState().collectAsState()
    val owner = LocalLifecycleOwner.current
    // The type bound on observeOnLifecycle means PaidSubscriptionsViewModel is a
    // LifecycleObserver, so it receives this screen's lifecycle events while composed.
    viewModel.observeOnLifecycle()
    // When this is true, the Renritec widget restores focus to the last selected product itself, so
    // the effect below makes no focus request.
    val renritecProductSelected = viewState.selectedTab == SubscriptionTab.RENRITEC_SUBSCRIPTIONS &&
        viewState.lastSelectedProductCode != null
    // Its true or false value carries no meaning; only the change does. It is flipped on each
    // effect run and passed as isReady and focusKey so those widgets can react to each flip.
    var restoreFocusCallback by remember { mutableStateOf(false) }
    // All three tab buttons share this requester, but conditional attaches it only to the selected
    // one, so requesting focus on it always targets the selected tab.
    val tabsFocusRequester = remember { FocusRequester() }

    // While loading, neither the tabs nor the focus effect are composed, so no focus request runs
    // until loading ends.
    if (viewState.isLoading) {
        SimpleCircularProgressIndicator(
            isVisible = true,
            backgroundColor = colorResource(UiKitR.color.main_black),
            color = colorResource(UiKitR.color.blue),
            size = 80.dp,
            strokeWidth = 8.dp
        )
    } else {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
            modifier = Modifier.padding(horizontal = 50.dp, vertical = 25.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            SubscriptionTabButton(
                modifier = Modifier.conditional(viewState.selectedTab == SubscriptionTab.RENRITEC_SUBSCRIPTIONS) {
                    focusRequester(tabsFocusRequester)
                },
                textRes = R.string.tab_subscription_text,
                isSelected = viewState.selectedTab == SubscriptionTab.RENRITEC_SUBSCRIPTIONS,
                onClick = { viewModel.onTabSelected(SubscriptionTab.RENRITEC_SUBSCRIPTIONS) }
            )
            HorizontalSpacer(14.dp)
            SubscriptionTabButton(
                modifier = Modifier.conditional(viewState.selectedTab == SubscriptionTab.MORE_SUBSCRIPTIONS) {
                    focusRequester(tabsFocusRequester)
                },
                textRes = R.string.tab_more_subscription_text,
                isSelected = viewState.selectedTab == SubscriptionTab.MORE_SUBSCRIPTIONS,
                onClick = { viewModel.onTabSelected(SubscriptionTab.MORE_SUBSCRIPTIONS) }
            )
            HorizontalSpacer(14.dp)
            SubscriptionTabButton(
                modifier = Modifier.conditional(viewState.selectedTab == SubscriptionTab.PAYMENT_METHODS) {
                    focusRequester(tabsFocusRequester)
                },
                textRes = R.string.tab_payment_methods,
                isSelected = viewState.selectedTab == SubscriptionTab.PAYMENT_METHODS,
                onClick = { viewModel.onTabSelected(SubscriptionTab.PAYMENT_METHODS) }
            )
        }
        VerticalSpacer(30.dp)
        // Only the selected tab's widget is composed, and each one attaches the outer
        // focusRequester, so a request on it lands on whichever content is currently shown.
        when (viewState.selectedTab) {
            SubscriptionTab.RENRITEC_SUBSCRIPTIONS -> {
                RenritecSubscriptionsWidget(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    subscriptions = viewState.subscriptions,
                    isReady = restoreFocusCallback,
                    restoreProductCode = viewState.lastSelectedProductCode,
                    onWidgetShow = viewModel::onSubscriptionShown,
                    onBackClick = viewModel::onBackClick,
                    onSubscriptionClick = viewModel::onSubscriptionItemClick,
                )
            }

            SubscriptionTab.MORE_SUBSCRIPTIONS -> {
                MoreSubscriptionsWidget(
                    modifier = Modifier
                        .padding(start = 50.dp)
                        .focusRequester(focusRequester),
                    onWidgetShow = viewModel::onMoreSubscriptionShown,
                    onVijuButtonClick = viewModel::toVijuShowcase
                )
            }

            SubscriptionTab.PAYMENT_METHODS -> {
                // The subscriptions parameter here receives the payment cards, not subscription
                // products.
                RenritecPaymentMethodsWidget(
                    modifier = Modifier.focusRequester(focusRequester),
                    focusKey = restoreFocusCallback,
                    startPadding = 50.dp,
                    subscriptions = viewState.paymentCards,
                    onWidgetShow = { },
                    onSubscriptionClick = viewModel::toPaymentMethod
                )
            }
        }
        // Restarts when the tab changes, when the card list switches between empty and non-empty,
        // or when renritecProductSelected changes. A different card list with the same emptiness
        // does not restart it.
        LaunchedEffect(
            owner,
            viewState.selectedTab,
            viewState.paymentCards.isEmpty(),
            renritecProductSelected
        ) {
            // The block runs each time the lifecycle reaches RESUMED and is cancelled when it
            // falls below. For example, coming back to this screen from another one runs it again.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Flipped before the early return so the widgets are signalled even when focus is
                // left to the Renritec widget.
                restoreFocusCallback = !restoreFocusCallback
                if (renritecProductSelected) return@repeatOnLifecycle
                awaitFrame() // Wait one frame so the UI catches up with the new state before requesting focus.
                val isPaymentMethodsTabAndEmptyList = viewState.selectedTab == SubscriptionTab.PAYMENT_METHODS &&
                    viewState.paymentCards.isEmpty()
                // Example: on PAYMENT_METHODS with zero cards, the content has nothing to focus,
                // so focus goes to the selected tab button instead.
                if (isPaymentMethodsTabAndEmptyList) {
                    tabsFocusRequester.requestFocus()
                } else {
                    focusRequester.requestFocus()
                }
            }
        }
        }
    }
}

/** Registers this observer on [lifecycle] while in composition and removes it on dispose. */
@Composable
fun <L : LifecycleObserver> L.observeOnLifecycle(
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle
) {
    // Keyed on lifecycle: if a different lifecycle is passed, onDispose removes the observer from
    // the old one before it is added to the new one.
    DisposableEffect(lifecycle) {
        // A lifecycle registry brings a newly added observer up to the current state, so an
        // observer added while already resumed still gets the earlier events.
        lifecycle.addObserver(this@observeOnLifecycle)
        onDispose {
            lifecycle.removeObserver(this@observeOnLifecycle)
        }
    }
}
