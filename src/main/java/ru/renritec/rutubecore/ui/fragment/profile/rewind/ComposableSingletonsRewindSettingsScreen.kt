package ru.renritec.rutubecore.ui.fragment.profile.rewind

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.rutubecore.utils.Constants
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

/** Shared composable lambda instances of the rewind settings screen. */
@Suppress("ktlint")
internal object `ComposableSingletons$RewindSettingsScreenKt` {
  // Bottom sheet with every fast forward step, 10 seconds checked
  val `lambda-1`: @Composable () -> Unit = {
    BottomSheetContent(
      Constants.FAST_FORWARD_SECONDS.map {
        // Each step becomes a checkable option labelled with its number; only the step equal to 10
        // is checked, and clicking does nothing.
        SecondsVariant(
          it,
          SettingsOptionsItem.CheckableItem(
            it.toString(),
            true,
            10 == it,
            {}
          )
        )
      }.toImmutableList()
    )
  }
}
