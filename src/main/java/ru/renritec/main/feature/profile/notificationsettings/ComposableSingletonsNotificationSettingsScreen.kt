/*
 * Provides three shared composable lambdas that each draw NotificationSettingsContent with a
 * default NotificationSettingsViewState, so the content shows without any loaded data. Each var
 * stores its block wrapped by composableLambdaInstance under its own key with tracked = false,
 * cast to a plain composable function type that callers invoke directly.
 */
package ru.renritec.main.feature.profile.notificationsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas created once and shared, so every composition reuses the same instances.
object `ComposableSingletons$NotificationSettingsScreenKt` {

    @Suppress("unused")
    internal var `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        key = 839746408,
        tracked = false,
        block = @Composable {
            // The view state is built inside the block, so every invocation gets a new default
            // instance rather than one shared across calls.
            NotificationSettingsContent(viewState = NotificationSettingsViewState())
        }
    ) as @Composable () -> Unit

    @Suppress("unused")
    internal var `lambda-2`: @Composable () -> Unit = composableLambdaInstance(
        key = 701437200,
        tracked = false,
        block = @Composable {
            NotificationSettingsContent(viewState = NotificationSettingsViewState())
        }
    ) as @Composable () -> Unit

    @Suppress("unused")
    internal var `lambda-3`: @Composable () -> Unit = composableLambdaInstance(
        key = -1595940064,
        tracked = false,
        block = @Composable {
            NotificationSettingsContent(viewState = NotificationSettingsViewState())
        }
    ) as @Composable () -> Unit
}
