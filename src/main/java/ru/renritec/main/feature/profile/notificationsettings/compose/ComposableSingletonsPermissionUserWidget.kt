/*
 * Provides one shared composable lambda that stacks two PermissionUserWidget entries in a top- and
 * start-aligned column. Both get the same fixed Russian title and secondary title and differ only
 * in isPermitted, false then true, so any visual difference between the two comes from that flag
 * alone.
 */
package ru.renritec.main.feature.profile.notificationsettings.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Composable lambdas created once and shared, so every composition reuses the same instances.
object `ComposableSingletons$PermissionUserWidgetKt` {

    @Suppress("unused")
    internal var `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        key = 1641125612,
        tracked = false,
        block = @Composable {
            // Background is applied before padding, so the theme background color also fills the
            // 12dp horizontal padding on each side instead of stopping inside it.
            Column(modifier = Modifier.background(MaterialTheme.colors.background).padding(horizontal = 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                PermissionUserWidget(
                    isPermitted = false,
                    title = "Подписки",
                    secondaryTitle = "Получать пуши о новых трансляциях и видео авторов, на которых вы подписаны",
                )
                PermissionUserWidget(
                    isPermitted = true,
                    title = "Подписки",
                    secondaryTitle = "Получать пуши о новых трансляциях и видео авторов, на которых вы подписаны",
                )
            }
        }
    ) as @Composable () -> Unit
}
