// Written from its callers (part evqr, session 56): QrAuthSuccessScreen reads its strings through it by id.
package ru.renritec.player.mediasession.multiple

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object StringResources {
    @Composable
    operator fun get(@StringRes id: Int): String = stringResource(id)
}
