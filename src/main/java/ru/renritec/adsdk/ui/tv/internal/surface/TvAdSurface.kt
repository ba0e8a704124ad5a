/*
 * Builds a TV ad overlay around a media3 Player. The bottom-right row holds a caller-supplied
 * disable-ads button and a skip button. A call-to-action button sits at the end, time-left text at
 * bottom left, and a progress indicator along the bottom. Two state flags feed an effect that
 * moves focus whenever they or the overlap flag change: whether the disable-ads slot has a
 * non-zero size, and whether the skip button reports that it can skip. The two buttons name each
 * other as next and previous focus targets, so D-pad navigation alternates between them.
 */
package ru.renritec.adsdk.ui.tv.internal.surface

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.Player
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import ru.renritec.adsdk.ui.common.viewmodel.AdProgressViewModel
import ru.renritec.adsdk.ui.common.viewmodel.AdSkipViewModel
import ru.renritec.adsdk.ui.tv.internal.layout.TvAdLayout
import ru.renritec.adsdk.ui.tv.internal.view.adprogressindicatorview.AdProgressIndicatorView
import ru.renritec.adsdk.ui.tv.internal.view.adskipbutton.AdSkipButton
import ru.renritec.adsdk.ui.tv.internal.view.adtimeleftview.AdTimeLeftTextView

@Composable
public fun TvAdSurface(
    modifier: Modifier = Modifier,
    player: Player,
    isOverlapped: Boolean,
    disableAdsButton: @Composable Modifier.() -> Unit,
) {
    // Destructures two focus requesters, one per button, remembered so the same objects survive
    // recomposition.
    val (disableAdsButtonFocus, skipButtonFocus) = remember { FocusRequester.createRefs() }
    // Set from layout measurement rather than by the caller, so the slot counts as shown only
    // after it lays out with both width and height non-zero.
    val isDisableAdsButtonShown = remember { mutableStateOf(false) }
    val isSkipButtonFocusable = remember { mutableStateOf(false) }

    // Focus goes to the skip button when it can take focus, otherwise to the disable-ads button.
    LaunchedEffect(
        isDisableAdsButtonShown.value, 
        isSkipButtonFocusable.value,
        isOverlapped
    ) {
        // While overlapped, no focus is requested, leaving focus with whatever covers the surface;
        // the isActive check skips the request if a newer key change has already cancelled this
        // effect.
        if (!isOverlapped && currentCoroutineContext().isActive) {
            when {
                isSkipButtonFocusable.value -> {
                    skipButtonFocus.requestFocus()
                }

                // If neither flag is true, focus is left where it is.
                isDisableAdsButtonShown.value -> {
                    disableAdsButtonFocus.requestFocus()
                }
            }
        }
    }

    // Both progress views ask viewModel for AdProgressViewModel without a key, so within one
    // ViewModelStoreOwner they receive the same instance and show the same progress.
    TvAdLayout(
        modifier = modifier,
        bottomRightContent = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                modifier = it,
            ) {
                // The Box exists to measure the caller's button; a caller that emits nothing
                // yields a 0x0 box, so the flag stays false and focus never targets it.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.onGloballyPositioned { coords ->
                        isDisableAdsButtonShown.value = coords.size.width != 0
                                && coords.size.height != 0
                    },
                ) {
                    disableAdsButton(
                        Modifier
                            .focusRequester(disableAdsButtonFocus)
                            .focusProperties {
                                // Next and previous both point at the skip button, so moving focus
                                // either way from here lands there.
                                next = skipButtonFocus
                                previous = skipButtonFocus
                            }
                            .focusable(),
                    )
                }

                // The skip button's reported ability to skip is reused as its focusability flag,
                // which the focus effect reads.
                AdSkipButton(
                    viewModel = viewModel<AdSkipViewModel>(factory = AdSkipViewModel.Factory(player)),
                    onCanSkipChanged = { focusable ->
                        isSkipButtonFocusable.value = focusable
                    },
                    modifier = Modifier
                        .focusRequester(skipButtonFocus)
                        .focusProperties {
                            next = disableAdsButtonFocus
                            previous = disableAdsButtonFocus
                        },
                )
            }
        },
        endContent = {
            TvAdCtaButton(it)
        },
        bottomLeftContent = { modifiers ->
            AdTimeLeftTextView(
                modifier = modifiers,
                viewModel = viewModel<AdProgressViewModel>(factory = AdProgressViewModel.Factory(player))
            )
        },
        bottomContent = { modifiers ->
            AdProgressIndicatorView(
                modifier = modifiers,
                viewModel = viewModel<AdProgressViewModel>(factory = AdProgressViewModel.Factory(player))
            )
        }
    )
}
