/*
 * Holds the debug panel's screen state and handles its clicks and back navigation. State lives in
 * a MutableStateFlow exposed read-only as viewState. The root state groups features by type and
 * reuses one scroll state; opening a feature swaps in a fresh scroll state and that feature. Back
 * and navigation actions return to the root state when a feature is open; otherwise navigation
 * calls router.back and back presses report unhandled.
 */
package ru.renritec.common.debugpanel.core

import androidx.compose.foundation.ScrollState
import androidx.lifecycle.ViewModel

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import ru.renritec.common.debugpanel.core.features.designsystem.gallerycomponents.DebugPanelGalleryComponents
import ru.renritec.common.navigation.routers.DebugPanelRouter

class DebugPanelViewModel(
    private val router: DebugPanelRouter,
    private val features: ImmutableList<DebugPanelFeature>,
) : ViewModel() {

    /**
     * The same instance backs every root state, so returning from a feature keeps the main list's
     * scroll position.
     */
    private val mainScreenScrollState = ScrollState(0)
    /**
     * Must follow mainScreenScrollState, because createInitialState reads it during this
     * initialization.
     */
    private val viewStateFlow = MutableStateFlow(createInitialState())

    internal val viewState: StateFlow<DebugPanelViewState> = viewStateFlow.asStateFlow()

    internal fun onDsBlockClick(currentFeature: DebugPanelFeature) {
        // Only the gallery components feature opens a separate screen; other features ignore this
        // click.
        if (currentFeature is DebugPanelGalleryComponents) {
            router.openGalleryComponents()
        }
    }

    internal fun onFeatureClicked(feature: DebugPanelFeature) {
        viewStateFlow.update {
            // Title is the feature's own only when it shows the root app bar, else the root title;
            // the new ScrollState starts the feature at the top.
            it.copy(
                titleResId = feature.titleResId
                    .takeIf { feature.isShowRootAppBar } ?: R.string.debug_panel_root_title,
                scrollState = ScrollState(0),
                currentFeature = feature
            )
        }
    }

    fun onNavigationButtonClicked() {
        val currentFeature = viewStateFlow.value.currentFeature
        if (currentFeature == null) {
            router.back()
        } else {
            viewStateFlow.update {
                createInitialState()
            }
        }
    }

    /**
     * Returns true when the press is consumed, either by the open feature or by going back to the
     * root; returns false at the root so the caller handles it.
     */
    fun onBackPressed(): Boolean {
        val currentFeature = viewStateFlow.value.currentFeature
        return if (currentFeature == null) {
            false
        } else if (currentFeature.onBackPressed()) {
            true
        } else {
            viewStateFlow.update {
                createInitialState()
            }

            true
        }
    }

    /**
     * groupBy keeps list order: features A(type X), B(Y), C(X) give {X: [A, C], Y: [B]}; no
     * features give an empty map.
     */
    fun createInitialState() =
        DebugPanelViewState(
            titleResId = R.string.debug_panel_root_title,
            scrollState = mainScreenScrollState,
            features = features.groupBy { it.type }.toImmutableMap(),
            currentFeature = null
        )
}
