/*
 * Value object holding an author name, id, avatar URL and feed URL, with field-wise equals,
 * hashCode and toString. All four fields take part in each, so two states with the same values
 * behave as the same map key.
 */
package unnamed;

public final class FeatureState {
    public final String authorName;
    public final Integer authorId;
    public final String authorAvatarUrl;
    public final String feedUrl;

    public FeatureState(String authorName, Integer authorId, String authorAvatarUrl, String feedUrl) {
        this.authorName = authorName;
        this.authorId = authorId;
        this.authorAvatarUrl = authorAvatarUrl;
        this.feedUrl = feedUrl;
    }

    /**
     * Defaults are a null authorName and authorId and two empty URL strings, so a default state
     * can still be hashed.
     */
    public FeatureState() {
        this(null, null, "", "");
    }

    @Override
    public final String toString() {
        return "FeatureState(authorName=" + this.authorName + ", authorId=" + this.authorId + ", authorAvatarUrl=" + this.authorAvatarUrl + ", feedUrl=" + this.feedUrl + ")";
    }

    @Override
    public final int hashCode() {
        // The hash is built left to right: authorName's hash (0 for null) times 31, plus
        // authorId's hash (0 for null), times 31, folded with authorAvatarUrl by hashWithString,
        // and then feedUrl's hash is added. feedUrl.hashCode() has no null check, so feedUrl must
        // be non-null here even though the four-argument constructor accepts null.
        int hash = (this.authorName == null ? 0 : this.authorName.hashCode()) * 31;
        int combined = CommonUtils2.hashWithString((hash + (this.authorId != null ? this.authorId.hashCode() : 0)) * 31, 31, this.authorAvatarUrl);
        return this.feedUrl.hashCode() + combined;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeatureState)) {
            return false;
        }
        FeatureState other = (FeatureState) obj;
        if (!Objects2.areEqual(this.authorName, other.authorName)) {
            return false;
        }
        if (!Objects2.areEqual(this.authorId, other.authorId)) {
            return false;
        }
        if (!Objects2.areEqual(this.authorAvatarUrl, other.authorAvatarUrl)) {
            return false;
        }
        if (!Objects2.areEqual(this.feedUrl, other.feedUrl)) {
            return false;
        }
        return true;
    }
}
