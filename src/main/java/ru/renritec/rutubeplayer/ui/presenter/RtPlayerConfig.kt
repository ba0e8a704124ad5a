/*
 * Two boolean player settings, read through RtPlayerConfigProvider.
 */
package ru.renritec.rutubeplayer.ui.presenter

data class RtPlayerConfig(
    val disconnectAfterDiscardChunk: Boolean,
    val useSmartHttpDataSource: Boolean
)
