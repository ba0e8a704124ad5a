/*
 * Runs the loading phase for one ad group: the constructor builds a private context (event bus,
 * sequential VAST loader, VAST holder and analytics manager), activate() collects FSM events from
 * that bus, and the first received ad VAST or the end of the loading chain decides which FsmAction
 * is sent back through transition. The state keeps a local AdPlaybackState copy, and for prerolls
 * it pushes every change to the player through updateAdPlaybackState. The context is owned here
 * until a success hands it to the next state inside the action. activate() and deactivate() may
 * alternate; deactivate() only cancels this state's coroutines and freezes the context, so a later
 * activate() can resume.
 */
package ru.renritec.adsdk.backend.adsloader.internal.state.impl

import ru.renritec.adsdk.common.util.AdPlaybackStateUtils.debugPrint
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils.hardResetGroup
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import ru.renritec.adsdk.backend.adsloader.internal.action.FsmAction
import ru.renritec.adsdk.backend.adsloader.internal.context.BaseContextDTO
import ru.renritec.adsdk.backend.adsloader.internal.eventbus.EventBus
import ru.renritec.adsdk.backend.adsloader.internal.internal.analytics.AdGroupAnalyticsManager
import ru.renritec.adsdk.backend.adsloader.internal.internal.event.FsmEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.loader.AdGroupVastSequentialLoader
import ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event.AdGroupVastLoaderCompletedEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event.AdGroupVastLoaderVastReceivedEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.vast.AdGroupVastHolder
import ru.renritec.adsdk.backend.adsloader.internal.internal.vast.event.AdGroupVastHolderVastReceivedEvent
import ru.renritec.adsdk.backend.adsloader.internal.state.FsmState
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.backend.service.vast.model.Vast
import ru.renritec.adsdk.common.clazz.lightweight.index.PlayerAdGroupIndex
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils
import ru.renritec.adsdk.common.util.asMs
import ru.renritec.adsdk.common.util.toMs
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

/**
 * detectPosition is compared with the player's content position only for postrolls; adGroup.start
 * is used for the wait time of every other non-preroll type.
 */
