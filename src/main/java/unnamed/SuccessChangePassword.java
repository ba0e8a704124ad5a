/*
 * State object without fields: every instance equals every other, all hash as
 * Boolean.hashCode(false), and all print isPasswordExist=false, so any instance can stand in for
 * another.
 */
package unnamed;

public final class SuccessChangePassword extends ChangePasswordState {

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof SuccessChangePassword;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "SuccessChangePassword(isPasswordExist=false)";
    }
}
