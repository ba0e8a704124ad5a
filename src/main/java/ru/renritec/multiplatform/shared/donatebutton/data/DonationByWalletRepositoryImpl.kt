/*
 * Implements the wallet donation repository interface without declaring any members.
 */
package ru.renritec.multiplatform.shared.donatebutton.data

import ru.renritec.multiplatform.shared.donatebutton.domain.DonationByWalletRepository

class DonationByWalletRepositoryImpl : DonationByWalletRepository
