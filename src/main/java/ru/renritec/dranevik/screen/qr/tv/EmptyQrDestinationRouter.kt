/*
 * Implements the QR router with empty bodies, so its two navigation requests are ignored.
 */
package ru.renritec.dranevik.screen.qr.tv

import ru.renritec.dranevik.screen.qr.api.QrDestinationRouter

internal object EmptyQrDestinationRouter : QrDestinationRouter {
    override fun toSignInScreenFromQr(isContinuous: Boolean) {
    }

    override fun toLink(link: String, linkTitle: String) {
    }
}
