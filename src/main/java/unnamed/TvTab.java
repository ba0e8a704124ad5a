/*
 * Serializable description of a TV tab: name, id, slug, URLs, colors, image URLs and a non-null
 * TabType. Identity is the uniqueId alone, so equals and hashCode ignore every other field, while
 * toString lists them all.
 */
package unnamed;

import java.io.Serializable;

import kotlin.text.StringsKt;

public final class TvTab implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String linkSmartTvUrl;
    private final String name;
    private final String tabBackgroundColor;
    private final String textColor;
    private final TabType tabType;
    private final String url;
    private final long uniqueId;
    private final String slug;
    private final String focusedImageUrl;
    private final String unfocusedImageUrl;

    static {
        new TvTab("", 0L, null, 1020);
    }

    // Bit 0x80 of the mask selects the default tab type instead of the given one.
    public TvTab(String str, long j, TabType tabTypeVariant, int i) {
        // Every other optional field is null, and all mask bits other than 0x80 are ignored. For
        // example, a mask of 1020 has that bit set, so the passed type is replaced by
        // TextColorTab(null).
        this(str, j, null, null, null, null, null, (i & 128) != 0 ? new TextColorTab(null) : tabTypeVariant, null, null);
    }

    public final String getLinkSmartTvUrl() {
        return this.linkSmartTvUrl;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final TabType getTabType() {
        return this.tabType;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final boolean equals(Object obj) {
        // Two tabs with the same uniqueId but different names or URLs are equal.
        return obj != null && (obj instanceof TvTab) && this.uniqueId == ((TvTab) obj).uniqueId;
    }

    public final long getUniqueId() {
        return this.uniqueId;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasLinkSmartTvUrl() {
        String str = this.linkSmartTvUrl;
        // False for null, empty or whitespace-only text such as two spaces; true otherwise.
        return !(str == null || StringsKt.isBlank(str));
    }

    public final int hashCode() {
        // Hashes only uniqueId, consistent with equals.
        return Long.hashCode(this.uniqueId);
    }

    public final String toString() {
        String str = this.name;
        long j = this.uniqueId;
        String str2 = this.slug;
        String str3 = this.url;
        String str4 = this.textColor;
        String str5 = this.focusedImageUrl;
        String str6 = this.unfocusedImageUrl;
        TabType tabType = this.tabType;
        String str7 = this.linkSmartTvUrl;
        String str8 = this.tabBackgroundColor;
        StringBuilder sb = new StringBuilder("TvTab(name=");
        sb.append(str);
        sb.append(", uniqueId=");
        sb.append(j);
        StringBuilders.appendAll(sb, ", slug=", str2, ", url=", str3);
        StringBuilders.appendAll(sb, ", textColor=", str4, ", focusedImageUrl=", str5);
        sb.append(", unfocusedImageUrl=");
        sb.append(str6);
        sb.append(", tabType=");
        sb.append(tabType);
        StringBuilders.appendAll(sb, ", linkSmartTvUrl=", str7, ", tabBackgroundColor=", str8);
        sb.append(")");
        return sb.toString();
    }

    public TvTab(String str, long j, String str2, String str3, String str4, String str5, String str6, TabType tabType, String str7, String str8) {
        // Only the tab type is null-checked; every String field may hold null.
        tabType.getClass();
        this.name = str;
        this.uniqueId = j;
        this.slug = str2;
        this.url = str3;
        this.textColor = str4;
        this.focusedImageUrl = str5;
        this.unfocusedImageUrl = str6;
        this.tabType = tabType;
        this.linkSmartTvUrl = str7;
        this.tabBackgroundColor = str8;
    }
}
