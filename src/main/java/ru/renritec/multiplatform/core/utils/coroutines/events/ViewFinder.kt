// Written from its callers (part evqr, session 56): QrAuthSuccessScreen loads its icons through it.
package ru.renritec.multiplatform.core.utils.coroutines.events

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

object ViewFinder {
    @Composable
    fun icon(@DrawableRes iconId: Int): Painter = painterResource(iconId)
}
