package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ShutterVisibilityCollector(
    private val shutterViewModel: CollectorScope2,
    private val isInteractiveVisible: StateHolder<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The overlay is hidden only when the interactive view is visible. Otherwise this does
        // nothing.
        if (isInteractiveVisible.value) shutterViewModel.hideOverlay()
    }
}
