/*
 * A login state value holding one boolean flag; equality, hash and text depend only on that flag,
 * so any two instances with the same flag compare equal.
 */
package unnamed;

public final class LoginGettingUserInfo extends LoginState {

    public final boolean continuous;

    public LoginGettingUserInfo(boolean continuous) {
        this.continuous = continuous;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginGettingUserInfo)) {
            return false;
        }
        LoginGettingUserInfo other = (LoginGettingUserInfo) obj;
        boolean thisContinuous = this.continuous;
        boolean otherContinuous = other.continuous;

        return otherContinuous == thisContinuous;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.continuous);
    }

    @Override
    public final String toString() {
        boolean continuous = this.continuous;
        // The text is built by CodeUtils.joinWithFlag from a fixed prefix, the flag and a closing
        // parenthesis.
        return CodeUtils.joinWithFlag("LoginGettingUserInfo(isContinuous=", ")", continuous);
    }
}
