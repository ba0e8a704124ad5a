/*
 * Holds three composable lambdas, each created once and kept in a mutable JVM field, that draw
 * LoginTabContent with both leading arguments null. Each body either calls LoginTabContent with
 * the current composer or skips to the end of its group.
 */
package ru.renritec.dranevik.screen.auth.main.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2

// Shared composable lambdas that draw the login tab with default arguments.
object ComposableSingletonsLoginTabContentKt {
  @JvmField
  var firstLoginTabContent: ComposableLambdaImpl = a_2.c(1783168804, { composer: Composer, changed: Int ->
    if ((changed and 11) != 2 || !composer.skipping) {
      val i = ComposerKt.l
      LoginTabContentKt.LoginTabContent(null, null, composer, 0, 3)
    } else {
      composer.skipToGroupEnd()
    }
  }, false)

  /**
   * Same body as firstLoginTabContent; only the integer passed to a_2.c differs.
   */
  @JvmField
  var secondLoginTabContent: ComposableLambdaImpl = a_2.c(1748976082, { composer: Composer, changed: Int ->
    if ((changed and 11) != 2 || !composer.skipping) {
      val i = ComposerKt.l
      LoginTabContentKt.LoginTabContent(null, null, composer, 0, 3)
    } else {
      composer.skipToGroupEnd()
    }
  }, false)

  @JvmField
  var thirdLoginTabContent: ComposableLambdaImpl = a_2.c(513125406, { composer: Composer, changed: Int ->
    if ((changed and 11) != 2 || !composer.skipping) {
      val i = ComposerKt.l
      LoginTabContentKt.LoginTabContent(null, null, composer, 0, 3)
    } else {
      composer.skipToGroupEnd()
    }
  }, false)
}
