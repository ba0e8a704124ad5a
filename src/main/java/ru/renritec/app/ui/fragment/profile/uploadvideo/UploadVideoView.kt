package ru.renritec.app.ui.fragment.profile.uploadvideo

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory

interface UploadVideoView : MvpView {
    /** Показать ошибку
     * @param header - заголовок ошибки
     * @param text - текст ошибки
     * */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(header: String? = null, text: String, quit: Boolean = false)

    /** Закрыть фрагмент
     * @param back - true, если выполняется back */
    fun closeFragment(back: Boolean)

    /** Изменить значение прогресс бара закачки видео
     * @param value - значение
     * @param textProgress - значание процента, которое нужно отобразить
     * */
    fun showProgressUpload(value: Int, textProgress: String)

    /**
     * Показать тост
     * @param text - текст тоста
     * */
    fun showToast(text: String)

    /** Установить email*/
    fun setEmail(email: String?)

    /** Изменить имя*/
    fun setName(name: String?)

    /**
     * Заблокировать интерфейс
     * */
    fun lockScreen()

    /**
     * Устанвлка категории
     * */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setCategory(category: List<ItemCategory>?)

    fun visibleUploadVideoButtom(color: Boolean)

    /**
     * Разблокировать интерфейс
     * */
    fun unlockScreen()

    /** Установка аватарки*/
    fun setImageUrl(avatar_image: String?)
}
