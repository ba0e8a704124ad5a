/*
 * Implements the domain wallet repository interface in the data layer.
 */
package ru.renritec.multiplatform.shared.wallet.data.repository

import ru.renritec.multiplatform.shared.wallet.domain.WalletRepository

class WalletRepositoryImpl: WalletRepository {

}
