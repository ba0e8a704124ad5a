/*
 * Groups partner branding, theme, legal texts and feature flags into one value; each field has a
 * default, so callers name only what differs, and only customColors can be reassigned after
 * construction.
 */
package ru.ralveto.sdk.objects

data class Branding(
    val partnerName: String? = "",
    val brandingEnabled: Boolean = false,
    val logo: String = "",
    val backgroundEnabled: Boolean = false,
    val background: String = "",
    val qrAuth: Boolean = false,
    val theme: String = "DEFAULT",
    val gidBranding: Boolean = false,
    val numKey: Boolean = false,
    var customColors: GidCustomColors? = null,
    val extendAgreement: Boolean = false,
    val personalDataPolicy: String? = "",
    val userAgreement: String? = "",
    val personalDataAgreement: String? = "",
    val legalEntity: String? = ""
)
