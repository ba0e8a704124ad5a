/*
 * Provides two composable lambdas that render FullscreenPromoScreen with a fixed Russian update
 * title, description and button label, an empty version and a no-op positive click. Since the
 * lambdas are object properties, each is allocated once when the object initializes and returned
 * unchanged to every reader unless reassigned.
 */
@file:Suppress("ktlint")

package ru.renritec.rutubepromo.kids.ui.view

import androidx.compose.runtime.Composable

internal object ComposableSingletonsFullscreenPromoScreenKt {
  /**
   * Declared as a JvmField var, so it compiles to a directly accessible field that module code may
   * reassign.
   */
  @JvmField
  internal var lambda_1: @Composable () -> Unit = {
    FullscreenPromoScreen(
       version = "",
       title = "Новое обновление!",
       description = "Добавили умный поиск и сделали приложение ещё удобнее. Обновите его, чтобы всё работало правильно.",
       titlePositiveButton = "Обновить",
       onPositiveClick = {

       }
     )
  }

  /**
   * Repeats lambda_1 exactly, so both fields yield the same fullscreen screen, and its empty
   * onPositiveClick ignores taps.
   */
  @JvmField
  internal var lambda_2: @Composable () -> Unit = {
    FullscreenPromoScreen(
       version = "",
       title = "Новое обновление!",
       description = "Добавили умный поиск и сделали приложение ещё удобнее. Обновите его, чтобы всё работало правильно.",
       titlePositiveButton = "Обновить",
       onPositiveClick = {

       }
     )
  }
}
