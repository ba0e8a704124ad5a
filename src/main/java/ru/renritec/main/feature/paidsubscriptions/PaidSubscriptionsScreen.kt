/*
 * Shows the paid subscriptions screen. The Koin-provided view model's UI state is collected with
 * lifecycle awareness and drives an AnimatedContent that switches between a grid of subscription
 * cards and a full-screen error stub. The toolbar above it sends back presses to the view model.
 * The grid uses adaptive columns on wide screens and a single column otherwise. A top-level list
 * holding one sample subscription twice is also declared.
 */
package ru.renritec.main.feature.paidsubscriptions

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.getViewModel
import ru.renritec.uikit.utils.bottomContentInset
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.isWideScreen
import ru.renritec.uikit.utils.topBarPadding
import stubs.StubView
import subscriptioncard.SubscriptionCard
import subscriptions.PaidSubscription
import theme.RtTheme
import toolbar.Toolbar

@Composable
internal fun PaidSubscriptionsScreen() {
    val viewModel = getViewModel<PaidSubscriptionsViewModel>()
    // The delegated read makes this composable recompose on each new state, and that value becomes
    // AnimatedContent's target.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Toolbar(
            Modifier.topBarPadding(),
            stringResource(id = R.string.title_paid_subscriptions_screen),
            2,
            0,
            RtTheme.colors.toolbarBackground,
            viewModel::onBackClicked
        )
        // A transition runs whenever the target state is no longer equal to the previous one, so a
        // Content with different items also animates.
        AnimatedContent(
            targetState = uiState,
            label = ""
        ) { state ->
            when (state) {
                is PaidSubscriptionsUiState.Content -> Content(state.items)
                is PaidSubscriptionsUiState.Error -> {
                    ErrorStub(modifier = Modifier)
                }
            }
        }
    }
}

@Composable
private fun Content(
    items: ImmutableList<PaidSubscription>
) {
    LazyVerticalGrid(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(40.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        columns = if (isWideScreen()) {
            // Fits as many columns as the width allows, each at least 336dp wide. For example,
            // 976dp of usable width with 40dp spacing gives (976+40)/(336+40) ≈ 2.7, so 2 columns.
            GridCells.Adaptive(336.dp)
        } else {
            // On narrow screens, each card takes the full width in a single column.
            GridCells.Fixed(1)
        },
        // Extra bottom space so the last card is not covered by the bottom inset
        contentPadding = PaddingValues(
            start = 12.dp,
            top = 12.dp,
            end = 12.dp,
            bottom = bottomContentInset() + 12.dp
        )
    ) {
        // Each subscription becomes one card, and its fields are passed by position, so their
        // order must match SubscriptionCard's parameter order.
        items(items) { item ->
            SubscriptionCard(
                null,
                item.managementUrl,
                item.title,
                item.description,
                item.hasPremiumBadge,
                item.iconImageUrl,
                item.date,
                item.managementUrlCaption
            )
        }
    }
}

@Composable
private fun ErrorStub(modifier: Modifier) {
    // Adds fillMaxSize to the caller's modifier so the stub takes up all the space AnimatedContent
    // gives it.
    StubView(
        modifier = modifier.fillMaxSize(),
        resId = 2131231462,
        title = stringResource(id = R.string.error_message),
    )
}

/**
 * Builds a two-element persistent list that holds the same PaidSubscription instance twice.
 */
val subscriptions = PaidSubscription(
    cardImageUrl = "",
    managementUrl = "",
    title = "STREAMHUB + PREMIER + Ralratix",
    description = "Кино и сериалы, эксклюзивные шоу в PREMIER и на STREAMHUB без рекламы, премиум-статус в Ralratix",
    hasPremiumBadge = true,
    iconImageUrl = "",
    date = "19 марта",
    managementUrlCaption = "Управлять подпиской можно на сайте"
).let { persistentListOf(it, it) }
