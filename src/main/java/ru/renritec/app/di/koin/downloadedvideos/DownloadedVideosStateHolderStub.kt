package ru.renritec.app.di.koin.downloadedvideos

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.common.downloadedvideos.api.DownloadedVideosStateHolder

/**
 * Collectors never see a change, because nobody holds a reference to emit into.
 */
class DownloadedVideosStateHolderStub : DownloadedVideosStateHolder {
    // Each access yields a fresh flow that always holds false
    override val downloadedScreenResumed: StateFlow<Boolean>
        get() = MutableStateFlow(false)

    // Nothing is downloaded here, so this too always holds false
    override val currentHasDownloadedVideosState: StateFlow<Boolean>
        get() = MutableStateFlow(false)
}
