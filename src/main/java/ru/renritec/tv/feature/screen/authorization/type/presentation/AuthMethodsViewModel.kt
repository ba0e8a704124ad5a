package ru.renritec.tv.feature.screen.authorization.type.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import ru.renritec.core.buildconfig.AppVersionProvider
import ru.renritec.tv.feature.screen.authorization.type.analytics.AuthMethodsEventsHandler
import ru.renritec.tv.feature.screen.authorization.type.navigation.AuthMethodsRouter

/**
 * ViewModel экрана выбора способа авторизации
 */
internal class AuthMethodsViewModel(
    private val authMethodsRouter: AuthMethodsRouter,
    private val authMethodsEventsHandler: AuthMethodsEventsHandler,
    private val appVersionProvider: AppVersionProvider,
) : ViewModel(), LifecycleEventObserver {

    /**
     * Обработчик клика на кнопку "Авторизоваться по номеру или почте"
     */
    fun onPhoneOrEmailAuthClick() {
        authMethodsRouter.toPhoneOrEmailAuth()
    }

    /**
     * Обработчик клика на кнопку "Авторизоваться по QR-коду"
     */
    fun onQrAuthClick() {
        authMethodsRouter.toQrAuth()
    }

    /**
     * Обработчик клика на кнопку "Пользовательское соглашение"
     */
    fun onUserAgreementClick() {
        // The click is reported to analytics before navigation starts, so the event comes before
        // the screen change.
        authMethodsEventsHandler.onUserAgreementClick()
        authMethodsRouter.toUserAgreement()
    }

    /**
     * Текущая версия приложения
     */
    fun getAppVersion() = appVersionProvider.invoke().substringBeforeLast('.')

    /**
     * Reports the screen as shown on every ON_RESUME, so coming back to this screen counts again.
     * Other lifecycle events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            authMethodsEventsHandler.onShowAuthMethodsScreen()
        }
    }

}
