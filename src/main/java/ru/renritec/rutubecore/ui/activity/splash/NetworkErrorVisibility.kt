/*
 * Wraps one network-error visibility flag, which defaults to hidden.
 */
package ru.renritec.rutubecore.ui.activity.splash

internal data class NetworkErrorVisibility(
    val isVisible: Boolean = false
)
