package ru.renritec.main.feature.downloadedvideos.dialog

import androidx.compose.runtime.Composable

// Composable content that renders nothing.
val removeDialogContent: @Composable () -> Unit = {}
