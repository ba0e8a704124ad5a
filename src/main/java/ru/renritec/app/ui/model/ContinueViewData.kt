/*
 * Holds three optional strings, each null unless given at construction.
 */
package ru.renritec.app.ui.model

data class ContinueViewData(
    val videoTitle: String? = null,
    val channelName: String? = null,
    val backgroundUrl: String? = null
)
