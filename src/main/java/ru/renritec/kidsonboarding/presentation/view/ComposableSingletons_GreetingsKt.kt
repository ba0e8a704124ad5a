/*
 * Holds two composable lambdas, each built once by composableLambdaInstance from a fixed integer
 * key, tracking set to false and a Function2 object, so every reader gets the same instance.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

public object ComposableSingletons_GreetingsKt {
    internal var lambda_1: Function2<Composer?, Int, Unit> = composableLambdaInstance(-2044935600, false, ComposableSingletons_GreetingsKt_1) as Function2<Composer?, Int, Unit>

    internal var lambda_2: Function2<Composer?, Int, Unit> = composableLambdaInstance(1261954033, false, ComposableSingletons_GreetingsKt_2) as Function2<Composer?, Int, Unit>
}
