/*
 * Optional spinner flag and message describing a progress display.
 */
package ru.renritec.oauth.ui

data class ProgressState(
    val spinner:Boolean? = null,
    val msg:String? = null
)
