/*
 * Holds two composable lambdas that each render EnvironmentScreen with DEV selected and an empty
 * change callback, so picking another environment here changes nothing.
 */
package ru.renritec.common.debugpanel.core.features.environment

import androidx.compose.runtime.Composable
import ru.renritec.mutliplatform.core.localstorage.preferences.Environment

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsEnvironmentScreen {
    internal val lambda_1: @Composable () -> Unit = {
        EnvironmentScreen(selectedEnvironment = Environment.DEV, onEnvironmentChange = { })
    }

    /**
     * Same content as lambda_1; as object properties, both are created once and the same lambda is
     * returned on every access.
     */
    internal val lambda_2: @Composable () -> Unit = {
        EnvironmentScreen(selectedEnvironment = Environment.DEV, onEnvironmentChange = { })
    }
}
