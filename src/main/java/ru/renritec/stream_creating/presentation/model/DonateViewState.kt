/*
 * The four display states of the donate option, from loading to enabled.
 */
package ru.renritec.stream_creating.presentation.model

internal enum class DonateViewState {
    Loading, NeedUpdateWalletStatus, DonateEnabled, DonateDisabled
}
