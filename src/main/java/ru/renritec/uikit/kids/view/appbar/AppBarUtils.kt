/*
 * App bar elevation follows the scroll offset, read directly as dp and capped at 15 dp.
 */
package ru.renritec.uikit.kids.view.appbar

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.comparisons.minOf

private val TopAppBarElevation = 15.dp

public val ScrollState.appBarElevation: Dp
    get() = minOf(Dp(value.toFloat()), TopAppBarElevation)
