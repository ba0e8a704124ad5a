/*
 * Immutable profile screen state whose four reference fields are required to be non-null, with
 * value-based equals, hashCode and toString over all six fields. A second constructor fills
 * defaults from a bitmask. The static copy replaces only the safe-mode flag and the focused
 * button, again chosen by mask bits.
 */
package unnamed;

public final class ProfileFragmentState {
    public final boolean isLoading;
    public final String avatarUrl;
    public final String username;
    public final String phoneNumber;
    public final boolean isSafeModeEnabled;
    public final FocusedButtonType focusedButton;

    public ProfileFragmentState(final boolean isLoading, final String avatarUrl, final String username, final String phoneNumber, final boolean isSafeModeEnabled, final FocusedButtonType focusedButton) {
        // Each getClass() call throws NullPointerException on a null argument, before any field is
        // assigned.
        avatarUrl.getClass();
        username.getClass();
        phoneNumber.getClass();
        focusedButton.getClass();
        this.isLoading = isLoading;
        this.avatarUrl = avatarUrl;
        this.username = username;
        this.phoneNumber = phoneNumber;
        this.isSafeModeEnabled = isSafeModeEnabled;
        this.focusedButton = focusedButton;
    }

    /**
     * Bits select defaults: 1 sets isLoading to true, while 2, 4 and 8 replace avatarUrl, username
     * and phoneNumber with an empty string; safe mode is always false. Example: mask 6 keeps
     * phoneNumber, clears the URL and username, and leaves isLoading false.
     */
    public ProfileFragmentState(final String avatarUrl, final String username, final String phoneNumber, final FocusedButtonType focusedButton, final int defaultBitmask) {
        this(
                (defaultBitmask & 1) != 0,
                (defaultBitmask & 2) != 0 ? "" : avatarUrl,
                (defaultBitmask & 4) != 0 ? "" : username,
                (defaultBitmask & 8) != 0 ? "" : phoneNumber,
                false,
                focusedButton
        );
    }

	/**
	 * A set mask bit keeps the holder's value (16 for isSafeModeEnabled, 32 for focusedButton);
	 * loading, URL, username and phone always come from holder. Example: mask 32 with
	 * isSafeModeEnabled true yields safe mode on and the holder's focused button.
	 */
	public static ProfileFragmentState copy(final ProfileFragmentState holder, final boolean isSafeModeEnabled, final FocusedButtonType focusedButton, final int mask) {
		final boolean newIsLoading = holder.isLoading;
		final String newAvatarUrl = holder.avatarUrl;
		final String newUsername = holder.username;
		final String newPhoneNumber = holder.phoneNumber;
		final boolean newIsSafeMode = ((mask & 16) != 0) ? holder.isSafeModeEnabled : isSafeModeEnabled;
		final FocusedButtonType newFocusedButton = ((mask & 32) != 0) ? holder.focusedButton : focusedButton;

		holder.getClass();
		newAvatarUrl.getClass();
		newUsername.getClass();
		newPhoneNumber.getClass();
		newFocusedButton.getClass();
		return new ProfileFragmentState(newIsLoading, newAvatarUrl, newUsername, newPhoneNumber, newIsSafeMode, newFocusedButton);
	}

    public final FocusedButtonType getFocusedButton() {
        return this.focusedButton;
    }

    @Override
    public final boolean equals(final Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof ProfileFragmentState)) {
            return false;
        } else {
            final ProfileFragmentState other = (ProfileFragmentState) that;
            if (this.isLoading != other.isLoading) {
                return false;
            } else if (!Objects2.areEqual(this.avatarUrl, other.avatarUrl)) {
                return false;
            } else if (!Objects2.areEqual(this.username, other.username)) {
                return false;
            } else if (!Objects2.areEqual(this.phoneNumber, other.phoneNumber)) {
                return false;
            } else if (this.isSafeModeEnabled != other.isSafeModeEnabled) {
                return false;
            } else {
                // Focused button is compared by reference with ==, not through equals.
                return this.focusedButton == other.focusedButton;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31: the three strings are
        // folded in through CommonUtils2.hashWithString, then safe mode is added and the sum is
        // multiplied by 31 before focusedButton's hash is added.
        return this.focusedButton.hashCode() +
                ((Boolean.hashCode(this.isSafeModeEnabled) + (CommonUtils2.hashWithString(
                                CommonUtils2.hashWithString(
                                        CommonUtils2.hashWithString(
                                                Boolean.hashCode(this.isLoading) * 31, 31, this.avatarUrl
                                        ), 31, this.username
                                ), 31, this.phoneNumber
                        ))) * 31);
    }

    @Override
    public final String toString() {
        final boolean isLoading = this.isLoading;
        final String avatarUrl = this.avatarUrl;
        final String username = this.username;
        final String phoneNumber = this.phoneNumber;
        final boolean isSafeModeEnabled = this.isSafeModeEnabled;
        final FocusedButtonType focusedButton = this.focusedButton;
        // Lists all six fields in declaration order, with the strings shown verbatim.
        return "ProfileFragmentState(isLoading=" + isLoading + ", avatarUrl=" + avatarUrl + ", username=" + username + ", phoneNumber=" + phoneNumber + ", isSafeModeEnabled=" + isSafeModeEnabled + ", focusedButton=" + focusedButton + ")";
    }
}
