/*
 * Maps an error message to an OtpErrorType by exact text match, falling back to UNKNOWN for any
 * other message.
 */
package ru.renritec.common.auth.shared.exception;

import unnamed.Checks;

public final class OtpExceptionMapper {

    public static final OtpErrorType fromMessage(String str) {
        return Checks.areEqual(str, "Invalid OTP") ? OtpErrorType.WRONG_CODE : Checks.areEqual(str, "OTP expired") ? OtpErrorType.CODE_EXPIRED : OtpErrorType.UNKNOWN;
    }
}
