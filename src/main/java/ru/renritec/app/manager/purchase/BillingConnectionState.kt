/*
 * States of the billing connection, including an error state and waiting to restart.
 */
package ru.renritec.app.manager.purchase

enum class BillingConnectionState {
    NONE,
    STARTED,
    CONNECTED,
    WAITING_FOR_RESTART,
    ERROR
}
