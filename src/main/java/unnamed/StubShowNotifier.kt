/*
 * Invokes the current onStubShow callback if a stub view state is present; both are read from
 * State at call time.
 */
package unnamed

import androidx.compose.runtime.State
import ru.renritec.player.plugin.renritec.tv.stub.presentation.StubViewModel.StubViewState

internal class StubShowNotifier(
    private val viewState: State<StubViewState?>,
    private val latestOnStubShow: State<() -> Unit>
) {

    suspend operator fun invoke() {
        if (viewState.value != null) {
            latestOnStubShow.value.invoke()
        }
    }
}
