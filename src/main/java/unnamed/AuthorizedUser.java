/*
 * Holds a signed-in user's profile as a value object: ten final fields are set once by the
 * constructors, and the only non-final field, currentChildAccount, is never assigned in this
 * class. withPhoneLinked derives a copy with the device-link flag forced on. hasLinkedPhone
 * combines that flag with the masked number. equals, hashCode and toString all work over the same
 * ten fields, leave currentChildAccount out of the comparison and print it as null.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

import ru.renritec.rutubecore.manager.auth.ChildAccount;

public final class AuthorizedUser implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * Not final, but neither constructor nor withPhoneLinked sets it, so every instance built here
     * holds null.
     */
    private ChildAccount currentChildAccount;
    private final String linkedPhone;
    private final Long userId;
    private final String token;
    private final String email;
    private final String userName;
    private final String maskedLinkedPhone;
    private final Boolean isPhoneLinkedOnThisDevice;
    private final String avatarUrl;
    /**
     * Kept as the caller's own list without copying, so later changes to that list show through
     * equals and hashCode.
     */
    private final List<ChildAccount> childAccounts;
    private final String birthDate;

    public AuthorizedUser(Long userId, String token, String email, String userName, String linkedPhone, String maskedLinkedPhone,
            Boolean isPhoneLinkedOnThisDevice, String avatarUrl, List<ChildAccount> childAccounts, String birthDate) {
        this.userId = userId;
        this.token = token;
        this.email = email;
        this.userName = userName;
        this.linkedPhone = linkedPhone;
        this.maskedLinkedPhone = maskedLinkedPhone;
        this.isPhoneLinkedOnThisDevice = isPhoneLinkedOnThisDevice;
        this.avatarUrl = avatarUrl;
        this.childAccounts = childAccounts;
        this.birthDate = birthDate;
    }

    /**
     * Copies the nine other final fields one to one and replaces only isPhoneLinkedOnThisDevice
     * with TRUE, so the copy's hasLinkedPhone returns true; currentChildAccount is not carried
     * over and starts null.
     */
    public static AuthorizedUser withPhoneLinked(AuthorizedUser authorizedUser) {
        return new AuthorizedUser(authorizedUser.userId, authorizedUser.token, authorizedUser.email, authorizedUser.userName, authorizedUser.linkedPhone, authorizedUser.maskedLinkedPhone, Boolean.TRUE, authorizedUser.avatarUrl, authorizedUser.childAccounts, authorizedUser.birthDate);
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final String getBirthDate() {
        return this.birthDate;
    }

    public final String getLinkedPhone() {
        return this.linkedPhone;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AuthorizedUser)) {
            return false;
        }
        AuthorizedUser other = (AuthorizedUser) o;
        // Fields are compared one by one through Objects2.areEqual in constructor order, returning
        // false on the first mismatch; currentChildAccount takes no part, matching hashCode.
        if (!Objects2.areEqual(userId, other.userId)) {
            return false;
        }
        if (!Objects2.areEqual(token, other.token)) {
            return false;
        }
        if (!Objects2.areEqual(email, other.email)) {
            return false;
        }
        if (!Objects2.areEqual(userName, other.userName)) {
            return false;
        }
        if (!Objects2.areEqual(linkedPhone, other.linkedPhone)) {
            return false;
        }
        if (!Objects2.areEqual(maskedLinkedPhone, other.maskedLinkedPhone)) {
            return false;
        }
        if (!Objects2.areEqual(isPhoneLinkedOnThisDevice, other.isPhoneLinkedOnThisDevice)) {
            return false;
        }
        if (!Objects2.areEqual(avatarUrl, other.avatarUrl)) {
            return false;
        }
        if (!Objects2.areEqual(childAccounts, other.childAccounts)) {
            return false;
        }
        if (!Objects2.areEqual(birthDate, other.birthDate)) {
            return false;
        }
        return true;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getMaskedLinkedPhone() {
        return this.maskedLinkedPhone;
    }

    public final Long getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as (result + hash) * 31 with null counting as 0; for example
        // userId 5 with every other field null gives 5 * 31 = 155 here, and later steps only
        // multiply or add 0.
        int result = (userId == null ? 0 : userId.hashCode()) * 31;
        result = (result + (token == null ? 0 : token.hashCode())) * 31;
        result = (result + (email == null ? 0 : email.hashCode())) * 31;
        result = (result + (userName == null ? 0 : userName.hashCode())) * 31;
        result = (result + (linkedPhone == null ? 0 : linkedPhone.hashCode())) * 31;
        result = (result + (maskedLinkedPhone == null ? 0 : maskedLinkedPhone.hashCode())) * 31;
        result = (result + (isPhoneLinkedOnThisDevice == null ? 0 : isPhoneLinkedOnThisDevice.hashCode())) * 31;
        result = (result + (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 31;
        // 961 = 31 * 31: the always-null current child account contributes 0
        result = (result + (childAccounts == null ? 0 : childAccounts.hashCode())) * 961;
        return result + (birthDate != null ? birthDate.hashCode() : 0);
    }

    public final boolean hasLinkedPhone() {
        // True when a masked number is present or the flag is exactly TRUE; a null or FALSE flag
        // counts as unlinked, and linkedPhone is never consulted. Example: masked null and flag
        // null give false.
        return this.maskedLinkedPhone != null || Objects2.areEqual(this.isPhoneLinkedOnThisDevice, Boolean.TRUE);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AuthorizedUser(userId=");
        builder.append(userId);
        builder.append(", token=");
        builder.append(token);
        builder.append(", email=");
        StringBuilders.appendAll(builder, email, ", userName=", userName, ", linkedPhone=");
        StringBuilders.appendAll(builder, linkedPhone, ", maskedLinkedPhone=", maskedLinkedPhone, ", isPhoneLinkedOnThisDevice=");
        // Unlike appendAll, this helper takes the builder as its last argument.
        ToStringHelper.appendFields(isPhoneLinkedOnThisDevice, ", avatarUrl=", avatarUrl, ", childAccounts=", builder);
        return builder.append(childAccounts).append(", currentChildAccount=null, birthDate=").append(birthDate)
                .append(")").toString();
    }

    /**
     * Shorter form that leaves token, isPhoneLinkedOnThisDevice and childAccounts null, so
     * hasLinkedPhone then depends on maskedLinkedPhone alone.
     */
    public AuthorizedUser(Long userId, String email, String userName, String linkedPhone, String maskedLinkedPhone, String avatarUrl, String birthDate) {
        this(userId, null, email, userName, linkedPhone, maskedLinkedPhone, null, avatarUrl, null, birthDate);
    }
}
