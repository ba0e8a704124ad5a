/*
 * Declares the seven ad states, IDLE through SKIPPED.
 */
package ru.renritec.adsdk.api.debug.model

enum class AdStateDebug {
    IDLE,

    LOADING,

    LOADED,

    PLAYING,

    PLAYED,

    FAILED,

    SKIPPED,
}
