/*
 * Holds one shared composable lambda whose body draws nothing. Any slot given this lambda
 * therefore stays empty.
 */
package ru.renritec.uikit.requiredscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("unused", "UNCHECKED_CAST")
object ComposableSingletonsRequiredScreenKt {
    internal val lambda1217863776: @Composable () -> Unit = composableLambdaInstance(
        1217863776, false,
        @Composable { ->
        }
    ) as @Composable () -> Unit
}
