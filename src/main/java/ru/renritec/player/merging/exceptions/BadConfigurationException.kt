/*
 * Exception carrying a mandatory message for a bad configuration.
 */
package ru.renritec.player.merging.exceptions

internal class BadConfigurationException(
        override val message: String
) : Exception()
