package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReloadSequenceLambda(private val viewModel: SequenceViewModel) {

    // Сначала фоновая часть на IO, затем часть на главном потоке.
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            BackgroundReloadLambda(viewModel).invoke()
        }
        // This starts only after the IO block has returned. Main.immediate skips redispatch when
        // already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            MainReloadLambda(viewModel).invoke()
        }
    }
}
