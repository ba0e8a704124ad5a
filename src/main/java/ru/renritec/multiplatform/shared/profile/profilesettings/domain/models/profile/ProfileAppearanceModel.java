package unnamed;

/**
 * Value class over ten fields. The seven strings compare null-safely; the three Booleans are
 * dereferenced and must be non-null.
 */
public final class ProfileAppearanceModel {
    public final String image;
    public final String bgColor;
    public final String shortUrl;
    public final String coverImage;
    public final String donationUrl;
    public final String avatarImage;
    public final String defaultImage;
    public final Boolean kindSignForUser;
    public final Boolean isChannelDonateAllowed;
    public final Boolean isLiveStreamDonateAllowed;

    public ProfileAppearanceModel(String image, String bgColor, String shortUrl, String coverImage, String donationUrl, String avatarImage, String defaultImage, Boolean kindSignForUser, Boolean isChannelDonateAllowed, Boolean isLiveStreamDonateAllowed) {
        this.image = image;
        this.bgColor = bgColor;
        this.shortUrl = shortUrl;
        this.coverImage = coverImage;
        this.donationUrl = donationUrl;
        this.avatarImage = avatarImage;
        this.defaultImage = defaultImage;
        this.kindSignForUser = kindSignForUser;
        this.isChannelDonateAllowed = isChannelDonateAllowed;
        this.isLiveStreamDonateAllowed = isLiveStreamDonateAllowed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else {
            boolean result;
            if (other instanceof ProfileAppearanceModel) {
                ProfileAppearanceModel model = (ProfileAppearanceModel) other;
                // The Boolean fields call equals directly, so a null Boolean on this object throws
                // NullPointerException. Null strings compare equal to null.
                if (Objects.areEqual(image, model.image) && Objects.areEqual(bgColor, model.bgColor) && Objects.areEqual(shortUrl, model.shortUrl) && Objects.areEqual(coverImage, model.coverImage) && Objects.areEqual(donationUrl, model.donationUrl) && Objects.areEqual(avatarImage, model.avatarImage) && Objects.areEqual(defaultImage, model.defaultImage) && kindSignForUser.equals(model.kindSignForUser) && isChannelDonateAllowed.equals(model.isChannelDonateAllowed) && isLiveStreamDonateAllowed.equals(model.isLiveStreamDonateAllowed)) {
                    result = true;
                    return result;
                }
            }

            result = false;
            return result;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as 31 * h + field, with a null string counting as
        // 0. The Booleans are dereferenced, so a null one throws here as well.
        int result = (image == null ? 0 : image.hashCode()) * 31;
        result = (result + (bgColor == null ? 0 : bgColor.hashCode())) * 31;
        result = (result + (shortUrl == null ? 0 : shortUrl.hashCode())) * 31;
        result = (result + (coverImage == null ? 0 : coverImage.hashCode())) * 31;
        result = (result + (donationUrl == null ? 0 : donationUrl.hashCode())) * 31;
        result = (result + (avatarImage == null ? 0 : avatarImage.hashCode())) * 31;
        result = (result + (defaultImage == null ? 0 : defaultImage.hashCode())) * 31;
        result = (kindSignForUser.hashCode() + result) * 31;
        result = (isChannelDonateAllowed.hashCode() + result) * 31;
        return isLiveStreamDonateAllowed.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ProfileAppearanceModel(image=" + image + ", bgColor=" + bgColor + ", shortUrl=" + shortUrl + ", coverImage=" + coverImage + ", donationUrl=" + donationUrl + ", avatarImage=" + avatarImage + ", defaultImage=" + defaultImage + ", kindSignForUser=" + kindSignForUser + ", isChannelDonateAllowed=" + isChannelDonateAllowed + ", isLiveStreamDonateAllowed=" + isLiveStreamDonateAllowed + ")";
    }
}
