package ru.renritec.rutubecore.ui.fragment.references

import androidx.compose.runtime.Composable
import ru.renritec.uikit.main.view.options.stubs.PreviewStubSettingsOptionsItems

/** Shared composable lambda instances of the references screen. */
@Suppress("ktlint")
internal object `ComposableSingletons$ReferencesScreenKt` {
  // Content filled with stub items and a no-op click handler
  val `lambda-1`: @Composable () -> Unit = {
    Content(PreviewStubSettingsOptionsItems.getPreviewStubClickableItems(), {})
  }
}
