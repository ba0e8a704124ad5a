/*
 * Keeps two composable lambdas, each calling ContentPromo with the same fixed Russian title,
 * description and button label, an empty version and an empty onPositiveClick. Because they sit in
 * an object, each lambda is created once during initialization and shared by everything that reads
 * the field.
 */
@file:Suppress("ktlint")

package ru.renritec.rutubepromo.kids.ui.view

import androidx.compose.runtime.Composable

internal object ComposableSingletonsContentPromoKt {
  /**
   * A JvmField var, so the lambda is a plain mutable field that any code in the module can
   * overwrite.
   */
  @JvmField
  internal var lambda_1: @Composable () -> Unit = {
    ContentPromo(
       version = "",
       title = "Новое обновление!",
       description = "Добавили умный поиск и сделали приложение ещё удобнее. Обновите его, чтобы всё работало правильно.",
       titlePositiveButton = "Обновить",
       onPositiveClick = {

       }
     )
  }

  /**
   * Identical to lambda_1 in every argument, so either field produces the same ContentPromo output
   * with a button that does nothing.
   */
  @JvmField
  internal var lambda_2: @Composable () -> Unit = {
    ContentPromo(
       version = "",
       title = "Новое обновление!",
       description = "Добавили умный поиск и сделали приложение ещё удобнее. Обновите его, чтобы всё работало правильно.",
       titlePositiveButton = "Обновить",
       onPositiveClick = {

       }
     )
  }
}
