/*
 * Decides whether to open the rate-us dialog, and opens it at most once per instance.
 * updateRateUsConfig loads the config in the background on mainScope and caches it, together with
 * a lookup of its triggers by name. Later, showRateUsIfNeeded reads that cache and checks it
 * against the store flag, the player UI mode, the trigger use case and the geolocation use case,
 * all within a 5-second limit. The caller must assign the lateinit router, scope and events holder
 * before either method runs.
 */
package ru.renritec.common.rateus

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import ru.renritec.common.navigation.routers.CustomScreenRouter
import ru.renritec.common.rateus.presentation.RateUsDialogFragment
import ru.renritec.common.rateus.presentation.mapToUi
import ru.renritec.multiplatform.core.utils.logger.Logger
import ru.renritec.multiplatform.core.utils.logger.isDebug
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode

/**
 * Корневой класс для управления показом рейт апа.
 *
 * [isStoreAvailable] - находимся ли мы сейчас в разрешенном сторе.
 *
 * [updateRateUsConfig] - метод для обновления конфига рейт апа и карты его триггеров.
 *
 * [showRateUsIfNeeded] - метод, который проверяет условия показа и открывает окно оценки, если они выполнены.
 */
class RateUsVisibilityManager(
    private val rateUsConfigDataSource: RateUsConfigDataSource,
    private val isRateUsTriggersPassedUseCase: IsRateUsTriggersPassedUseCase,
    private val isGeolocationAvailableUseCase: IsGeolocationAvailableUseCase,
) {

    /**
     * Both fields stay null until the coroutine started by updateRateUsConfig finishes, and a null
     * config counts as disabled.
     */
    var rateUsConfig: RateUsConfig? = null
    var triggers: Map<TriggerName, TriggerConfig>? = null

    var isStoreAvailable = false

    lateinit var customScreenRouter: CustomScreenRouter

    lateinit var mainScope: CoroutineScope

    lateinit var renritecPlayerEventsHolder: RenritecPlayerEventsHolder

    /**
     * Once this is true, no later call on this instance shows the dialog again.
     */
    var isRateUsWasShown = false

    suspend fun showRateUsIfNeeded() {
        // withTimeoutOrNull gives null once 5000 ms pass, and the elvis branch below then handles
        // that case.
        withTimeoutOrNull(5000) {
            if (isDebug()) {
                Napier.log(Logger.LogLevel.DEBUG.napierLogLevel, tag = "RateUs", message = "Проверяем условия показа окна оценки")
            }

            // Returns true only when the player UI mode equals Hidden, and it rereads the current
            // value on each call.
            fun isPlayerFullscreen() = renritecPlayerEventsHolder.playerUiMode.value == PlayerUiMode.Hidden

            // Конфиг читается один раз до проверки триггеров
            val config = rateUsConfig
            // Copying the config to a local lets it be smart-cast for mapToUi, and the check and
            // the dialog both use one snapshot even if the field is replaced. The conditions
            // short-circuit from left to right, and the player mode is checked again after the use
            // cases have run.
            if (isStoreAvailable
                && isPlayerFullscreen()
                && config != null && config.isEnabled
                && isRateUsTriggersPassedUseCase(triggers)
                && isGeolocationAvailableUseCase()
                && isPlayerFullscreen()
                && isRateUsWasShown.not()
            ) {
                // The flag is set before routing, so a call that overlaps this one cannot open a
                // second dialog.
                isRateUsWasShown = true
                customScreenRouter.toCustomScreen(RateUsDialogFragment.newInstance(config.mapToUi()))
            } else {
                if (isDebug()) {
                    Napier.log(
                        Logger.LogLevel.DEBUG.napierLogLevel,
                        tag = "RateUs",
                        message = """
                    Не показываем окно оценки, т.к. не выполнено одно или несколько условий
                    Приложение установлено из разрешенного стора: $isStoreAvailable
                    Плеер находится в разрешенном состоянии: ${isPlayerFullscreen()}
                    Конфиг включен: ${config != null && config.isEnabled}
                    Окно оценки уже было показано: $isRateUsWasShown
                """.trimIndent()
                    )
                }
            }
        } ?: run {
            if (isDebug()) {
                Napier.log(
                    Logger.LogLevel.DEBUG.napierLogLevel,
                    tag = "RateUs",
                    message = "Окно оценки не показалось, т.к. таймаут проверки условий показа закончился"
                )
            }
            // The timeout reaches the caller as an exception rather than as a normal return.
            throw NullPointerException()
        }
    }

    fun updateRateUsConfig() {
        // This returns at once, so a show call made before the fetch completes still sees the old
        // or null values.
        mainScope.launch {
            rateUsConfig = rateUsConfigDataSource.getConfig()
            // associateBy keys each trigger config by its trigger name, so with duplicate names
            // the last one wins, and a null config or requirement yields null triggers.
            triggers = rateUsConfig?.requirements?.triggers?.associateBy { it.trigger }
            if (isDebug()) {
                Napier.log(Logger.LogLevel.DEBUG.napierLogLevel, tag = "RateUs", message = "Получили конфиг $rateUsConfig")
            }
        }
    }
}
