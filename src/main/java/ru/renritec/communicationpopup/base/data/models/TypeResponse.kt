/*
 * Decodes the action type of a popup element from its serial name and converts it to the matching
 * AccessibilityRole through the domainModel getter.
 */
package ru.renritec.communicationpopup.base.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.AccessibilityRole

@Serializable
enum class TypeResponse {
    @SerialName("cancel_button")
    CancelButton,
    @SerialName("internal_link")
    InternalLink,
    @SerialName("external_link")
    ExternalLink,
    @SerialName("checkbox")
    Checkbox,
    @SerialName("activate_button")
    ActivateButton;

    /**
     * The when has one branch for each of the five constants and no else, so adding a constant
     * forces a new mapping here.
     */
    val domainModel: AccessibilityRole
        get() {
            return when(this) {
                CancelButton -> AccessibilityRole.CancelButton
                InternalLink -> AccessibilityRole.InternalLink
                ExternalLink -> AccessibilityRole.ExternalLink
                Checkbox -> AccessibilityRole.Checkbox
                ActivateButton -> AccessibilityRole.ActivateButton
            }
        }
}
