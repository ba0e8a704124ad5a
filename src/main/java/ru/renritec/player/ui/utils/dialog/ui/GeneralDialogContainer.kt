/*
 * Shows dialog content centred on a full-screen transparent layer, animating it in and out with
 * scale and fade. A tap on the layer dismisses only when cancellable returns true at the moment of
 * the tap.
 */
package ru.renritec.player.ui.utils.dialog.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ru.renritec.player.ui.utils.clickableWithoutIndication

@Composable
fun GeneralDialogAnimatedContainer(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onDismissDialog: () -> Unit,
    content: @Composable () -> Unit,
    header: @Composable () -> Unit,
    cancellable: () -> Boolean,
) {
    // The plus operator combines the two effects so they run together.
    val enterTransition = scaleIn() + fadeIn()
    val exitTransition = scaleOut() + fadeOut()

    val color = Color.Transparent
    val fullScreenModifier = modifier
        .fillMaxSize()
        .background(color)

    // cancellable is a function called on each tap, so a change in its answer counts without
    // rebuilding this lambda.
    val onDismiss = remember(onDismissDialog, cancellable) {
        { if(cancellable()) onDismissDialog() }
    }

    // The dismiss click sits on the full-screen layer around the content.
    AnimatedVisibility(
        visible = visible,
        modifier = fullScreenModifier.clickableWithoutIndication(onDismiss),
        enter = enterTransition,
        exit = exitTransition
    ) {
        // The caller's modifier is applied here as well as on the outer layer, and this column has
        // its own clickableWithoutIndication with no callback passed.
        Column(
            modifier = modifier
                .wrapContentSize(Alignment.Center)
                .clickableWithoutIndication(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            header()
            content()
        }
    }
}
