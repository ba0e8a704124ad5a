/*
 * Holds two composable lambdas for the loading screen, each made once from a fixed key with
 * tracking false. Each wraps a Function2 object that draws KidsOnboardingLoadingScreen.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

public object ComposableSingletons_KidsOnboardingLoadingScreenKt {
    internal var lambda_1: Function2<Composer?, Int, Unit> = composableLambdaInstance(-407722006, false, ComposableSingletons_KidsOnboardingLoadingScreenKt_1) as Function2<Composer?, Int, Unit>

    internal var lambda_2: Function2<Composer?, Int, Unit> = composableLambdaInstance(181338955, false, ComposableSingletons_KidsOnboardingLoadingScreenKt_2) as Function2<Composer?, Int, Unit>
}
