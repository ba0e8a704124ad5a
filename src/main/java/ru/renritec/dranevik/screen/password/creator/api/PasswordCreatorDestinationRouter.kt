package ru.renritec.dranevik.screen.password.creator.api

import ru.renritec.dranevik.navigation.routers.BackRouter
import ru.renritec.dranevik.navigation.routers.FinishRouter

/**
 * Навигация от результата создания пароля в другие экраны.
 */
interface PasswordCreatorDestinationRouter : BackRouter, FinishRouter
