/*
 * Immutable snapshot of widget text and flags; all-default values form the empty state used before
 * initialization and after clearing.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.videoinfo

internal data class FeatureState(
    val title: String = "",
    val name: String = "",
    val nameForStub: String = "",
    val isLivestream: Boolean = false,
    val isNeedShowEye: Boolean = false,
    val viewCountAndDate: String? = null,
    val isNeedShowEyeForStub: Boolean = false,
    val viewCountAndDateForStub: String? = null
)
