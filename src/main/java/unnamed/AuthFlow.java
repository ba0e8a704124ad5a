package unnamed;

/**
 * Why the RuPass one-time code is asked for (VerificationViewModel.scenario, the auth routes).
 * Declaration order matters: VerificationViewModel.sendCode switches on the ordinal --
 * 1 = RESTORE_PASSWORD asks for a login code (requestOtp), 3 = BIND_PHONE asks for a phone code,
 * the others ask for a plain code, as the built BaseOtpViewModel does for OtpDestinationMode.
 */
public enum AuthFlow {
    SIGN_IN,
    RESTORE_PASSWORD,
    SIGN_UP,
    BIND_PHONE,
    CHANGE_PASSWORD
}
