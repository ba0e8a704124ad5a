/*
 * Holds two composable lambdas for the error screen, each created once from a fixed key, tracking
 * off and its Function2 object, and kept as mutable internal fields.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

public object ComposableSingletons_KidsOnboardingErrorScreenKt {
    internal var lambda_1: Function2<Composer?, Int, Unit> = composableLambdaInstance(-1032779938, false, ComposableSingletons_KidsOnboardingErrorScreenKt_1) as Function2<Composer?, Int, Unit>

    internal var lambda_2: Function2<Composer?, Int, Unit> = composableLambdaInstance(-1845573889, false, ComposableSingletons_KidsOnboardingErrorScreenKt_2) as Function2<Composer?, Int, Unit>
}
