/*
 * Holds a banner timer's start, expiry and label, decoded from JSON.
 */
package ru.renritec.showcase.data.model.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Timestamps stay raw strings here; nothing in this class parses or checks them.
 */
@Serializable
data class RtFeedBannerProperties(
    @SerialName("timerStartedAt")
    val timerStartedAt: String? = null,
    @SerialName("timerExpiredAt")
    val timerExpiredAt: String? = null,
    @SerialName("timerLabel")
    val timerLabel: String? = null
) : java.io.Serializable
