/*
 * An internal interface with no members for implementations to provide.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.domain.interactor

internal interface BackgroundPlaybackInfoInteractor
