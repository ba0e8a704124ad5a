/*
 * Turns autoplay-mode updates from the next-video listener into a Flow. Each call launches a
 * coroutine on the default dispatcher that emits only the auto flag.
 */
package ru.renritec.rutubecore.provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.AutoPlayProvider
import ru.renritec.rutubecore.manager.nextvideo.NextVideoListener

class AutoPlayProviderImpl : AutoPlayProvider, NextVideoListener {
    private val internalCoroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * Has no replay or buffer, so emit waits until collectors take the value, and a value emitted
     * with no collector is dropped.
     */
    private val internalFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    override val flow: Flow<Boolean> = internalFlow.asSharedFlow()

    override fun setNextVideoMode(auto: Boolean, commentMode: Boolean, isPlayerVisible: Boolean) {
        internalCoroutineScope.launch {
            internalFlow.emit(auto)
        }
    }
}
