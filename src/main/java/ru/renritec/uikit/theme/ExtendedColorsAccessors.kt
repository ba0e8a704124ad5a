package ru.renritec.uikit.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

// Part W: the call form MaterialTheme.getExtendedColors() that callers use beside MaterialTheme.extendedColors.

@Composable
@ReadOnlyComposable
fun MaterialTheme.getExtendedColors(): ExtendedColors = LocalExtendedColors.current
