/*
 * Holds only a private exception type that carries a message.
 */
package ru.renritec.rutubepromo.main.ui

internal class PromoViewModel {
    private class OpenExternalLinkException(
        message: String
    ) : Exception(message)
}
