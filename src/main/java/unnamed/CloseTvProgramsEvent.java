/*
 * Describes a button_click analytics event for the teleprogramma content section, carrying one id
 * that is sent both as channel_id and as contentId. Equality, hashing and toString use only that
 * id.
 */
package unnamed;

public final class CloseTvProgramsEvent extends AnalyticsEvent3 {
    public final String videoId;

    public CloseTvProgramsEvent(String str) {
        super(null, "button_click", "event", "content", "teleprogramma", "",
                null,
                new EventParam("channel_id", str),
                new EventParam("contentId", str));
        // getClass() throws NullPointerException for a null id before it is stored in videoId.
        str.getClass();
        this.videoId = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloseTvProgramsEvent)) {
            return false;
        }
        return Objects2.areEqual(this.videoId, ((CloseTvProgramsEvent) obj).videoId);
    }

    public final int hashCode() {
        return this.videoId.hashCode();
    }

    public final String toString() {
        return ModuleHelpers.concat("CloseTvProgramsEvent(videoId=", this.videoId, ")");
    }
}
