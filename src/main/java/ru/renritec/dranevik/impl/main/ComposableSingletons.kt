@file:JvmName("StubScreenKt")

package ru.renritec.dranevik.impl.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

// Destination content of the stub screen: an empty surface filling the whole screen
internal val stubScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background,
    ) {}
}
