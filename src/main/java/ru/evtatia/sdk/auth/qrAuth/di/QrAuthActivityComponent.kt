// Written from its caller (part evqr, session 56): QrAuthNavHost reads the three screens' view-model
// factories from the QR sign-in host's component. No file holds that host or builds the component.
package ru.evtatia.sdk.auth.qrAuth.di

import ru.evtatia.sdk.auth.qrAuth.failure.impl.QrAuthFailureViewModelFactory
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoViewModelFactory
import ru.evtatia.sdk.auth.qrAuth.success.impl.QrAuthSuccessViewModelFactory

internal interface QrAuthActivityComponent {
    val qrAuthInfoViewModelFactory: QrAuthInfoViewModelFactory
    val qrAuthFailureViewModelFactory: QrAuthFailureViewModelFactory
    val qrAuthSuccessViewModelFactory: QrAuthSuccessViewModelFactory
}
