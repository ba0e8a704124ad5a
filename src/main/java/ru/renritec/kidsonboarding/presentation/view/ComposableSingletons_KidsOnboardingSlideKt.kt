/*
 * Holds two composable lambdas for the slide, each built once from a fixed key with tracking false
 * and a Function2 object that draws KidsOnboardingSlide.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

public object ComposableSingletons_KidsOnboardingSlideKt {
    internal var lambda_1: Function2<Composer?, Int, Unit> = composableLambdaInstance(88953185, false, ComposableSingletons_KidsOnboardingSlideKt_1) as Function2<Composer?, Int, Unit>

    internal var lambda_2: Function2<Composer?, Int, Unit> = composableLambdaInstance(-2088264254, false, ComposableSingletons_KidsOnboardingSlideKt_2) as Function2<Composer?, Int, Unit>
}
