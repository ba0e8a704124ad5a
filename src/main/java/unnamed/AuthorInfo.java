/*
 * Immutable record of one author: id, name, subscription and feed URLs, and subscriber count, with
 * equals, hashCode and toString built over all five fields.
 */
package unnamed;

public final class AuthorInfo {
    /**
     * The only field compared null-safely: equals goes through Objects2.areEqual and hashCode maps
     * null to 0, so an author without an id is allowed.
     */
    public final Integer authorId;
    public final String authorName;
    public final String feedUrl;
    public final Long subscribersCount;
    public final String subscriptionUrl;

    /**
     * Parameter order differs from field order: the name comes before the id, and the subscription
     * URL comes before the feed URL.
     */
    public AuthorInfo(String authorName, Integer authorId, String subscriptionUrl, String feedUrl, Long subscribersCount) {
        this.authorName = authorName;
        this.authorId = authorId;
        this.subscriptionUrl = subscriptionUrl;
        this.feedUrl = feedUrl;
        this.subscribersCount = subscribersCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthorInfo)) {
            return false;
        }
        AuthorInfo authorInfo = (AuthorInfo) obj;
        // The other four fields are dereferenced directly, so equals and hashCode need them to be
        // non-null.
        return this.authorName.equals(authorInfo.authorName) && Objects2.areEqual(this.authorId, authorInfo.authorId) && this.subscriptionUrl.equals(authorInfo.subscriptionUrl) && this.feedUrl.equals(authorInfo.feedUrl) && this.subscribersCount.equals(authorInfo.subscribersCount);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.authorName.hashCode();
        Integer id = this.authorId;
        return this.subscribersCount.hashCode() + CommonUtils2.hashWithString(CommonUtils2.hashWithString(((hashCode * 31) + (id == null ? 0 : id.hashCode())) * 31, 31, this.subscriptionUrl), 31, this.feedUrl);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AuthorScreenArgs(authorName=");
        sb.append(this.authorName);
        sb.append(", authorId=");
        sb.append(this.authorId);
        sb.append(", subscriptionUrl=");
        StringBuilders.appendAll(sb, this.subscriptionUrl, ", feedUrl=", this.feedUrl, ", subscribersCount=");
        sb.append(this.subscribersCount);
        sb.append(")");
        return sb.toString();
    }
}
