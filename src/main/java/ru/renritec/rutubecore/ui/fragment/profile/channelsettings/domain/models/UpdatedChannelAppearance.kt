/*
 * Reports the outcome of an appearance update as either an avatar URL or a background URL.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models

/**
 * Because the interface is sealed, a when over it needs no else branch.
 */
internal sealed interface UpdatedChannelAppearance {
    val appearanceUrl: String

    @JvmInline
    value class Avatar(override val appearanceUrl: String) : UpdatedChannelAppearance

    @JvmInline
    value class Background(override val appearanceUrl: String) : UpdatedChannelAppearance
}
