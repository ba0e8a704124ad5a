package ru.renritec.multiplatform.shared.video.entity

import java.io.Serializable

/**
 * Where a played video was started from, for the play analytics (the decompiled copy is
 * unnamed/VideoSourceInfo.java). Either value may be null.
 */
data class StartVideoSource(
    val sourceFrom: String?,
    val bubbleName: String?,
) : Serializable
