/*
 * Hides the shutter only if the interactive element is visible, reading the State value at the
 * moment of invocation.
 */
package unnamed

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.ui.shutter.common.viewmodel.ShutterViewModel

internal class ShutterVisibilityCollector(
    private val shutterViewModel: ShutterViewModel,
    private val isInteractiveVisible: State<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (isInteractiveVisible.value) shutterViewModel.hide()
    }
}
