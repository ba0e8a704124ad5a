/*
 * Value event with two flags; equality, hashing and text all use both flags.
 */
package unnamed;

public final class LoginSuccess extends AuthEvent {
    public final boolean isSignUp;

    public final boolean isContinuous;

    public LoginSuccess(boolean isSignUp, boolean isContinuous) {
        this.isSignUp = isSignUp;
        this.isContinuous = isContinuous;
    }

    public final boolean isSignUp() {
        return this.isSignUp;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginSuccess)) {
            return false;
        }
        LoginSuccess loginSuccess = (LoginSuccess) obj;
        if (this.isSignUp != loginSuccess.isSignUp) {
            return false;
        }
        return this.isContinuous == loginSuccess.isContinuous;
    }

    public final int hashCode() {
        // Standard 31-based combination; for isSignUp true and isContinuous false: 1231 * 31 +
        // 1237 = 39398.
        return Boolean.hashCode(this.isContinuous) + (Boolean.hashCode(this.isSignUp) * 31);
    }

    public final String toString() {
        return "LoginSuccess(isSignUp=" + this.isSignUp + ", isContinuous=" + this.isContinuous + ")";
    }
}
