package ru.renritec.common.rateus

import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.multiplatform.core.utils.logger.Logger
import ru.renritec.multiplatform.core.utils.logger.isDebug

class RateUsTriggersMemoryDataSource() {

    /**
     * Kept only in memory, so the count starts at zero for each new instance.
     */
    var likeVideoCount: Int = 0

    /** Taps that may lead to the rate-us request (the description's share button counts its taps here). */
    var triggerCount: Int = 0

    /** The last action that may lead to the rate-us request (the description's Top button sets its rating). */
    var currentTrigger: RateUsTrigger? = null
        private set

    fun setCurrentTrigger(trigger: RateUsTrigger) {
        currentTrigger = trigger
    }

    fun onLikeVideo() {
        if (isDebug()) {
            Napier.log(Logger.LogLevel.DEBUG.napierLogLevel, "RateUs", message = "Лайк успешно поставлен")
        }
        likeVideoCount += 1;
    }

    companion object {
        /** Raised when the rate-us request should be shown (one flag for every holder). */
        val isShowRateUs = MutableStateFlow(false)
    }
}
