/*
 * Looks up a string resource's text for the current composition, so it is callable only from
 * composables.
 */
package ru.renritec.common.designsystem.core.extensions

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

public val @receiver:StringRes Int.stringRes: String
    @Composable
    get() = stringResource(id = this)
