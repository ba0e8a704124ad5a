/*
 * Pairs each wallet state with a fixed lowercase string in remoteName; the empty companion object
 * lets code add extension functions on WalletStatus.Companion.
 */
package ru.renritec.main.feature.videostreaming.core.domain.model

enum class WalletStatus(
    val remoteName: String
) {
    NoWallet(remoteName = "nowallet"),
    WalletCanceled(remoteName = "walletcanceled"),
    WalletCreating(remoteName = "walletcreating"),
    WalletUprid(remoteName = "walletuprid"),
    WalletFull(remoteName = "walletfull"),
    NoWalletRKN(remoteName = "nowalletrkn"),
    WalletRKN(remoteName = "walletrkn"),
    Error(remoteName = "error"),
    None(remoteName = "none");

    companion object
}
