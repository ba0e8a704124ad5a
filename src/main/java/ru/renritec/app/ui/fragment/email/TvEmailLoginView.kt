package ru.renritec.app.ui.fragment.email

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

/**
 * Each method keeps only its latest call, which is replayed when a view attaches, so closeScreen
 * and showCantLoginError are replayed too; different methods never replace each other.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface TvEmailLoginView : MvpView {

    // переключение состояния UI из (ввод email)
    // в (ввод пароля)
    fun setEnteringPassword(email: String)

    // переключение состояния UI из (ввод пароля)
    // в (ввод email)
    fun setEnteringEmail()

    // выполнить переключение на состояние screenSwitcherState
    fun switchTo(screenSwitcherState: ViewSwitcherState)

    // установить состояние кнопки Далее в isActive
    fun setNextButtonActive(isActive: Boolean)

    // сообщить о том что не удалось авторизоваться
    fun showCantLoginError()

    // закрыть экран
    fun closeScreen()

    // переключить экран на страницу профиля
    fun goToProfile()
}
