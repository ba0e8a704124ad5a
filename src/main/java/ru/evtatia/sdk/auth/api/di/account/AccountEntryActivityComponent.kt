// Written from its callers: what the account (passport) flow's destinations take from its DI component (one view-model factory per screen).
package ru.evtatia.sdk.auth.api.di.account

import androidx.lifecycle.ViewModelProvider

interface AccountEntryActivityComponent {
    val selectAccountViewModelFactory: ViewModelProvider.Factory
    val loginEnterViewModelFactory: ViewModelProvider.Factory
    val phoneEnterViewModelFactory: ViewModelProvider.Factory
    val phoneConfirmViewModelFactory: ViewModelProvider.Factory
    val emailEnterViewModelFactory: ViewModelProvider.Factory
    val emailConfirmViewModelFactory: ViewModelProvider.Factory
    val passwordEnterViewModelFactory: ViewModelProvider.Factory
    val passwordCreateViewModelFactory: ViewModelProvider.Factory
    val passwordFinishViewModelFactory: ViewModelProvider.Factory
    val nicknameViewModelFactory: ViewModelProvider.Factory
}
