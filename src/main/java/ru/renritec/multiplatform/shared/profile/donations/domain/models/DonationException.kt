/*
 * Sealed error hierarchy for donations: one singleton case plus two cases carrying a message,
 * optional only in UnknownException.
 */
package ru.renritec.multiplatform.shared.profile.donations.domain.models

sealed class DonationException: Exception() {

    object IOException : DonationException()

    class InvalidLinkException(val errorMessage: String) : DonationException()

    class UnknownException(val errorMessage: String? = null) : DonationException()
}
