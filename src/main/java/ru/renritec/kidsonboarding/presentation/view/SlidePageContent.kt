package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

import coil.ImageLoader

import ru.renritec.kidsonboarding.OnboardingSlides

// Page content for the onboarding pager: renders the slide at the given index.
internal fun SlidePageContent(
    onboardingSlides: OnboardingSlides,
    pagerState: PagerState,
    imageLoader: ImageLoader,
    onDeeplinkClickWithEvent: (String) -> Unit,
): @Composable PagerScope.(Int) -> Unit = { index ->
    KidsOnboardingSlide(onboardingSlides.slides[index], pagerState, imageLoader, onDeeplinkClickWithEvent)
}
