/*
 * Loads a video's description and publishes the outcome as a DescriptionState flow.
 * loadDescription fetches PlayInfo from the provider, initializes every feature in parallel with
 * it, and maps the result to a state. clear cancels that work and resets the features. Both
 * methods share the current* fields and the single controllerJob. Separately, action buttons and
 * widget holders are combined into eagerly shared StateFlows that list only visible items and are
 * recomputed whenever any source flow emits.
 */
package ru.renritec.player.plugin.renritec.tv.description.core

import java.util.concurrent.CancellationException

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

import ru.renritec.multiplatform.core.utils.coroutines.combineAllAsUnit
import ru.renritec.multiplatform.core.utils.coroutines.forEachAsync
import ru.renritec.player.offline.utils.flowOnDispatcherIO
import ru.renritec.player.playinfoprovider.PlayInfo
import ru.renritec.player.playinfoprovider.PlayInfoProvider
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionFeatureWidgetVideoInfo
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeature
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureActionButton
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidgetHolder

internal class RenritecDescriptionController(
    val features: List<DescriptionPluginFeature>,
    actionButtons: List<DescriptionPluginFeatureActionButton>,
    videoSelectors: List<DescriptionPluginFeatureWidget>,
    private val playInfoProvider: PlayInfoProvider,
) {

    /**
     * Tracks the one running load so that a later loadDescription or clear can cancel it.
     */
    private var controllerJob: Job? = null

    /**
     * Requested ids from the last reload; only currentVideoId is compared when loadDescription
     * decides whether to reload.
     */
    private var currentVideoId: String? = null
    private var currentPlaylistId: String? = null
    private var currentVideoPepper: String? = null
    /**
     * Cached successful PlayInfo; it is null after clear or after a failed or unavailable load,
     * and then the no-reload branch of loadDescription does nothing.
     */
    private var currentPlayInfo: PlayInfo.Success? = null

    /**
     * Runs on Main.immediate by default; the visibility flows below are shared in this scope as
     * well.
     */
    private val controllerScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    private val descriptionState = MutableStateFlow(DescriptionState.Empty)
    /**
     * Filtered once at construction, so only features that asked for it at that moment receive
     * onPlayInfoLoadFailed.
     */
    private val featuresWithPlayInfoFailedNotifier: List<DescriptionPluginFeature> = features.filter {
        it.isNeedNotifyOnPlayInfoLoadFailed()
    }

    val state: StateFlow<DescriptionState> = descriptionState.asStateFlow()

    val actionButtons: StateFlow<ImmutableList<DescriptionPluginFeatureActionButton>> =
        createImmutableOnlyVisiblePanelButtons(actionButtons)

    val videoSelectors: StateFlow<ImmutableList<DescriptionPluginFeatureWidget>> =
        createImmutableOnlyVisibleWidgets(videoSelectors)

    /**
     * First feature of this type, or null if none is present.
     */
    val featureVideoInfo: DescriptionFeatureWidgetVideoInfo? =
        features.filterIsInstance<DescriptionFeatureWidgetVideoInfo>().firstOrNull()

    fun loadDescription(videoId: String?, playlistId: String?, pepper: String?, forceLoad: Boolean) {
        // Reloads when forced, when the video id differs, or after a Failed state. For example,
        // the same videoId with state Available and forceLoad false takes the else branch, even if
        // the playlist id or pepper changed.
        if (forceLoad || currentVideoId != videoId || descriptionState.value == DescriptionState.Failed) {
            currentVideoId = videoId
            currentPlaylistId = playlistId
            currentVideoPepper = pepper
            // Any earlier load is cancelled before the state switches to Loading.
            controllerJob?.cancel()
            descriptionState.update {
                DescriptionState.Loading
            }
            // Runs on IO: features are cleared first, then PlayInfo is loaded and the computed
            // state is published.
            controllerJob = controllerScope.launch(Dispatchers.IO) {
                features.forEachAsync { it.clear() }
                val result = loadDescriptionAndGetResult(videoId, playlistId, pepper)
                descriptionState.update { result }
            }
        } else {
            // With no cached Success, features are not told about the call at all.
            val playInfoSuccess = currentPlayInfo ?: return
            videoId?.let {
                val params = RenritecDescriptionParameters(
                    videoId = it,
                    playlistId = playlistId,
                    pepper = pepper,
                    playInfo = playInfoSuccess
                )
                // Notified synchronously on the caller's thread, with the new playlist id and
                // pepper but the cached PlayInfo.
                features.forEach { feature -> feature.onLoadWithoutContentChanged(params) }
            }
        }
    }

    fun clear() {
        controllerJob?.cancel()
        // The reset runs in a new coroutine on Default, so fields and state reach Empty only after
        // that coroutine runs, not when clear returns.
        controllerScope.launch(Dispatchers.Default) {
            currentVideoId = null
            currentPlaylistId = null
            currentVideoPepper = null
            currentPlayInfo = null
            features.forEachAsync { it.clear() }
            descriptionState.update { DescriptionState.Empty }
        }
    }

    private suspend fun loadDescriptionAndGetResult(
        videoId: String?,
        playlistId: String?,
        pepper: String?
    ): DescriptionState {
        // A null videoId gives a null result, which ends as Unavailable; a null pepper is passed
        // through orEmpty.
        val result = videoId?.let { playInfoProvider.get(it, pepper.orEmpty()) }
        // A Failed or null result also drops the cached PlayInfo.
        currentPlayInfo = result as? PlayInfo.Success
        @Suppress("KotlinConstantConditions")
        val initializationResult = runCatching {
            if (result is PlayInfo.Success) {
                val params = RenritecDescriptionParameters(
                    videoId = videoId.orEmpty(),
                    playlistId = playlistId,
                    pepper = pepper,
                    playInfo = result
                )
                features.forEachAsync {
                    it.initialize(params)
                }
            } else {
                // Any non-Success result is turned into a failure of runCatching, so the error
                // handling below also covers that case.
                throw IllegalStateException("Initialization is not possible")
            }
        }
        val err = initializationResult.exceptionOrNull()
        if (err != null) {
            // Если произошла ошибка в виде CancellationException,
            // то нужно её перекинуть дальше, чтобы корутины штатно отработали
            (err as? CancellationException)?.let { throw it }

            /* Если просто проброс ошибки, то:
             * Если при загрузке PlayInfo возникаем крах,
             * то у нас нет средств взаимодействия для нотификации фичей
             * потому что под след ивентом цикла, после краха
             * бэкенд прислал не успешный PlayInfo.
             * Поэтому для ошибок инициализации, мы проверяем тип ошибки PlayInfo
             * и нотифицируем фичи у которых это свойство выставлено в true.
             */
            (result as? PlayInfo.Failed)?.let { failed ->
                featuresWithPlayInfoFailedNotifier.forEachAsync { feature ->
                    feature.onPlayInfoLoadFailed(videoId, pepper, failed)
                }
            }
        }
        // null gives Unavailable; Failed gives AccessDenied or Failed depending on isAccessDenied;
        // Success gives Available only if every initialize call completed, otherwise Failed.
        return when {
            result == null -> DescriptionState.Unavailable
            result is PlayInfo.Failed -> {
                if (result.isAccessDenied) {
                    DescriptionState.AccessDenied
                } else {
                    DescriptionState.Failed
                }
            }

            result is PlayInfo.Success && initializationResult.isSuccess -> DescriptionState.Available
            else -> DescriptionState.Failed
        }
    }

    /**
     * Combines every button's isButtonVisible flow. On each emission it refilters by the current
     * values, keeping input order, and mapLatest abandons a superseded recomputation. The flow
     * starts eagerly with an empty list.
     */
    private fun createImmutableOnlyVisiblePanelButtons(
        buttons: List<DescriptionPluginFeatureActionButton>
    ): StateFlow<ImmutableList<DescriptionPluginFeatureActionButton>> =
        buttons.map { button -> button.isButtonVisible }
            .combineAllAsUnit()
            .mapLatest { buttons.filter { it.isButtonVisible.value }.toImmutableList() }
            .flowOnDispatcherIO()
            .stateIn(
                scope = controllerScope,
                started = SharingStarted.Eagerly,
                initialValue = persistentListOf(),
            )

    /**
     * Only DescriptionPluginFeatureWidgetHolder entries contribute, and other widgets are always
     * dropped. With no holders, flowOf(Unit) emits once, so the state settles on an empty list.
     */
    private fun createImmutableOnlyVisibleWidgets(
        widgets: List<DescriptionPluginFeatureWidget>
    ): StateFlow<ImmutableList<DescriptionPluginFeatureWidget>> {
        return widgets.filterIsInstance<DescriptionPluginFeatureWidgetHolder>()
            .map { widgetHolder -> widgetHolder.widget }
            .let { flows ->
                @OptIn(ExperimentalCoroutinesApi::class)
                if (flows.isEmpty()) flowOf(Unit) else flows.combineAllAsUnit()
            }
            .mapLatest {
                // Reads each holder's current widget value in input order; any null value is
                // skipped by mapNotNull.
                widgets.mapNotNull { widget ->
                    if (widget is DescriptionPluginFeatureWidgetHolder) {
                        widget.widget.value
                    } else {
                        null
                    }
                }.toImmutableList()
            }
            .flowOnDispatcherIO()
            .stateIn(
                scope = controllerScope,
                started = SharingStarted.Eagerly,
                initialValue = persistentListOf(),
            )
    }

    /**
     * Empty at start and after clear, Loading while a load runs; the other values are the outcomes
     * chosen in loadDescriptionAndGetResult.
     */
    internal enum class DescriptionState {
        Empty, Failed, Loading, Available, Unavailable, AccessDenied
    }
}
