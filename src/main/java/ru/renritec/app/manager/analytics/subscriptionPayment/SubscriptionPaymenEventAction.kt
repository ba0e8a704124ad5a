/*
 * Lists user action kinds for subscription payment events, each holding the string value kept in
 * action.
 */
package ru.renritec.app.manager.analytics.subscriptionPayment

enum class SubscriptionPaymenEventAction(val action: String) {
    ELEMENT_CLICK("element_click"),
    ELEMENT_SHOW("element_show"),
    SUCCESS("success"),
    BUTTON_CLICK("button_click"),
    BUTTON_SHOW("button_show"),
}
