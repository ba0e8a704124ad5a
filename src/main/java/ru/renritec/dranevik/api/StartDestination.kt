package ru.renritec.dranevik.api

/**
 * Screen an auth flow opens on. Stored in fragment arguments by name and read back with valueOf.
 */
enum class StartDestination {
    SignIn,
    SignUp,
    ChangePassword,
    SingInByQr,
    SignInByQrFullscreen,
    SignInByQrFullscreenContinuous,
    BindPhone,
    PhoneBindingTvContinuous,
    Terms,
    TermsPremier,
    TermsRenritec,
}
