/*
 * Immutable pair of flags, compared, hashed and copied by value.
 */
package ru.renritec.multiplatform.shared.video.top.controller

data class TopState(
    val isActive: Boolean,
    val isChecked: Boolean
)
