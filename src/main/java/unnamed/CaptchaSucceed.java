/*
 * A RequestError subtype that holds a phone number and its sign-in OTP info, with equality, hash
 * and string form built from both fields.
 */
package unnamed;

import ru.ralveto.sdk.objects.SignInOtpInfo;

public final class CaptchaSucceed
extends RequestError {
    public final String phone;
    public final SignInOtpInfo info;

    public CaptchaSucceed(SignInOtpInfo signInOtpInfo, String phone) {
        this.phone = phone;
        this.info = signInOtpInfo;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof CaptchaSucceed) {
                CaptchaSucceed other = (CaptchaSucceed)object;
                // Both fields must be non-null, because equals and hashCode call methods on them
                // directly.
                return this.phone.equals(other.phone) && this.info.equals(other.info);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, a phone hash of 10 and an info hash of 5 give 10 * 31 + 5 = 315.
        return this.info.hashCode() + this.phone.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "CaptchaSucceed(phone=" + this.phone + ", info=" + this.info + ")";
    }
}
