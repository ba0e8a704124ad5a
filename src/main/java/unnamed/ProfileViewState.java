/*
 * Immutable snapshot of profile screen data: a user name and an avatar URL, both nullable, plus
 * safe-mode, subscription-needed and authorized flags. copy$default builds variants from an
 * existing state. equals, hashCode and toString cover all five fields.
 */
package unnamed;

public final class ProfileViewState {
    public final String userName;
    public final String avatarUrl;
    public final boolean isSafeMode;
    public final boolean isNeedSubscription;
    public final boolean isAuthorized;

    public ProfileViewState(String userName, String avatarUrl, boolean isSafeMode, boolean isNeedSubscription, boolean isAuthorized) {
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.isSafeMode = isSafeMode;
        this.isNeedSubscription = isNeedSubscription;
        this.isAuthorized = isAuthorized;
    }

    /**
     * Each set mask bit keeps the state's field instead of the argument: 1 for userName, 2 for
     * avatarUrl, 4 for isSafeMode, 8 for isNeedSubscription and 0x10 for isAuthorized. Mask 0x1F
     * gives a field-for-field copy. A null state throws NullPointerException whatever the mask, at
     * the latest in getClass.
     */
    public static ProfileViewState copy$default(ProfileViewState state, String userName, String avatarUrl, boolean isSafeMode, boolean isNeedSubscription, boolean isAuthorized, int mask) {
        String newUserName = (mask & 1) != 0 ? state.userName : userName;
        String newAvatarUrl = (mask & 2) != 0 ? state.avatarUrl : avatarUrl;
        boolean newSafeMode = (mask & 4) != 0 ? state.isSafeMode : isSafeMode;
        boolean newNeedSubscription = (mask & 8) != 0 ? state.isNeedSubscription : isNeedSubscription;
        boolean newAuthorized = (mask & 0x10) != 0 ? state.isAuthorized : isAuthorized;
        state.getClass();
        return new ProfileViewState(newUserName, newAvatarUrl, newSafeMode, newNeedSubscription, newAuthorized);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileViewState)) {
            return false;
        }
        ProfileViewState profileViewState = (ProfileViewState) obj;
        if (!Objects2.areEqual(this.userName, profileViewState.userName) || !Objects2.areEqual(this.avatarUrl, profileViewState.avatarUrl) || this.isSafeMode != profileViewState.isSafeMode || this.isNeedSubscription != profileViewState.isNeedSubscription || this.isAuthorized != profileViewState.isAuthorized) {
            return false;
        }
        return true;
    }

    /**
     * Null strings hash as 0 and false as 1237, so a state with all nulls and all false flags
     * hashes to ((1237 * 31 + 1237) * 31) + 1237 = 1228341.
     */
    public final int hashCode() {
        String userName = this.userName;
        int userNameHash = (userName == null ? 0 : userName.hashCode()) * 31;
        String avatarUrl = this.avatarUrl;
        return Boolean.hashCode(this.isAuthorized) + (((userNameHash + (avatarUrl != null ? avatarUrl.hashCode() : 0)) * 31 + Boolean.hashCode(this.isSafeMode)) * 31 + Boolean.hashCode(this.isNeedSubscription)) * 31;
    }

    public final String toString() {
        return "ProfileViewState(userName=" + this.userName + ", avatarUrl=" + this.avatarUrl + ", isSafeMode=" + this.isSafeMode
                + ", isNeedSubscription=" + this.isNeedSubscription + ", isAuthorized=" + this.isAuthorized + ")";
    }
}
