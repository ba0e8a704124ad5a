/*
 * Declares an internal interface that has no members yet.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.domain

internal interface BackgroundPlaybackInfoInteractor {
}
