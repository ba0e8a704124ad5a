/*
 * Holds two composable lambdas that each render ContentPromoCompact with fixed Russian
 * update-notice text, an empty version string and a click handler that does nothing. As properties
 * of an object, both lambdas are built once, when the object is first initialized, and that
 * instance is reused until a field is reassigned.
 */
@file:Suppress("ktlint")

package ru.renritec.rutubepromo.kids.ui.view

import androidx.compose.runtime.Composable

internal object ComposableSingletonsContentPromoCompactKt {
  /**
   * JvmField exposes the lambda as a bare field with no getter, and as a var it can be replaced
   * from anywhere in the module.
   */
  @JvmField
  internal var lambda_1: @Composable () -> Unit = {
    ContentPromoCompact(
       version = "",
       title = "Новое обновление!",
       description = "Добавили умный поиск и сделали приложение ещё удобнее. Обновите его, чтобы всё работало правильно.",
       titlePositiveButton = "Обновить",
       onPositiveClick = {

       }
     )
  }

  /**
   * Passes the same arguments as lambda_1, so the two fields render identical content, and tapping
   * the positive button has no effect.
   */
  @JvmField
  internal var lambda_2: @Composable () -> Unit = {
    ContentPromoCompact(
       version = "",
       title = "Новое обновление!",
       description = "Добавили умный поиск и сделали приложение ещё удобнее. Обновите его, чтобы всё работало правильно.",
       titlePositiveButton = "Обновить",
       onPositiveClick = {

       }
     )
  }
}
