package ru.renritec.dranevik.screen.qr.api

import ru.renritec.dranevik.navigation.routers.LinkRouter

/**
 * Router handed to QrViewModel; it also carries every LinkRouter member.
 */
interface QrDestinationRouter : LinkRouter {
    /**
     * Перейти на экран входа по телефону
     */
    fun toSignInScreenFromQr(isContinuous: Boolean)
}
