/*
 * Requests text for the QR data from the repository and stores it as the title.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TitleStateUpdater(
    private val viewModel: QrPayViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The repository is cast to QrPayRepositoryImpl to reach requestFreeze.
        val recognizedText = (viewModel.repository as QrPayRepositoryImpl).requestFreeze(
            viewModel.qrData,
        ).orEmpty()

        viewModel.setState(
            state = viewModel.currentState().copy(
                title = truncateWithEllipsis(164, recognizedText),
            ),
        )
    }
}
