// Written from its caller (the timecodes screen, TimecodesScreenKt.kt): whether the system navigation bar is shown.
package ru.renritec.uikit.utils

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.areNavigationBarsVisible
import androidx.compose.runtime.Composable

/** True while the window's navigation bars are visible. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun isNavigationBarVisible(): Boolean = WindowInsets.areNavigationBarsVisible
