/*
 * Lists the kinds of subscription card. Each kind has a path-like suffix, a subscription path
 * suffix and a model string. CHANNEL and PLAYLIST have a null model. CHANNEL shares its
 * subscription suffix with USER_CHANNEL, and PLAYLIST shares its suffix with TV_SHOW, so the
 * subscription suffix alone cannot tell those pairs apart.
 */
package unnamed;

public enum CardType {
    USER_CHANNEL("video/person", "subscription/card/userchannel/", "userchannel"),
    CHANNEL("channel", "subscription/card/userchannel/", (String) null),
    TV_SHOW("metainfo/tv", "subscription/card/tv/", "tv"),
    PERSON("metainfo/person", "subscription/card/person/", "person"),
    PLAYLIST("plst", "subscription/card/tv/", (String) null),
    TAG("tags/video", "subscription/card/tag/", "tag");

    public static final SharedCompanion FACTORY = new SharedCompanion((byte) 7);

    private final String suffix;
    private final String subscriptionSuffix;
    /**
     * Null for CHANNEL and PLAYLIST. It has no getter in this enum.
     */
    private final String model;

    private CardType(String suffix, String subscriptionSuffix, String model) {
        this.suffix = suffix;
        this.subscriptionSuffix = subscriptionSuffix;
        this.model = model;
    }

    public final String getSuffix() {
        return this.suffix;
    }

    public final String getSubscriptionSuffix() {
        return this.subscriptionSuffix;
    }
}
