/*
 * Immutable, serializable value describing a sports event card: a sport name, two logo URLs,
 * centre text and two flags. equals, hashCode and toString all use the same six fields, so
 * instances that are equal by value also hash alike.
 */
package unnamed;

import java.io.Serializable;

public final class SportEventCardState implements Serializable {
    private final String centerText;
    private final String endLogoUrl;
    private final boolean showLive;
    private final boolean showSoon;
    private final String sportName;
    private final String startLogoUrl;

    /**
     * The parameter order differs from the field order. Any of the four strings may be null, and
     * hashCode counts a null as 0.
     */
    public SportEventCardState(String sportName, String startLogoUrl, String endLogoUrl, String centerText, boolean showSoon, boolean showLive) {
        this.sportName = sportName;
        this.startLogoUrl = startLogoUrl;
        this.endLogoUrl = endLogoUrl;
        this.centerText = centerText;
        this.showSoon = showSoon;
        this.showLive = showLive;
    }

    public final String getCenterText() {
        return this.centerText;
    }

    public final String getEndLogoUrl() {
        return this.endLogoUrl;
    }

    public final boolean isShowLive() {
        return this.showLive;
    }

    public final boolean isShowSoon() {
        return this.showSoon;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof SportEventCardState)) {
            return false;
        }
        // The four strings are compared through Objects2.isEqual, then the two flags by value; the
        // first difference returns false.
        if(!Objects2.isEqual(this.sportName, ((SportEventCardState)other).sportName)) {
            return false;
        }
        if(!Objects2.isEqual(this.startLogoUrl, ((SportEventCardState)other).startLogoUrl)) {
            return false;
        }
        if(!Objects2.isEqual(this.endLogoUrl, ((SportEventCardState)other).endLogoUrl)) {
            return false;
        }
        if(!Objects2.isEqual(this.centerText, ((SportEventCardState)other).centerText)) {
            return false;
        }
        if(this.showSoon != ((SportEventCardState)other).showSoon) {
            return false;
        }
        return this.showLive != ((SportEventCardState)other).showLive ? false : true;
    }

    public final String getSportName() {
        return this.sportName;
    }

    public final String getStartLogoUrl() {
        return this.startLogoUrl;
    }

    @Override
    public final int hashCode() {
        // This is a 31-multiplier fold over sportName, startLogoUrl, endLogoUrl, centerText,
        // showSoon and showLive, with null strings as 0 and Boolean.hashCode giving 1231 for true
        // and 1237 for false. Example: all strings null and both flags false gives (0*31 +
        // 1237)*31 + 1237 = 39584.
        String name = this.sportName;
        int endLogoHash = 0;
        int sportHash = name == null ? 0 : name.hashCode();
        int partial = (sportHash * 0x1F + (this.startLogoUrl == null ? 0 : this.startLogoUrl.hashCode())) * 0x1F;
        if(this.endLogoUrl != null) {
            endLogoHash = this.endLogoUrl.hashCode();
        }
        return Boolean.hashCode(this.showLive) + ((Boolean.hashCode(this.showSoon) + (((partial + endLogoHash) * 0x1F + (this.centerText == null ? 0 : this.centerText.hashCode())) * 0x1F)) * 0x1F);
    }

    @Override
    public final String toString() {
        String sportName = this.sportName;
        String startLogoUrl = this.startLogoUrl;
        String endLogoUrl = this.endLogoUrl;
        String centerText = this.centerText;
        boolean showSoon = this.showSoon;
        boolean showLive = this.showLive;
        // Produces text such as SportEventCardState(sportName=..., startLogoUrl=...,
        // endLogoUrl=..., centerText=..., showSoon=false, showLive=true), with the flags printed
        // as true or false.
        StringBuilder builder = StringBuilders.builderOf("SportEventCardState(sportName=", sportName, ", startLogoUrl=", startLogoUrl, ", endLogoUrl=");
        StringBuilders.appendAll(builder, endLogoUrl, ", centerText=", centerText, ", showSoon=");
        return builder.append(showSoon).append(", showLive=").append(showLive).append(")").toString();
    }
}
