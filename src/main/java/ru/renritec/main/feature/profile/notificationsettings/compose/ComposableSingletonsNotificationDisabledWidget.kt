/*
 * Provides two shared composable lambdas for the notification-disabled widget. The first ignores
 * its RowScope argument and draws one centered line of text; taking RowScope lets it be passed
 * wherever row-scoped content is expected. The second draws NotificationDisabledWidget with an
 * empty trailing lambda, so the lambda it receives does nothing when called.
 */
package ru.renritec.main.feature.profile.notificationsettings.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import ru.renritec.main.feature.notificationsettings.R
import ru.renritec.uikit.theme.getExtendedColors

// Composable lambdas created once and shared, so every composition reuses the same instances.
object `ComposableSingletons$NotificationDisabledWidgetKt` {

    /**
     * The label comes from profile_notifications_layout_button, is upper-cased with Kotlin's
     * locale-invariant uppercase() rather than by device locale, and takes the theme's extended
     * accent color; size, spacing and line height are given in sp, so they scale with the user's
     * font size setting.
     */
    @Suppress("unused")
    internal var `lambda-1`: @Composable (RowScope) -> Unit = composableLambdaInstance(
        key = -969255547,
        tracked = false,
        block = @Composable { _: RowScope ->
            androidx.compose.material3.Text(
                text = stringResource(R.string.profile_notifications_layout_button)
                    .uppercase(),
                color = MaterialTheme.getExtendedColors().accent,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 1.25.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
            )
        }
    ) as @Composable (RowScope) -> Unit

    @Suppress("unused")
    internal var `lambda-2`: @Composable () -> Unit = composableLambdaInstance(
        key = 53947020,
        tracked = false,
        block = @Composable {
            NotificationDisabledWidget {
            }
        }
    ) as @Composable () -> Unit
}
