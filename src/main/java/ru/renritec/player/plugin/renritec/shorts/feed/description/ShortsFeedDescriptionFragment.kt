/*
 * Shows the video description as a bottom sheet in a ComposeView, with dependencies from the
 * shorts root Koin scope. The view model's expanded screen is drawn by DescriptionBottomSheet, and
 * its isExpanded flow is watched so that a false value navigates back. Back presses go to that
 * screen, and lifecycleState comes from the fragment's own NavigationLifecycle.
 */
package ru.renritec.player.plugin.renritec.shorts.feed.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.FlowCollector
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import ru.renritec.common.navigation.lifecycle.PreservePreviousLifecycle
import ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.DescriptionFeatureVideoInfo
import ru.renritec.player.plugin.renritec.shorts.feed.shortsRootScope
import theme.DescriptionFeatureTheme

internal class ShortsFeedDescriptionFragment :
    Fragment(),
    ru.renritec.core.ui.OnBackPressedListener,
    org.koin.android.scope.AndroidScopeComponent,
    PreservePreviousLifecycle {

    val navigationLifecycle = ru.renritec.common.navigation.lifecycle.NavigationLifecycle()

    override val scope: Scope by shortsRootScope()

    private val viewModel by viewModel<ShortsFeedDescriptionViewModel>()

    override val lifecycleState: PreservePreviousLifecycle.LifecycleState
        get() = navigationLifecycle.lifecycleState

    override fun onBackPressed(): Boolean {
        viewModel.expandedScreen?.handleBackPressed()
        // Always returns false, so the press is never reported as handled here.
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it lives
            // only as long as the fragment view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                // Read once per viewModel, so a later reassignment of expandedScreen is not seen
                // here; a non-null screen of another type makes the cast throw.
                val feature = remember(viewModel) { viewModel.expandedScreen } as DescriptionFeatureVideoInfo?
                DescriptionFeatureTheme {
                    // Restarts when feature changes and stops on leaving composition; with a null
                    // feature nothing is collected.
                    LaunchedEffect(feature) {
                        feature?.isExpanded?.collect(BackCollector(this@ShortsFeedDescriptionFragment))
                    }
                    DescriptionBottomSheet(
                        feature = feature,
                    )
                }
            }
        }
    }

    // Leaves the screen as soon as the description is no longer shown.
    private class BackCollector(private val fragment: ShortsFeedDescriptionFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (!value) {
                fragment.viewModel.navigation.back()
            }
        }
    }
}
