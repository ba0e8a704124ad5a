/*
 * Serializable grouping of three optional CallListenerModel values, one for each incoming-call
 * stage named by its fields; any stage left out defaults to null.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.WhoCallsCallListenerModel")
data class WhoCallsCallListenerModel(
    val onIncomingCall: CallListenerModel? = null,
    val onIncomingCallOffhook: CallListenerModel? = null,
    val onIncomingCallEnded: CallListenerModel? = null,
)
