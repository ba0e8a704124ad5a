/*
 * Navigation contract for the OTP screen: going back, finishing, and opening password creation for
 * a login, either to restore or to change it.
 */
package ru.renritec.dranevik.screen.otp.api

import ru.renritec.dranevik.navigation.routers.BackRouter
import ru.renritec.dranevik.navigation.routers.FinishRouter

interface OtpDestinationRouter : BackRouter, FinishRouter {

    fun toPasswordCreatorScreenForRestore(login: String)

    fun toPasswordCreatorScreenForChange(login: String)

}
