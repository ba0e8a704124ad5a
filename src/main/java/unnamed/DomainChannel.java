package unnamed;

public final class DomainChannel {
    public final String avatarUrl;
    public final String currentProgramTitle;
    public final String id;
    public final String timeTitle;

    public DomainChannel(String id, String timeTitle, String avatarUrl, String currentProgramTitle) {
        // id, avatarUrl and currentProgramTitle must be non-null.
        StringHelpers.checkNotNulls(id, avatarUrl, currentProgramTitle);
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
        // All four fields take part in equality.
        return Objects2.equal(this.id, domainChannel.id) && this.timeTitle.equals(domainChannel.timeTitle) && Objects2.equal(this.avatarUrl, domainChannel.avatarUrl) && Objects2.equal(this.currentProgramTitle, domainChannel.currentProgramTitle);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields as equals so equal channels hash alike.
        return this.currentProgramTitle.hashCode() + CommonUtils2.mixString(CommonUtils2.mixString(this.id.hashCode() * 31, 31, this.timeTitle), 31, this.avatarUrl);
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilders.start("DomainChannel(id=", this.id, ", timeTitle=", this.timeTitle, ", avatarUrl=");
        return StringHelpers.appendAndFinish(builder, this.avatarUrl, ", currentProgramTitle=", this.currentProgramTitle, ")");
    }
}
