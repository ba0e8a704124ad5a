/*
 * Result type for ScreenResultDispatcher that carries a subscription's product code and name.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.popup.managment

import ru.renritec.common.navigation.ScreenResultDispatcher

class SubscriptionTurnOffResult: ScreenResultDispatcher.Result {

    /**
     * Both lateinit fields must be assigned before they are read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productCode: String
    lateinit var productName: String
}
