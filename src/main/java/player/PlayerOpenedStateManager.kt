package player

import android.content.Context
import android.view.View
import androidx.core.view.updatePadding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.app.R
import ru.renritec.player.main.PlayerController

/**
 * Makes room for the open player below a screen's content (written from the tabs screen's calls): a
 * registered view gets the minimized player's height added to the bottom padding it had when it
 * was registered while the player is in mini mode, and loses it again when the player leaves mini
 * mode. Unregistering stops following the player.
 */
class PlayerOpenedStateManager(
    private val context: Context,
    private val playerController: PlayerController,
    private val scope: CoroutineScope,
) {

    private val registered = HashMap<View, Job>()

    fun register(view: View) {
        unregister(view)
        val bottomPadding = view.paddingBottom
        val playerHeight = context.resources.getDimensionPixelSize(R.dimen.player_minimized_height)
        registered[view] = playerController.isMiniMode
            .distinctUntilChanged()
            .onEach { isMini ->
                view.updatePadding(bottom = if (isMini) bottomPadding + playerHeight else bottomPadding)
            }
            .launchIn(scope)
    }

    fun unregister(view: View) {
        registered.remove(view)?.cancel()
    }
}
