/*
 * Shows the kids onboarding flow in Compose inside a fragment, first preloading the slide images
 * through a GIF-capable Coil loader and then picking the slides, an error screen with retry, or a
 * loading screen from the view model's state. onCreateView builds the loader, starts preloadImages
 * and sets content that collects viewStateFlow. preloadImages calls onLoading and then
 * onSlidesLoaded or onError, and these calls change the state that picks the screen. Unless
 * isEdgeToEdgeNeedsToBeHandled returns true, the system bars take the slides' background colour
 * while this content is composed and get theme colours back on dispose.
 */
package ru.renritec.kidsonboarding.presentation.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import ru.renritec.kidsonboarding.presentation.view.KidsOnboardingErrorScreen
import ru.renritec.kidsonboarding.presentation.view.KidsOnboardingLoadingScreen
import ru.renritec.kidsonboarding.presentation.view.KidsOnboardingScreen
import ru.renritec.kidsonboarding.presentation.viewmodel.KidsOnboardingScreenViewModel
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.utils.SetSystemBarsIconsColorForLifecycle
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled
import ru.renritec.uikit.utils.toColor

class OnboardingFragment : Fragment() {

    /**
     * Scoped to this fragment through viewModels(), so the state and analytics logger outlive view
     * recreation.
     */
    private val viewModel: KidsOnboardingScreenViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        val imageLoaderBuilder = ImageLoader.Builder(requireContext())
        val componentsBuilder = ComponentRegistry.Builder()

        // From API 28 the platform ImageDecoder decodes animated images, and older devices use
        // GifDecoder instead, so animated slides decode on both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            componentsBuilder.add(ImageDecoderDecoder.Factory())
        } else {
            componentsBuilder.add(GifDecoder.Factory())
        }

        val imageLoader = imageLoaderBuilder
            .components(componentsBuilder.build())
            .respectCacheHeaders(false)
            .build()

        // Preloading starts before setContent, so the first composition normally lands in the
        // loading branch.
        preloadImages(imageLoader)
        // Ties disposal of the composition to the fragment's view lifecycle rather than window
        // detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            KidsTheme() {
                val state by viewModel.viewStateFlow.collectAsStateWithLifecycle()
                if (!isEdgeToEdgeNeedsToBeHandled()) {
                    val systemUiController = rememberSystemUiController()
                    val backgroundColor = state.slides.background?.bgColor.toColor()
                    val surfaceColor = MaterialTheme.colors.surface
                    val colorBackground = MaterialTheme.colors.primary
                    // Keyed on Unit, so the bar colours are set once, from the background present
                    // at first composition. Later state changes don't recolour the bars, and
                    // onDispose restores surface and primary.
                    DisposableEffect(Unit) {
                        systemUiController.setStatusBarColor(backgroundColor)
                        systemUiController.setNavigationBarColor(backgroundColor)
                        onDispose {
                            systemUiController.setStatusBarColor(surfaceColor)
                            systemUiController.setNavigationBarColor(colorBackground)
                        }
                    }
                }
                SetSystemBarsIconsColorForLifecycle(
                    fragment = this@OnboardingFragment,
                    statusBarLight = false,
                    navigationBarLight = false,
                )
                when {
                    // Needs both a non-empty slide list and finished preloading. An empty list
                    // never shows slides even when preloaded.
                    state.slides.slides.size > 0 && state.slidesPreloaded ->
                        KidsOnboardingScreen(
                            onboardingSlides = state.slides,
                            onClose = viewModel::onClosedClicked,
                            loader = imageLoader,
                            onboardingAnalyticsLogger = viewModel.onboardingAnalyticsLogger,
                            onDeeplinkClick = viewModel::pushDeeplink
                        )

                    state.error -> {
                        // Called during composition, so it runs each time this branch recomposes.
                        viewModel.onboardingAnalyticsLogger.onErrorShown()
                        KidsOnboardingErrorScreen(onCloseClick = {
                            viewModel.onboardingAnalyticsLogger.onErrorClosed()
                            viewModel.onClosedClicked()
                        }, onRetryClick = {
                            viewModel.onboardingAnalyticsLogger.onRepeatClicked()
                            preloadImages(imageLoader = imageLoader)
                        })
                    }

                    else -> {
                        KidsOnboardingLoadingScreen(onClose = viewModel::onClosedClicked)
                    }
                }

            }
        }
    }

    private fun preloadImages(imageLoader: ImageLoader) {
        viewModel.onLoading()
        // Read after onLoading, and the slides captured here are the ones preloaded, even if the
        // state changes later.
        val state = viewModel.viewStateFlow.value
        if (!state.slidesPreloaded) {
            lifecycleScope.launch {
                // null when the slides are not loaded within 4 seconds
                val slidesLoadedResults = withTimeoutOrNull(4000L) {
                    // Each slide's default image is enqueued at the same time, and awaitAll
                    // returns one result per slide, in order.
                    state.slides.slides.map { page ->
                        (imageLoader.enqueue(
                            ImageRequest.Builder(requireContext())
                                .data(page.image?.default)
                                .build()
                        ).job)
                    }.awaitAll()
                }
                // A result without a drawable marks a failed load. An empty slide list gives an
                // empty result list and so no failure.
                val failedImage = slidesLoadedResults?.firstOrNull { drawableResult ->
                    drawableResult.drawable == null
                }
                // With three slides and the second failing, failedImage is the second result, so
                // onError runs.
                if (failedImage == null) {
                    viewModel.onSlidesLoaded()
                } else {
                    viewModel.onError()
                }
            }
        }
    }

}
