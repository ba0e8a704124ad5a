// The playback manager's hook for playback cut off by the app going to the background; written from its one caller (RenritecBackgroundPlaybackManager's ON_STOP handling).
package interactors

import ru.renritec.player.plugin.renritec.backgroundplayback.presentation.RenritecBackgroundPlaybackManager

/**
 * Called once per stop that cut off playing content, after the player was paused and locked.
 * The caller already does the pause, the lock, the shown-state reset and the notice, and it shows
 * nothing more to do here, so this hook is empty.
 */
internal fun RenritecBackgroundPlaybackManager.onBackgroundPlaybackInterrupted() = Unit
