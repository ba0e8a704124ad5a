/*
 * Immutable value object for a channel with an id, time title, avatar URL and current program
 * title, with equality, hashing and text built from all four fields.
 */
package unnamed;

public final class DomainChannel {
    public final String avatarUrl;
    public final String currentProgramTitle;
    public final String id;
    public final String timeTitle;

    public DomainChannel(String id, String timeTitle, String avatarUrl, String currentProgramTitle) {
        // Kotlin's checkNotNullParameter rejects a null id, avatarUrl or currentProgramTitle with
        // an exception naming the parameter; timeTitle is not checked here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id"); kotlin.jvm.internal.Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl"); kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentProgramTitle, "currentProgramTitle");
        this.id = id;
        this.timeTitle = timeTitle;
        this.avatarUrl = avatarUrl;
        this.currentProgramTitle = currentProgramTitle;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DomainChannel)) {
            return false;
        }
        DomainChannel domainChannel = (DomainChannel) other;
        // id, avatarUrl and currentProgramTitle go through Objects2.equal, while timeTitle is
        // compared with its own equals.
        return Objects2.equal(this.id, domainChannel.id) && this.timeTitle.equals(domainChannel.timeTitle) && Objects2.equal(this.avatarUrl, domainChannel.avatarUrl) && Objects2.equal(this.currentProgramTitle, domainChannel.currentProgramTitle);
    }

    @Override
    public final int hashCode() {
        // Combines the four hashes in the order id, timeTitle, avatarUrl, currentProgramTitle,
        // multiplying by 31 between steps.
        return ((this.id.hashCode() * 31 + this.timeTitle.hashCode()) * 31 + this.avatarUrl.hashCode()) * 31 + this.currentProgramTitle.hashCode();
    }

    @Override
    public final String toString() {
        return "DomainChannel(id=" + this.id + ", timeTitle=" + this.timeTitle + ", avatarUrl=" + this.avatarUrl
                + ", currentProgramTitle=" + this.currentProgramTitle + ")";
    }
}
