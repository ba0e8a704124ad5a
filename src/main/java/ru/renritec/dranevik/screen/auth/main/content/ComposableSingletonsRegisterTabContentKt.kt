/*
 * Holds three composable lambdas, each created once and kept in a mutable JVM field, that draw
 * RegisterTabContent with both leading arguments null. Each body either calls RegisterTabContent
 * with the current composer or skips to the end of its group.
 */
package ru.renritec.dranevik.screen.auth.main.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2

// Shared composable lambdas that draw the register tab with default arguments.
object ComposableSingletonsRegisterTabContentKt {
  @JvmField
  var firstRegisterTabContent: ComposableLambdaImpl = a_2.c(-441126730, { composer: Composer, changed: Int ->
    if ((changed and 11) != 2 || !composer.skipping) {
      val i = ComposerKt.l
      RegisterTabContentKt.RegisterTabContent(null, null, composer, 0, 3)
    } else {
      composer.skipToGroupEnd()
    }
  }, false)

  @JvmField
  var secondRegisterTabContent: ComposableLambdaImpl = a_2.c(-1169258680, { composer: Composer, changed: Int ->
    if ((changed and 11) != 2 || !composer.skipping) {
      val i = ComposerKt.l
      RegisterTabContentKt.RegisterTabContent(null, null, composer, 0, 3)
    } else {
      composer.skipToGroupEnd()
    }
  }, false)

  /**
   * Identical to the other two lambdas here apart from the integer given to a_2.c.
   */
  @JvmField
  var thirdRegisterTabContent: ComposableLambdaImpl = a_2.c(-1937086084, { composer: Composer, changed: Int ->
    if ((changed and 11) != 2 || !composer.skipping) {
      val i = ComposerKt.l
      RegisterTabContentKt.RegisterTabContent(null, null, composer, 0, 3)
    } else {
      composer.skipToGroupEnd()
    }
  }, false)
}
