/*
 * Holds two composable lambdas for the onboarding screen, each created once under a fixed key with
 * tracking off, wrapping a Function2 object.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

public object ComposableSingletons_KidsOnboardingScreenKt {
    internal var lambda_1: Function2<Composer?, Int, Unit> = composableLambdaInstance(-614766864, false, ComposableSingletons_KidsOnboardingScreenKt_1) as Function2<Composer?, Int, Unit>

    internal var lambda_2: Function2<Composer?, Int, Unit> = composableLambdaInstance(610969263, false, ComposableSingletons_KidsOnboardingScreenKt_2) as Function2<Composer?, Int, Unit>
}
