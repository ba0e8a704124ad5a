/*
 * Ignores its argument and launches UpdateFlagCoroutine for the owner's playlist id in the view
 * model's scope, doing nothing when that id is null.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchUrlLoadContinuation(
    private val owner: PlaylistViewModel,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(@Suppress("UNUSED_PARAMETER") token: Any?) {
        val owner = owner

        val playlistId = owner.playlistId ?: return

        owner.viewModelScope.launch(block = UpdateFlagCoroutine(owner, playlistId))
    }
}
