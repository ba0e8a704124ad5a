package ru.renritec.dranevik.screen.password.api

import ru.renritec.dranevik.navigation.routers.BackRouter
import ru.renritec.dranevik.navigation.routers.FinishRouter
import ru.renritec.dranevik.navigation.routers.SignInOtpRouter

/**
 * Навигация от экрана входа по паролю в другие экраны.
 */
interface PasswordDestinationRouter : SignInOtpRouter, BackRouter, FinishRouter {

    /**
     * Перейти на экран восстановления пароля.
     */
    fun toRestorePassword(login: String)
}
