/*
 * Lists the one-time-code failure kinds, with a shared mapper instance that turns message text
 * into them.
 */
package ru.renritec.common.auth.shared.exception;

public enum OtpErrorType {
    WRONG_CODE,
    CODE_EXPIRED,
    UNKNOWN;

    public static final OtpExceptionMapper mapper = new OtpExceptionMapper();
}