internal class LoadingAdGroupStateImpl(
    parentLogTag: String,
    private val videoId: String,
    private val ruleId: Int?,
    private val player: Player,
    private val detectPosition: Long,
    val adGroup: AdGroup,
    private val transition: (FsmAction) -> Unit, // колбэк запроса вызова перехода состояния у FSM
    videoAdPlaybackState: AdPlaybackState, // слепок для локального использования
    private val updateAdPlaybackState: (AdPlaybackState) -> Unit, // колбэк для обновления AdPlaybackState у исходного плеера
) : FsmState {
    /**
     * Adds the group start to the parent tag, so log lines from several loading states can be told
     * apart.
     */
    private val tag = "$parentLogTag(L[${adGroup.start}])"

    /**
     * Local copy that is replaced, never mutated, on each change; only preroll changes are sent
     * back to the player.
     */
    private var adPlaybackState = videoAdPlaybackState

    // Отдельный scope на жизнь этого состояния - при выходе из состояния просто отменяем coroutineScope
    private var scope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Non-null from init until a VAST is received, and restored when the success path has to go
     * back or fail.
     */
    private var context: BaseContextDTO? = null

    /**
     * The holder is sized by the number of ad breaks in the chain and listens only to the loader's
     * VAST-received events on the shared bus, while analytics listens to every FsmEvent on the
     * same bus.
     */
    fun createContext(): BaseContextDTO {
        val eventBus = EventBus(Dispatchers.Main.immediate, extraBufferCapacity = 10) // для получения событий от коллектора
        return BaseContextDTO(
            adGroup,
            eventBus,
            AdGroupVastSequentialLoader(ruleId, adGroup, eventBus, Dispatchers.Default),
            AdGroupVastHolder(
                adGroup,
                adGroup.adBreaksChain.size,
                eventBus._eventBus.filterIsInstance<AdGroupVastLoaderVastReceivedEvent>(),
                eventBus,
                Dispatchers.Main.immediate,
            ),
            AdGroupAnalyticsManager(
                videoId,
                ruleId,
                adGroup,
                eventBus._eventBus.filterIsInstance<FsmEvent>(),
                Dispatchers.IO,
            ),
        )
    }

    init {
        // The context is created and tagged with this state before activate() runs, so its pieces
        // share one bus from the start.
        context = createContext().apply {
            attachCurrentState(tag)
        }


        // For a common preroll the flex-roll group is reset to the chain size at once, so the
        // player knows how many ads to expect before any VAST has loaded.
        if (adGroup.adType == AdType.PREROLL_COMMON) {
            adPlaybackState = adPlaybackState.hardResetGroup(
                adGroupIndex = PlayerAdGroupIndex.FLEX_ROLL,
                adGroupSize = adGroup.adBreaksChain.size,
            )
            AdSdkLogger.v(
                tag,
                "init adPlaybackState = ${adPlaybackState.debugPrint()}"
            )
            // кастомная обработка - мы сразу установили количество breaks
            updateAdPlaybackState.invoke(adPlaybackState)
        }
    }

    /**
     * Активация нового состояния
     */
    override fun activate() {
        AdSdkLogger.d(tag, "activate")
        AdSdkLogger.v(tag, "context = $context")

        // Copies the field to a local so the null check and the later uses see the same object.
        val localContext = context
        if (localContext == null) {
            AdSdkLogger.e(tag, "критическая ошибка - нет контекста")
            // Если в контексте null - кривая разработка, что-то сломалось, но как-то надо переходить
            onFailLoading()
            return
        }
        // A loader that has already finished can no longer deliver a first VAST to this state, so
        // it is treated as a failed load instead of waiting forever.
        AdSdkLogger.v(tag, "isAllLoaded = ${localContext.adGroupVastLoader.isFinished}")
        // если даже лоадер все загрузил - авария внешняя
        if (
            localContext.adGroupVastLoader.isFinished
        ) {
            onFailLoading()
            return
        }
        // Collection starts before unFreeze(), so events released by the context are not missed;
        // with Main.immediate the launch runs at once when already on the main thread.
        scope.launch {
            localContext.localEventBus._eventBus
                .filterIsInstance<FsmEvent>() // говорим, что только евенты обрабатываем
                .collect {
                    // здесь уже ожидаем какие угодно события - реагируем только на нужные
                    onAdGroupVastLoaderEventReceived(it)
                }
        }
        localContext.apply {
           unFreeze()
        }
    }

    /**
     * Отключение состояния
     */
    override fun deactivate() {
        AdSdkLogger.d(tag, "deactivate")
        AdSdkLogger.v(
            tag,
            "context = $context, lastReceivedVastIndex = ${context?.adGroupVastLoader?.lastReceivedAdBreakIndex}",
        )
        // при каждом выходе из состояния отменяем все предыдущие
        scope.coroutineContext.cancelChildren()
        // замораживаем отложенные задачи
        context?.apply {
            // Only the coroutines are cancelled and the context is frozen, not dropped, so a later
            // activate() can resume with it.
            freeze()
        }
    }

    override fun toString(): String = "(LoadingAdGroupState[${adGroup.start}])"

    /**
     * Реакция на события загрузки VAST группы.
     */
    fun onAdGroupVastLoaderEventReceived(event: FsmEvent) {
        // Any other event type, or a VAST that is not an ad VAST, is ignored and loading goes on.
        when (event) {
            is AdGroupVastHolderVastReceivedEvent -> {
                when (event.vast) {
                    is Vast.AdVast -> {
                        onFirstSuccessVastReceived()
                    }

                    else -> {}
                }
            }

            // Завершение цепочки
            is AdGroupVastLoaderCompletedEvent -> {
                // A completed chain reaching this branch means no ad VAST came first, because the
                // success path stops collection.
                onFailLoading()
            }

            else -> {}
        }
    }

    /**
     * Не удалось загрузить пачку
     */
    fun onFailLoading() {
        // Only prerolls change the player's AdPlaybackState on failure; other types only ask the
        // FSM to move on.
        val isPreroll = adGroup.adType == AdType.PREROLL_COMMON
        AdSdkLogger.w(tag, "не смог загрузить группу isPreroll = $isPreroll")

        if (isPreroll) {
            // Marks the ad group at index 0 as skipped, then the new state is pushed to the
            // player.
            adPlaybackState = adPlaybackState.withSkippedAdGroup(0)
            AdSdkLogger.v(
                tag,
                "fail load preroll adPlaybackState = ${adPlaybackState.debugPrint()}"
            )
            // кастомная обработка - мы скипнули всю группу
            updateAdPlaybackState.invoke(adPlaybackState)
        }

        transition.invoke(
            FsmAction.FailLoadAdGroup(
                adGroup
            )
        )
    }

    /**
     * Used when a postroll VAST arrives while playback is still before the detect position.
     */
    private fun onExitPostRollWindow() {
        AdSdkLogger.w(tag, "ушли из зоны действия постролла")
        transition.invoke(
            FsmAction.ExitPostRollWaitingWindow
        )
    }

    /**
     * Первый удачно загруженный vast
     */
    fun onFirstSuccessVastReceived() {
        // Called from inside the collecting coroutine, so cancelChildren cancels that coroutine
        // too; the rest of this method still runs because it does not suspend.
        AdSdkLogger.d(tag, "получен первый успешный VAST")
        // останавливаем все бегущие скоупы
        scope.coroutineContext.cancelChildren()

        // контекст более не нужен
        val localContext = context
        if (localContext == null) {
            AdSdkLogger.e(tag, "критическая ошибка - нет контекста")
            // Если в контексте null - кривая разработка, что-то сломалось, но как-то надо переходить
            onFailLoading()
            return
        }
        // Clearing the field hands ownership of the context to the next state carried in the
        // action.
        context = null

        // Read once so the postroll check and the wait time use the same position.
        val playbackPosition = player.contentPosition
        when (adGroup.adType) {
            // A preroll waits zero milliseconds and starts without the notice.
            AdType.PREROLL_COMMON -> {
                AdSdkLogger.d(tag, "преролл - сразу без плашки")
                transition.invoke(
                    FsmAction.AwaitAdGroup(
                        localContext,
                        0L,
                    ),
                )
            }
            AdType.POSTROLL_COMMON -> {
                val expectedDetectPosition = detectPosition
                // если еще не пересекли границу - возвращаемся в исходное состояние
                if (playbackPosition < expectedDetectPosition) {
                    // The context is put back before leaving the postroll window, since no action
                    // takes it over here.
                    context = localContext
                    onExitPostRollWindow()
                } else {
                    // The postroll action carries the detect position rather than a computed wait.
                    transition.invoke(
                        FsmAction.AwaitPostRoll(
                            localContext,
                            expectedDetectPosition,
                        ),
                    )
                }
            }
            else -> {
                // Ищем нужное время "старта" плашки
                val awaitMs = adGroup.start.toMs().value - playbackPosition
                // Wait time is the group start in milliseconds minus the content position; start
                // 60000 and position 55000 give 5000, while position 61000 gives -1000 and takes
                // the failure path below.
                AdSdkLogger.v(
                    tag,
                    "awaitMs = $awaitMs",
                )
                // Если оно -, то точно что-то не так
                if (awaitMs < 0L) {
                    AdSdkLogger.e(
                        tag,
                        "ошибка времени ожидания: $awaitMs",
                    )
                    // возвращаем назад контекст на случай инцидента
                    context = localContext
                    // The context is restored first so it is still held by this state when
                    // onFailLoading() reports the failure.
                    onFailLoading()
                    return
                }

                // A non-negative wait is passed on together with the context, so the next state
                // can start the group's notice at the group start time.
                transition.invoke(
                    FsmAction.AwaitAdGroup(
                        localContext,
                        awaitMs,
                    ),
                )
            }
        }
    }
}
