/*
 * Sign-in success state carrying two flags; equals and hashCode use both flags, so two instances
 * with the same flags compare equal and hash alike. toString labels it SuccessSignIn.
 */
package unnamed;

public final class SignInSuccess extends AuthState {
    public final boolean isByPhone;
    public final boolean isContinuous;

    public SignInSuccess(boolean isByPhone, boolean isContinuous) {
        super();
        this.isByPhone = isByPhone;
        this.isContinuous = isContinuous;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignInSuccess)) {
            return false;
        }
        if (this.isByPhone != ((SignInSuccess) other).isByPhone) {
            return false;
        }
        if (this.isContinuous != ((SignInSuccess) other).isContinuous) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31 times the isByPhone hash plus the isContinuous hash, so (true, false) and (false,
        // true) hash differently.
        return Boolean.hashCode(this.isContinuous) + (Boolean.hashCode(this.isByPhone) * 31);
    }

    @Override
    public String toString() {
        return "SuccessSignIn(isByPhone=" + this.isByPhone + ", isContinuous=" + this.isContinuous + ')';
    }
}
