/*
 * Builds preview content from two lambdas. One draws a test action button with a fixed label, an
 * unpressed state, the test icon and a press handler that does nothing. The other wraps that
 * button in a Material 3 surface. Each lambda first checks whether the composer may skip it and
 * returns early if so.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.y
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import icons.TestButtonIcon

val testButtonLambda = composableLambdaInstance(-1994745679, false) { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
        return@composableLambdaInstance
    }
    val name = "Test Button"
    SimpleActionButtonVector(
        modifier = Modifier.padding(32.dp).y(),
        name = name,
        pressed = false,
        contentScale = TestButtonIcon.get(),
        onPressedChange = { },
    )
}
val surfaceLambda =
    composableLambdaInstance(524510316, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }

        // The surface content is the testButtonLambda above, so any change to that lambda shows up
        // here as well.
        Surface(
            color = MaterialTheme.colors.a(),
            content = testButtonLambda,
        )
    }
