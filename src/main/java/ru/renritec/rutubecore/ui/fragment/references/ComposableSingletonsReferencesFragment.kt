/*
 * Keeps two reusable composable lambdas: one draws the references screen, the other runs that same
 * lambda inside the day-night theme.
 */
package ru.renritec.rutubecore.ui.fragment.references

import androidx.compose.runtime.Composable
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

/** Shared composable lambda instances of the references fragment. */
@Suppress("ktlint")
internal object `ComposableSingletons$ReferencesFragmentKt` {
  val `lambda-1`: @Composable () -> Unit = {
    ReferencesScreen()
  }

  /**
   * Invokes the stored lambda-1 instead of calling ReferencesScreen again.
   */
  val `lambda-2`: @Composable () -> Unit = {
    RenritecThemeDayNight { `lambda-1`() }
  }
}
