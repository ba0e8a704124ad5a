/*
 * Holds an empty composable lambda that draws nothing when invoked.
 */
package ru.renritec.main.feature.confirmation.dialog

import androidx.compose.runtime.Composable

internal val confirmationDialogLambda: @Composable () -> Unit = {}
