/*
 * Defines a shared composable lambda instance whose body only decides whether the composer may
 * skip its group and emits nothing else.
 */
package ru.renritec.player.plugin.renritec.description.feature.comments.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Renders no content.
val commentsInputDialogLambda = composableLambdaInstance(-1969735486, false) { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    }
}
