package ru.renritec.app.ui.fragment.player

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.app.ui.model.ContinueViewData
import ru.renritec.app.ui.model.ErrorViewData
import ru.renritec.app.ui.view.player.tuneview.PlayTuneType
import ru.renritec.app.ui.view.player.tuneview.selectList.SelectTuneData
import ru.renritec.common.showcase.data.model.resource.RtResourceResult
import ru.renritec.showcase.data.model.video.RtAuthorInfo
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * Интерфейс экрана проигрывателя
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface PlayerView : MvpView {
    /**
     * Передает информацию о видео для заполнения UI
     *
     * @param video видео, информацию о котором необходимо отобразить
     */
    fun setVideoInfo(video: RtVideo)

    /**
     * очищает главы видео
     */
    fun clearChapters()

    /**
     * Отображает информацию об авторе видео.
     *
     * @param author информация об авторе канала
     */
    fun setAuthor(author: RtAuthorInfo?)

    /**
     * Отображает рекомендации для видео.
     *
     * @param recommendations список рекомендаций
     */
    fun setRecommendations(recommendations: List<RtResourceResult>)

    /**
     * Отображает лоадер
     */
    fun showLoading()

    /**
     * Скрывает лоадер
     */
    fun removeLoading()

    /**
     * Показывает экран с ошибкой
     *
     * @param errorViewData текст ошибки и кнопка
     */
    fun showError(errorViewData: ErrorViewData, authorInfo: RtAuthorInfo?, videoId: String)

    /**
     * Убирает экран с ошибкой
     */
    fun removeError()

    /**
     * Показывает экран с продолжением видео
     *
     * @param data данные для экрана продолжения
     */
    fun showContinue(data: ContinueViewData)

    /**
     * Убрать экран с продолжением видео
     */
    fun removeContinue()

    /**
     * Переход к автору основного видео
     *
     * @param authorId id пользователя
     */
    fun navigateToAuthor(authorId: Int)

    /** Устанавливает, является ли открытое видео плейлистом */
    @StateStrategyType(SingleStateStrategy::class)
    fun setIsPlaylist(isPlaylist: Boolean)

    /** Устанавливает, является ли открытое видео серией сериала */
    @StateStrategyType(SingleStateStrategy::class)
    fun setIsSerialContent(isSerialContent: Boolean)

    /** Блокирует или разблокирует контролы проигрывателя */
    fun changeControlsAccess(canAccess: Boolean)

    /**
     * Показать селектор выбора какого-либо параметра плеера ([type]).
     *
     * @param type тип выбираемого параметра
     * @param options список опций для выбора
     * @param selectedIndex индекс выбранного элемента в [options]
     */
    fun showTuneSelector(
        type: PlayTuneType,
        options: List<SelectTuneData>,
        selectedIndex: Int
    )

    /**
     * Обрабатывает событие открытия нового видео в проигрывателе.
     */
    fun onNewVideoOpened(video: RtVideo)

    /**
     * Обрабатывает событие старта воспроизведения нового видео в проигрывателе.
     */
    fun onNewVideoStartedPlaying()
}
