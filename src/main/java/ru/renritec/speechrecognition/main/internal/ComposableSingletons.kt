package ru.renritec.speechrecognition.main.internal

import androidx.compose.runtime.Composable

/**
 * One shared lambda instance, reused instead of a new one per use.
 */
object ComposableSingletons {
    // Пустое содержимое, ничего не отображает
    val emptyContent: @Composable () -> Unit = {}
}
