/*
 * The reason an ad ended: NORMAL from checkState, INTERRUPTED from a timeline interruption.
 */
package ru.renritec.adsdk.sdk.internal.engine.internal.playbacktracker.model

internal enum class AdvertFinishReason {

    NORMAL,

    INTERRUPTED,
}
