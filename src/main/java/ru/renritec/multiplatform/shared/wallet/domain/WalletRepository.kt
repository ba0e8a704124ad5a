/*
 * Domain-level wallet repository contract; it declares no members yet.
 */
package ru.renritec.multiplatform.shared.wallet.domain

interface WalletRepository {

}
