/*
 * Builds the address of a channel's about page from a channel id and serves it as the request
 * path. The path is computed once in the constructor. Equality and hashing use only the id, so two
 * destinations for the same channel are interchangeable as map keys.
 */
package unnamed;

public final class ChannelAboutDestination extends DocumentRequest {
    public final String aboutPath;
    public final String channelId;

    public ChannelAboutDestination(String channelId) {
        this.channelId = channelId;
        // The path joins the fixed prefix, the id and the fixed suffix. It is derived from the id
        // and never changes afterwards, which is why equals can ignore it.
        this.aboutPath = TextJoiner.join("/channel/", channelId, "/about");
    }

    @Override
    public final String getPath() {
        return this.aboutPath;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChannelAboutDestination)) return false;
        ChannelAboutDestination that = (ChannelAboutDestination) other;
        // A null channelId makes this throw, and so does hashCode.
        return this.channelId.equals(that.channelId);
    }

    @Override
    public final int hashCode() {
        return this.channelId.hashCode();
    }

    @Override
    public final String toString() {
        return TextJoiner.join("About(channelId=", this.channelId, ")");
    }
}
