/*
 * Three states the purchase UI can be in: none, in progress, purchased.
 */
package ru.renritec.app.manager.purchase

enum class PurchaseUIState {
    NONE,
    IN_PROGRESS,
    PURCHASED,
}
