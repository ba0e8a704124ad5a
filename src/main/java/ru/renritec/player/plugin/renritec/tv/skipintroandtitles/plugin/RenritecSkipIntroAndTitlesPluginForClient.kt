package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.plugin

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.update
import ru.renritec.adsdk.AdSdk
import ru.renritec.common.navigation.args.PlayerScreenArgs
import ru.renritec.common.navigation.routers.PlayerRouter
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.skipintroandtitles.Annotation
import ru.renritec.multiplatform.shared.skipintroandtitles.AnnotationType
import ru.renritec.multiplatform.shared.skipintroandtitles.SkipIntroAndTitlesRepository
import ru.renritec.multiplatform.shared.skipintroandtitles.Strategy
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getPlayOptions
import ru.renritec.player.playoptionsprovider.mapper.isLiveStream
import ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics.SkipIntroAndTitlesAnalyticsTracker

/**
 * Client-side plugin that shows paired "skip" buttons for intro and titles. It exposes the buttons
 * as a StateFlow, drives them from playback position, and runs their actions on click or
 * auto-trigger.
 */
internal class RenritecSkipIntroAndTitlesPluginForClient(
    private val repository: SkipIntroAndTitlesRepository,
    private val authorizationManager: AuthorizationManager,
    private val analyticsTracker: SkipIntroAndTitlesAnalyticsTracker,
    private val playerRouter: PlayerRouter,
) : MediaSessionPlayerClientPlugin(), Player.Listener {
    private val viewState = MutableStateFlow(SkipIntroAndTitlesState.defaultState)
    private var playerProgressJob: Job? = null
    private val pluginScope = CoroutineScope(Dispatchers.IO)
    private var loadingJob: Job? = null
    private val curAnnotations = mutableListOf<Annotation>()
    private var playOptions: PlayOptions.Video? = null
    /**
     * List order sets priority: when both types match the same position, SKIP_INTRO is shown.
     */
    private val supportedButtonTypes = listOf(
        AnnotationType.SKIP_INTRO,
        AnnotationType.SKIP_TITLES
    )

    init {
        handleAuthorizationState()
        handleAdWillStartButtonState()
    }

    companion object {
        private const val INTERVAL_PROGRESS_CHECK_MS = 1000L
        /**
         * One HIDE button plus one action button (seek, switch video or pop-up); a type is shown
         * only when it has exactly this many annotations.
         */
        private const val MAX_BUTTONS = 2
    }

    /**
     * Метод для наблюдения за состоянием плагина
     *
     * @return StateFlow с текущим состоянием плагина
     */
    fun observeState(): StateFlow<SkipIntroAndTitlesState> = viewState.asStateFlow()

    /** Инициализация плагина с подпиской на события плеера */
    override fun onInit(player: MediaSessionPlayer) {
        // Registers for onMediaItemTransition, which starts annotation loading for every new
        // track.
        player.addListener(this)
    }

    /** События при появлении нового трека. Пример: закончился предыдущий трек или переключение через таймлайн */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        loadAnnotationsIfNeed(mediaItem, false)
    }

    /**
     * Загрузка аннотаций (кнопки "Пропустить") для видео
     *
     * Запрос аннотаций запускается при старте трека.
     *
     * @param mediaItem текущий медиа-элемент
     * @param isAfterAuth флаг авторизации для восстановления состояния
     */
    private fun loadAnnotationsIfNeed(mediaItem: MediaItem?, isAfterAuth: Boolean) {
        // Reset runs before the null check, so a transition to no item still cancels the previous
        // load and progress tracking and hides the buttons.
        resetState(isAfterAuth)

        if (mediaItem == null) return

        loadingJob = pluginScope.launch {
            // Non-video items are ignored. playOptions is stored before the live check, so a live
            // stream keeps playOptions but never gets annotations.
            val playOptions = mediaItem.getPlayOptions() as? PlayOptions.Video ?: return@launch
            this@RenritecSkipIntroAndTitlesPluginForClient.playOptions = playOptions

            if (playOptions.isLiveStream) return@launch

            repository.getSkipIntroAndTitlesAnnotations(
                playOptions.videoId,
                playOptions.author.id
            ).onSuccess { annotations ->
                if (annotations.isNotEmpty()) {
                    curAnnotations.clear()
                    curAnnotations.addAll(annotations)
                    handlePlayerProgress()
                }
            }
        }
    }

    /**
     * Обработка нажатия кнопки [Strategy.HIDE]
     *
     * Скрывает текущую кнопку пропуска
     *
     * @param isAutoTriggered true, если действие выполнено автоматически.
     */
    fun onSeeClick(isAutoTriggered: Boolean = false) {
        handleButtonClick(isAutoTriggered, targetStrategies = arrayOf(Strategy.HIDE))
    }

    /**
     * Отслеживание прогресса воспроизведения для обновления видимости кнопок в соответствии с временными рамками аннотаций
     *
     * Видимость кнопок синхронизирована с таймлайном плеера и регулируется правилами в [updateButtonsVisibility].
     *
     * Жизненный цикл: активен с момента загрузки аннотаций трека, отключается при сбросе состояния
     */
    private fun handlePlayerProgress() {
        // Position is read on Main because the player is accessed there. Repeated positions are
        // dropped and checks run at most once per second. The second flowOn moves
        // distinctUntilChanged, sample and updateButtonsVisibility onto Default.
        playerProgressJob = player.progressStateChanged
            .map { player.currentPosition }
            .flowOn(Dispatchers.Main)
            .distinctUntilChanged()
            .sample(INTERVAL_PROGRESS_CHECK_MS)
            .onEach { progressMs -> updateButtonsVisibility(playerPositionMs = progressMs) }
            .flowOn(Dispatchers.Default)
            .launchIn(pluginScope)
    }

    /**
     * Обработка нажатия кнопки пропуска [Strategy.SWITCH_VIDEO] [Strategy.SEEK_EXACTLY] [Strategy.OPEN_POP_UP]
     *
     * @param isAutoTriggered true, если действие выполнено автоматически.
     */
    fun onSkipClick(isAutoTriggered: Boolean = false) {
        handleButtonClick(
            isAutoTriggered,
            targetStrategies = arrayOf(
                Strategy.SWITCH_VIDEO,
                Strategy.SEEK_EXACTLY,
                Strategy.OPEN_POP_UP
            )
        )
    }

    /**
     * Прерывание автоматической реакции на аннотации.
     * Используется, когда пользователь взаимодействует с кнопками (перемотка или показа surface)
     */
    fun abortAutoTrigger() {
        // Only the first abort changes state. The flag returns to false when no button group is
        // visible.
        if (!viewState.value.autoTriggerAborted) {
            viewState.update { it.copy(autoTriggerAborted = true) }
        }
    }

    /** Отслеживание состояния авторизации пользователя */
    private fun handleAuthorizationState() {
        authorizationManager.authorizedUser
            .drop(1) // Пропускаем начальное значение
            .onEach { user ->
                if (user == null) {
                    repository.clearFeatureUseCount()
                } else {
                    // The current item is read on Main, like every other player access here.
                    val currentMediaItem = withContext(Dispatchers.Main) { player.currentMediaItem }

                    loadAnnotationsIfNeed(currentMediaItem, isAfterAuth = true)
                }
            }
            .launchIn(pluginScope)
    }

    /**
     * Обновление видимости кнопок в зависимости от текущей позиции таймлайна и типов аннотаций
     *
     * Правило:
     * - Кнопки показываются, только если для типа есть ровно две аннотации, тип ещё не обработан
     *   и позиция попадает в интервалы показа обеих
     * - Если подходят несколько типов, показывается первый из [supportedButtonTypes]
     *
     * @param playerPositionMs текущая позиция воспроизведения в миллисекундах
     */
    private fun updateButtonsVisibility(playerPositionMs: Long) {
        val state = viewState.value

        // Works on a copy so the processed set is written once, in the single viewState update at
        // the end.
        val processedAnnotationTypes = state.processedAnnotationTypes.toMutableSet()
        val decisionsMap = curAnnotations
            .filter { it.annotationType in supportedButtonTypes }
            .groupBy { it.annotationType }

        // Сбрасываем обработанные типы, для которых позиция вышла из интервала показа
        supportedButtonTypes.forEach { type ->
            val annotations = decisionsMap[type].orEmpty()
            val (hideAnnotation, skipAnnotation) = findButtonsForStrategies(annotations)

            // Удаляем тип аннотации, если позиция не соответствует
            if (!isTimelineHitsButtons(
                    playerPositionMs,
                    hideAnnotation,
                    skipAnnotation,
                )
            ) {
                // A type leaves the processed set once the position is outside its show interval.
                // Example: intro shown 0..30000, hidden at 10000; at 31000 the type is cleared, so
                // seeking back to 5000 shows it again.
                processedAnnotationTypes.remove(type)
            }
        }

        // Поиск подходящей группы аннотаций, соответствующей текущей позиции
        val isValidAnnotation = supportedButtonTypes.firstNotNullOfOrNull { type ->
            val annotations = decisionsMap[type].orEmpty()
            val (hideAnnotation, skipAnnotation) = findButtonsForStrategies(annotations)

            // A type with one or three annotations is never shown, even if the position matches.
            if (annotations.size == MAX_BUTTONS && type !in processedAnnotationTypes &&
                isTimelineHitsButtons(playerPositionMs, hideAnnotation, skipAnnotation)
            ) {
                Triple(type, hideAnnotation, skipAnnotation)
            } else null
        }

        // Если найдена подходящая группа (кнопки для 2ух стратегий), отображаем её
        if (isValidAnnotation != null) {
            // Left is the HIDE annotation, right is the action annotation, as returned by
            // findButtonsForStrategies.
            val (annotationType, firstAnnotation, secondAnnotation) = isValidAnnotation

            // The show event is sent only when the group becomes visible or switches type, not on
            // every progress tick.
            if (!state.isVisible ||
                state.activeAnnotationType != annotationType
            ) {
                sendAnalyticsShowEvent(annotationType, curAnnotations)
            }

            viewState.update {
                it.copy(
                    isVisible = true,
                    leftButtonText = firstAnnotation?.params?.text.orEmpty(),
                    rightButtonText = secondAnnotation?.params?.text.orEmpty(),
                    processedAnnotationTypes = processedAnnotationTypes,
                    activeAnnotationType = annotationType,
                    leftButtonAutoTrigger = firstAnnotation?.isHasTrigger() == true,
                    leftButtonAutoTriggerDuration = firstAnnotation?.params?.progress?.durationMs ?: 0,
                    rightButtonAutoTrigger = secondAnnotation?.isHasTrigger() == true,
                    rightButtonAutoTriggerDuration = secondAnnotation?.params?.progress?.durationMs ?: 0
                )
            }
        } else {
            viewState.update {
                it.copy(
                    isVisible = false,
                    activeAnnotationType = null,
                    autoTriggerAborted = false,
                    processedAnnotationTypes = processedAnnotationTypes
                )
            }
        }
    }

    /**
     * Пометка типа аннотации как обработанного
     *
     * @param type тип аннотации для пометки
     */
    private fun markTypeAsProcessed(type: AnnotationType) {
        viewState.update {
            it.copy(
                isVisible = false,
                processedAnnotationTypes = it.processedAnnotationTypes + type
            )
        }
    }

    /**
     * Сброс состояния плагина
     *
     * @param isAfterAuth флаг авторизации пользователя, который исключает очистку аналитики состояние пользователя
     */
    private fun resetState(isAfterAuth: Boolean) {
        playerProgressJob?.cancel()
        playerProgressJob = null
        loadingJob?.cancel()
        loadingJob = null
        playOptions = null
        curAnnotations.clear()
        if (!isAfterAuth) analyticsTracker.resetState()

        // The ad button flag comes from a separate flow, so it survives the reset.
        viewState.update { SkipIntroAndTitlesState.defaultState.copy(isAdWillStartButtonVisible = it.isAdWillStartButtonVisible) }
    }

    /**
     * Обработка нажатия кнопки
     *
     * @param isAutoTriggered флаг автоматического запуска
     * @param targetStrategies целевые стратегии
     */
    private fun handleButtonClick(
        isAutoTriggered: Boolean,
        vararg targetStrategies: Strategy
    ) {
        // Runs on Main because it reads the position and may seek.
        pluginScope.launch(Dispatchers.Main) {
            val playerPosition = player.currentPosition
            // A missing show bound counts as 0, so an annotation with no interval matches only at
            // position 0. The first match in load order wins.
            val annotation = curAnnotations.firstOrNull { annotation ->
                annotation.params?.onClick?.strategy in targetStrategies &&
                        playerPosition in
                        ((annotation.params?.show?.startPositionMs ?: 0)..(annotation.params?.show?.endPositionMs
                            ?: 0))
            } ?: return@launch

            val strategy = annotation.params?.onClick?.strategy ?: return@launch
            val annotationType = annotation.annotationType ?: return@launch
            executeStrategy(annotation, strategy, annotationType)

            // Click analytics is sent only when playOptions is set.
            playOptions?.let { playOptions ->
                val videoId = annotation.params?.onClick?.videoId.orEmpty()
                analyticsTracker.trackButtonClick(
                    annotationType,
                    strategy,
                    playOptions,
                    videoId,
                    isAutoTriggered
                )
            }
        }
    }

    /** Выполнение действия в зависимости от стратегии */
    private fun executeStrategy(
        annotation: Annotation,
        strategy: Strategy,
        annotationType: AnnotationType
    ) {
        when (strategy) {
            // The type stays hidden until the position leaves its interval (see
            // updateButtonsVisibility).
            Strategy.HIDE -> markTypeAsProcessed(annotationType)
            Strategy.SWITCH_VIDEO -> {
                // Without a target videoId the click does nothing, but analytics is still sent.
                val videoId = annotation.params?.onClick?.videoId ?: return
                playerRouter.toPlayerScreen(
                    args = PlayerScreenArgs(
                        videoId = videoId,
                        isSecure = true
                    )
                )
            }

            // Without a target position nothing happens: no seek, no count increase, and the
            // button stays visible.
            Strategy.SEEK_EXACTLY -> annotation.params?.onClick?.targetPositionMs
                ?.toLong()
                ?.let { targetMs ->
                    player.seekTo(targetMs)
                    repository.increaseFeatureUseCount()
                    markTypeAsProcessed(annotationType)
                }

            else -> {}
        }
    }

    private fun findButtonsForStrategies(
        annotations: List<Annotation>
    ): Pair<Annotation?, Annotation?> {
        // If several annotations share a strategy, the first in list order is used.
        val hideStrategy = annotations.find { it.params?.onClick?.strategy == Strategy.HIDE }
        val secondStrategy = annotations.find {
            it.params?.onClick?.strategy == Strategy.SEEK_EXACTLY ||
                    it.params?.onClick?.strategy == Strategy.OPEN_POP_UP ||
                    it.params?.onClick?.strategy == Strategy.SWITCH_VIDEO
        }
        return hideStrategy to secondStrategy
    }

    /**
     * True when the annotation's progress strategy is AUTO_TRIGGER, which marks the button for
     * automatic action after its duration.
     */
    private fun Annotation.isHasTrigger() = params?.progress?.strategy == Strategy.AUTO_TRIGGER

    /**
     * Проверяет, попадает ли текущая позиция в интервалы показа обеих аннотаций.
     *
     * @param currentPosition текущая позиция воспроизведения
     * @param firstAnnotation первая аннотация
     * @param secondAnnotation вторая аннотация
     * @return `true` если позиция попадает в интервалы обеих кнопок, иначе `false`
     */
    private fun isTimelineHitsButtons(
        currentPosition: Long,
        firstAnnotation: Annotation?,
        secondAnnotation: Annotation?
    ): Boolean {
        // Both buttons are required; a lone annotation never matches.
        if (firstAnnotation == null || secondAnnotation == null) return false

        val startFirst = firstAnnotation.params?.show?.startPositionMs ?: 0
        val endFirst = firstAnnotation.params?.show?.endPositionMs ?: 0
        val startSecond = secondAnnotation.params?.show?.startPositionMs ?: 0
        val endSecond = secondAnnotation.params?.show?.endPositionMs ?: 0

        // Visibility is the intersection of both inclusive intervals. Example: 5000..30000 and
        // 10000..25000 match only at 10000..25000.
        return currentPosition in startFirst..endFirst && currentPosition in startSecond..endSecond
    }

    private fun handleAdWillStartButtonState() {
        // The initial value is skipped. The "ad will start" button is visible while pending ad
        // info is non-null.
        AdSdk.ui.pendingAdInfoFlow
            .drop(1)
            .onEach { info ->
                viewState.update { it.copy(isAdWillStartButtonVisible = info != null) }
            }
            .launchIn(pluginScope)
    }

    /**
     * Sent only when playOptions is set; all current annotations are passed, not just the shown
     * pair.
     */
    private fun sendAnalyticsShowEvent(annotationType: AnnotationType, curAnnotations: List<Annotation>) {
        playOptions?.let { playOptions ->
            analyticsTracker.trackButtonShow(
                annotationType,
                playOptions,
                curAnnotations
            )
        }
    }
}
