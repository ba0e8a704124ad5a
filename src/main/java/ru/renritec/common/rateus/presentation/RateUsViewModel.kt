/*
 * Runs a rate-us dialog as a small state machine published through a StateFlow, with one-off UI
 * events such as Dismiss sent through a SharedFlow. The dialog starts in Initial, where the user
 * picks a rating. The action button then moves it to Positive or Negative by comparing that rating
 * with a configured threshold. Negative lets the user pick categories and write a comment. Sending
 * either redirects to a store or shows a thanks popup, and then dismisses the dialog. Every path
 * records a timestamp and action in the cooldown repository, starting as soon as the view model is
 * created.
 */
package ru.renritec.common.rateus.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.common.rateus.CooldownAction
import ru.renritec.common.rateus.R
import ru.renritec.common.rateus.RateUsCooldownTimeRepository
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.navigation.LinkRouter

class RateUsViewModel(
    private val rateUsConfig: RateUsConfigUi,
    private val rateUsCooldownTimeRepository: RateUsCooldownTimeRepository,
    private val rateUsAnalyticsTracker: RateUsAnalyticsTracker,
    private val linkRouter: LinkRouter,
    private val popupNotificationManager: PopupNotificationManager,
    private val resourcesProvider: ResourcesProvider,
    private val applicationId: String,
    private val storeMark: String,
): ViewModel() {

    /**
     * Texts and images come from the initial screen config; rate stays null and the button stays
     * inactive until onRateChange sets a rating.
     */
    private val stateInternal: MutableStateFlow<RateUsState> = MutableStateFlow(
        RateUsState.Initial(
            rate = null,
            isActionButtonActive = false,
            title = rateUsConfig.initialScreenConfig.title,
            subtitle = rateUsConfig.initialScreenConfig.subtitle,
            imageUrlDay = rateUsConfig.initialScreenConfig.imageUrlDay,
            imageUrlNight = rateUsConfig.initialScreenConfig.imageUrlNight,
            actionButtonText = rateUsConfig.initialScreenConfig.actionButtonText,
        )
    )

    val state: StateFlow<RateUsState> = stateInternal.asStateFlow()

    private val eventInternal = MutableSharedFlow<RateUsEvent>()

    val event: SharedFlow<RateUsEvent> = eventInternal.asSharedFlow()

    init {
        // Фиксируем показ окна в кулдауне
        viewModelScope.launch {
            // Each creation of the view model counts as one show and records an IGNORE timestamp,
            // so a dialog left without any action still feeds the cooldown.
            rateUsCooldownTimeRepository.incrementShowCount()
            rateUsCooldownTimeRepository.saveLastAction(System.currentTimeMillis(), CooldownAction.IGNORE)
        }
    }

    fun onRateChange(
        rate: Int,
    ) {
        // Проверяем, что действие возможно только в текущем состоянии
        val curState = stateInternal.value as? RateUsState.Initial ?: return
        // The new value is built from the Initial snapshot read above; any rating enables the
        // action button.
        stateInternal.updateAndGet {
            curState.copy(
                rate = rate,
                isActionButtonActive = true
            )
        }
    }

    fun onRateUsButtonClick(): Job = viewModelScope.launch {
        val state = stateInternal.value as? RateUsState.Initial ?: return@launch

        // With minRatingForStoreRedirect = 4, a rate of 4 gives Positive and a rate of 3 gives
        // Negative; a null rate returns without changing anything.
        val nextState = state.rate?.let { rate ->
            if (rate >= rateUsConfig.initialScreenConfig.minRatingForStoreRedirect) {
                RateUsState.Positive(rate, rateUsConfig.positiveFeedbackConfig)
            } else {
                RateUsState.Negative(rate, rateUsConfig.negativeFeedbackConfig)
            }
        } ?: return@launch

        stateInternal.value = nextState
        // Analytics receives the state that has just been published, so it sees which branch was
        // chosen.
        rateUsAnalyticsTracker.onRateUsButtonClick(nextState)
    }

    fun onCloseClick(): Job = viewModelScope.launch {
        // The cooldown record is written before Dismiss is emitted, so the UI closes only after
        // the save has finished.
        onDismissByUser()
        eventInternal.emit(RateUsEvent.Dismiss)
    }

    fun onCategoryClick(
        category: RateUsState.Negative.Category,
    ) {
        // Проверяем, что действие возможно только в текущем состоянии
        val curState = stateInternal.value as? RateUsState.Negative ?: return
        // Переключаем новое состояние выбранных категорий
        val nextState = curState.copy(
            categories = curState.toggleCategorySelection(category)
        )
        // Проверяем, что количество выбранных категорий не превышает допустимое
        val selectedCount = nextState.categories.count { it.isSelected }
        // A toggle that would go over the limit is dropped entirely; with a maximum of 3 and 3
        // already selected, a fourth is ignored, while deselecting still works because the count
        // falls.
        if (selectedCount > rateUsConfig.negativeFeedbackConfig.maxSelectedCategories) return
        stateInternal.value = nextState
    }

    /**
     * Input is cut to maxCommentSymbols; with a maximum of 500, a 520-character text keeps its
     * first 500 characters and the counter shows "500/500".
     */
    fun onFeedbackCommentChange(
        text: String,
    ) {
        // Проверяем, что действие возможно только в текущем состоянии
        val curState = stateInternal.value as? RateUsState.Negative ?: return

        // Берем максимальное допустимое значение
        val maxChars = rateUsConfig.negativeFeedbackConfig.maxCommentSymbols
        // Обрезаем входной текст до максимально допустимого
        val croppedText = text.take(maxChars)
        // Создаем новое состояние с обновлённым текстом и его длиной
        stateInternal.value = curState.copy(
            feedback = croppedText,
            counter = "${croppedText.length}/$maxChars"
        )
    }

    /**
     * Analytics is told about the send for any state, and Dismiss is emitted after the branch in
     * every case, Initial included.
     */
    fun onSendClick(): Job = viewModelScope.launch {
        // Записываем в аналитику действие отправки
        rateUsAnalyticsTracker.onSendFeedbackClick(stateInternal.value)
        // Время отправки оценки
        val timestamp = System.currentTimeMillis()
        when (stateInternal.value) {
            // Нельзя отправить в текущем состоянии
            is RateUsState.Initial -> {}
            is RateUsState.Positive -> {
                // Переносим пользователя вне приложения

                // Записываем время обработки пользователя
                rateUsCooldownTimeRepository.saveLastAction(timestamp, CooldownAction.IGNORE)
                // The store mark picks the destination. HUAWEI is handed to the UI as an event
                // carrying the application id, and the UI reports a failure back through
                // openAppGalleryFailed. Unknown marks get the thanks popup instead of a redirect.
                when (storeMark) {
                    "RUSTORE" -> linkRouter.toLink("https://apps.rustore.ru/app/$applicationId")
                    "HUAWEI" -> eventInternal.emit(RateUsEvent.OpenAppGallery(applicationId))
                    "GOOGLE" -> linkRouter.toLink("https://play.google.com/store/apps/details?id=rtb.mobile.android")
                    // Любые другие
                    else -> showThanksPopup()
                }
            }
            is RateUsState.Negative -> {
                // Отправляем оценку без перехода в стор
                // Уведомление, что оценка была отправлена
                showThanksPopup()
                // Записываем время отправки пользователь
                rateUsCooldownTimeRepository.saveLastAction(timestamp, CooldownAction.IGNORE)
            }
        }
        // Закрываем окно событием
        eventInternal.emit(RateUsEvent.Dismiss)
    }

    fun openAppGalleryFailed() {
        // Only analytics is touched here; state and cooldown stay as they are.
        rateUsAnalyticsTracker.onOpenAppGalleryFailed()
    }

    /**
     * NonCancellable lets the save complete even if viewModelScope is cancelled while the dialog
     * closes; being suspend, the caller waits for the write.
     */
    suspend fun onDismissByUser() {
        // Запись не должна прерываться при закрытии окна
        withContext(NonCancellable) {
            // Every state currently maps to IGNORE.
            val action = when (stateInternal.value) {
                is RateUsState.Initial -> CooldownAction.IGNORE
                is RateUsState.Negative -> CooldownAction.IGNORE
                is RateUsState.Positive -> CooldownAction.IGNORE
            }
            rateUsCooldownTimeRepository.saveLastAction(System.currentTimeMillis(), action)
        }
    }

    fun showThanksPopup() {
        // Shared by the Negative send and by Positive with an unrecognised store mark; the text is
        // a localized resource shown as a popup notification.
        val thanksPopup = resourcesProvider.getString(R.string.rate_us_thanks_for_feedback)
        popupNotificationManager.showNotification(thanksPopup)
    }
}
