/*
 * Type of the optional links value carried by Wallet, with no fields.
 */
package ru.renritec.multiplatform.shared.wallet.domain.models

class WalletLinks {
}
