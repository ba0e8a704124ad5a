/*
 * Shows the paid subscriptions screen from the view model's state flow. It draws a header with
 * back navigation, then an animated switch between a loader, one of three error stubs, or a grid
 * of subscription cards. For each card, the content branch works out the hint text, price text and
 * price colour from the item's flags, and picks one of three view model actions for a tap. The
 * grid's column count depends on device type and orientation. Bottom padding makes room for the
 * mini player and the system bars.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.list

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import loader.RbLoader
import ru.renritec.core.ui.ContentPaddingForPlayerMiniStateManager
import ru.renritec.main.feature.paidsubscriptions.R
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionInfoType
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.contentInsetsPadding
import ru.renritec.uikit.utils.isHorizontal
import ru.renritec.uikit.utils.isTabletOrTablet13
import ru.renritec.uikit.utils.isVertical
import ru.renritec.uikit.utils.requireBottomPaddingByCurrentSystemBars
import ru.renritec.uikit.utils.toolbarInsetsPadding
import stub.ErrorStub
import subscriptionitem.PaidSubscriptionsItem
import theme.RutubeTheme
import theme.RutubeThemeTokens
import toolbar.Header

@Composable
internal fun PaidSubscriptionsScreen(
    viewModel: PaidSubscriptionsViewModel,
    playerOpenedStateManager: ContentPaddingForPlayerMiniStateManager,
) {
    // The state is collected with lifecycle awareness, so each new value recomposes the screen and
    // becomes the new target of the animated switch below.
    val stateManager by viewModel.viewState.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = playerOpenedStateManager.bottomPaddingAsState().value),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Header(
            modifier = Modifier.toolbarInsetsPadding(),
            title = stringResource(R.string.rb_subscription_title),
            elevation = 0,
            backgroundColor = RutubeTheme.colors.background,
            onBackClicked = viewModel::navigateBack,
        )
        // When the target state changes, the old branch animates out and the branch for the new
        // state animates in.
        AnimatedContent(
            targetState = stateManager,
            label = "",
        ) { viewState ->
            when (viewState) {
                is ProcessorManager.Loading -> {
                    RbLoader(withBackground = true, color = RutubeTheme.colors.background)
                }

                is ProcessorManager.Error -> {
                    // All error branches share this modifier and these callbacks; each variant
                    // differs only in its strings and in which callbacks it passes.
                    val modifier = Modifier.contentInsetsPadding()
                    val onRetryClicked = { viewModel.onRetryClicked() }
                    val tryButtonClick = { viewModel.tryButtonClick() }
                    val onLinkErrorButtonClick = { viewModel.onLinkErrorButtonClicked() }
                    when (viewState) {
                        // No-internet is the only variant with a secondary button, which calls
                        // `tryButtonClick`; the primary button retries.
                        ProcessorManager.Error.NoInternet -> {
                            BaseErrorStub(
                                modifier = modifier,
                                titleRes = R.string.rb_uikit_error_no_internet_title_text,
                                messageRes = R.string.rb_uikit_error_no_internet_text,
                                onRetry = onRetryClicked,
                                buttonRes = R.string.rb_uikit_error_no_internet_secondary_button,
                                onSecondary = tryButtonClick,
                            )
                        }

                        // A failed purchase shows a single retry button and no description.
                        ProcessorManager.Error.PurchaseFailed -> {
                            BaseErrorStub(
                                modifier = modifier,
                                titleRes = R.string.rb_purchase_failed_title,
                                messageRes = R.string.rb_purchase_failed,
                                onRetry = onRetryClicked,
                            )
                        }

                        // For an invalid link, the primary button calls the link-error handler
                        // rather than retry, and the stub adds a description line.
                        ProcessorManager.Error.InvalidLink -> {
                            BaseErrorStub(
                                modifier = modifier,
                                titleRes = R.string.rb_subscription_link_invalid_title,
                                messageRes = R.string.rb_subscription_link_invalid_text,
                                onRetry = onLinkErrorButtonClick,
                                descriptionRes = R.string.rb_subscription_link_invalid_description,
                            )
                        }
                    }
                }

                is ProcessorManager.Content -> {
                    // Method references are taken once per composition of this branch and captured
                    // by each card's remembered click handler.
                    val onRecoverySubscriptionClick = viewModel::recoverSubscription
                    val onBuySubscriptionClick = viewModel::onBuySubscriptionClicked
                    val onSubscriptionManagementClick = viewModel::toManagementSubscription
                    LazyVerticalGrid(
                        columns = if (isTabletOrTablet13() && isHorizontal()) {
                            GridCells.Adaptive(336.dp)
                        } else if (isTabletOrTablet13() && isVertical()) {
                            // A portrait tablet always gets two columns; phones, and tablets that
                            // report neither orientation, fall through to one.
                            GridCells.Fixed(2)
                        } else {
                            GridCells.Fixed(1)
                        },
                        contentPadding = PaddingValues(
                            start = 16.dp,
                            end = 16.dp,
                            top = 12.dp,
                            bottom = requireBottomPaddingByCurrentSystemBars() + 24.dp,
                        ),
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(40.dp),
                    ) {
                        items(
                            items = viewState.list,
                        ) { currentItem ->
                            val txtSubscriptionTitle = if (currentItem.isProlongableSubscription) {
                                stringResource(
                                    R.string.rb_subscription_data_3_3_format,
                                    currentItem.itemTitle,
                                    currentItem.subscriptionTitle,
                                )
                            } else {
                                currentItem.itemTitle
                            }

                            // The price text is the subscription description when it is non-empty.
                            // Otherwise it is the price title, but only for FREE items. Otherwise
                            // it is an empty string. For example, an empty description with type
                            // FREE shows priceTitle, and an empty description with any other type
                            // shows nothing.
                            val txtSubscriptionDescription = currentItem.subscriptionDescription.takeIf {
                                it.isNotEmpty()
                            } ?: currentItem.priceTitle.takeIf {
                                currentItem.subscriptionInfoType == SubscriptionInfoType.FREE
                            }.orEmpty()

                            // The highlight colour applies only when the description is empty and
                            // the item is not prolongable, so it marks the fallback price text,
                            // never a real description.
                            val subscriptionDescriptionColor =
                                if (currentItem.isHighlightedDescription &&
                                    !currentItem.isProlongableSubscription &&
                                    currentItem.subscriptionDescription.isEmpty()
                                ) {
                                    RutubeThemeTokens.highlightColor
                                } else {
                                    RutubeTheme.colors.textPrimary
                                }

                            // The click handler is recreated only when the item id changes
                            val onClick = remember(currentItem.id) {
                                {
                                    // The order of the checks matters: FREE wins even when the
                                    // item is also highlighted; a highlighted non-free item goes
                                    // to recovery; everything else goes to management. The lambda
                                    // captures the item as it was when its id was first
                                    // remembered.
                                    when {
                                        currentItem.subscriptionInfoType == SubscriptionInfoType.FREE -> {
                                            onBuySubscriptionClick(
                                                currentItem.id,
                                                currentItem.title,
                                                currentItem.priceTitle,
                                            )
                                        }

                                        currentItem.isHighlightedDescription -> {
                                            onRecoverySubscriptionClick(currentItem.id, currentItem.title)
                                        }

                                        else -> {
                                            onSubscriptionManagementClick(
                                                currentItem.id,
                                                currentItem.title,
                                                currentItem.subscriptionDescription,
                                                0f,
                                            )
                                        }
                                    }
                                }
                            }

                            // Image, label and tag fields pass straight through from the item;
                            // only the hint, price text, price colour and click handler are worked
                            // out above.
                            PaidSubscriptionsItem(
                                title = currentItem.title,
                                description = currentItem.description,
                                imageUrl = currentItem.imageUrl,
                                previewUrl = currentItem.previewUrl,
                                hintText = txtSubscriptionTitle,
                                priceText = txtSubscriptionDescription,
                                priceColor = subscriptionDescriptionColor,
                                label = currentItem.label,
                                tag = currentItem.tag,
                                tagBackground = currentItem.tagBackground,
                                onCategoryClicked = onClick,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wraps the shared error stub with a fixed illustration, so each error state supplies only string
 * resources and callbacks; the optional resources default to null, which leaves those elements
 * out.
 */
@Composable
private fun BaseErrorStub(
    modifier: Modifier,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    onRetry: () -> Unit,
    @StringRes descriptionRes: Int? = null,
    @StringRes buttonRes: Int? = null,
    onSecondary: (() -> Unit)? = null,
) {
    // The caller's modifier comes first, so the inset padding applies before the stub fills the
    // remaining space. Description and secondary button text are resolved only when their resource
    // id is given. Loading is always off and the primary button is always shown as selected.
    ErrorStub(
        modifier = modifier.then(
            Modifier.fillMaxSize(),
        ),
        imageModel = R.drawable.illustrations_error_person,
        title = stringResource(titleRes),
        description = descriptionRes?.let { stringResource(it) },
        isLoading = false,
        message = stringResource(messageRes),
        onButtonClick = onRetry,
        secondaryButtonText = buttonRes?.let { stringResource(it) },
        onSecondaryButtonClick = onSecondary,
        primaryButtonSelected = true,
    )
}
