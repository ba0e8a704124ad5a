/*
 * Decodes a subscription error body and flags whether object_id carries the already-exists
 * message.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal class SubscriptionErrorBody(
    @SerialName("object_id") val objectId: String? = null
) {

    /**
     * Transient keeps it out of JSON; it is computed once at construction, and a null objectId
     * gives false.
     */
    @Transient
    val isAlreadyExist: Boolean = objectId == SUBSCRIPTION_ALREADY_EXIST_OBJECT_ID

    private companion object {
        private const val SUBSCRIPTION_ALREADY_EXIST_OBJECT_ID = "Subscription already exists"
    }
}
