/*
 * Serializable feed tab model whose identity is its numeric unique id. equals and hashCode use
 * only that id, so tabs with different names but the same id are equal. The constructor takes a
 * bit mask that replaces selected arguments with defaults, and it sets linkAlter, timeDayOfWeek,
 * timeDate and inAppName to null. Helper checks classify a tab as a catalog or profile tab by
 * slug, type or lower-cased name. The names are matched against sets held by the RtFeedTab
 * companion.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import java.util.Locale;

import ru.renritec.showcase.data.model.RtFeedTab;

public final class FeedTab implements Serializable
{
    private static final long serialVersionUID = 0L;
    private final String name;
    private final long uniqueId;
    private final TabType2 type;
    private final String linkAlter;
    private final String slug;
    private final String timeDayOfWeek;
    private final String timeDate;
    private final String inAppName;
    private final String url;
    private final String mainSlugForSend;
    
    static {
        // Builds one tab at class load with mask 1020, which has bits 0x4, 0x10 and 0x100 set.
        // Type therefore becomes DEFAULT and slug and url become null. The instance is not stored
        // anywhere.
        new FeedTab("", 0L, null, null, null, null, 1020);
    }
    
    public FeedTab(final String name, final long uniqueId, TabType2 type, final String slug, final String url, final kotlin.jvm.internal.DefaultConstructorMarker marker, final int flags) {
        // bits in flags select the parameters that fall back to their defaults
        if ((flags & 0x4) != 0x0) {
            // Bit 0x4 replaces the passed type, even a null one, with TabType2.DEFAULT.
            type = TabType2.DEFAULT;
        }
        // Throws NullPointerException if type is still null, so a constructed tab never holds a
        // null type.
        type.getClass();
        String slugValue;
        // Bit 0x10 discards the passed slug.
        if ((flags & 0x10) != 0x0) {
            slugValue = null;
        } else {
            slugValue = slug;
        }
        String urlValue;
        // Bit 0x100 discards the passed url.
        if ((flags & 0x100) != 0x0) {
            urlValue = null;
        } else {
            urlValue = url;
        }
        this.name = name;
        this.uniqueId = uniqueId;
        this.type = type;
        this.linkAlter = null;
        this.slug = slugValue;
        this.timeDayOfWeek = null;
        this.timeDate = null;
        this.inAppName = null;
        this.url = urlValue;
        // Every instance gets a single slash here, whatever the arguments.
        this.mainSlugForSend = "/";
    }
    
    public final String getLinkAlter() {
        return this.linkAlter;
    }
    
    public final String getSlug() {
        return this.slug;
    }
    
    public final String getTimeDate() {
        return this.timeDate;
    }
    
    public final TabType2 getType() {
        return this.type;
    }
    
    @Override
    public final boolean equals(final Object o) {
        FeedTab feedTab2;
        if (o instanceof FeedTab) {
            feedTab2 = (FeedTab)o;
        }
        else {
            feedTab2 = null;
        }
        // Only uniqueId is compared; a null or non-FeedTab argument gives false.
        return feedTab2 != null && feedTab2.uniqueId == this.uniqueId;
    }
    
    public final long getUniqueId() {
        return this.uniqueId;
    }
    
    /**
     * A tab counts as a catalog tab if any one test passes: its slug lower-cases to catalog_all,
     * its type is CATALOG, or its lower-cased name is in the catalog name set. For example, slug
     * CATALOG_ALL alone returns true, and a null slug goes on to the other tests.
     */
    public final boolean isCatalogTab() {
        final String slug = this.slug;
        String lowerCase;
        if (slug != null) {
            // Locale.ROOT keeps the lower-casing the same on every device locale, for example
            // avoiding the Turkish dotless i.
            lowerCase = slug.toLowerCase(Locale.ROOT);
            lowerCase.getClass();
        }
        else {
            lowerCase = null;
        }
        if (!Intrinsics.areEqual(lowerCase, "catalog_all")) {
            if (this.type != TabType2.CATALOG) {
                final String lowerCase2 = this.name.toLowerCase(Locale.ROOT);
                lowerCase2.getClass();
                RtFeedTab.Companion.getClass();
                return RtFeedTab.CATALOG_NAMES.contains(lowerCase2);
            }
        }
        return true;
    }
    
    public final String getName() {
        return this.name;
    }
    
    /**
     * Looks only at the lower-cased name, checked against the profile name set; slug and type play
     * no part.
     */
    public final boolean isProfileTab() {
        final String lowerCase = this.name.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        RtFeedTab.Companion.getClass();
        return RtFeedTab.TAB_PROFILE_NAMES.contains(lowerCase);
    }
    
    @Override
    public final int hashCode() {
        // Uses only uniqueId, which keeps it consistent with equals.
        return Long.hashCode(this.uniqueId);
    }
    
    @Override
    public final String toString() {
        final String name = this.name;
        final long uniqueId = this.uniqueId;
        final TabType2 type = this.type;
        final String linkAlter = this.linkAlter;
        final String slug = this.slug;
        final String timeDayOfWeek = this.timeDayOfWeek;
        final String timeDate = this.timeDate;
        final String inAppName = this.inAppName;
        final String url = this.url;
        final StringBuilder sb = new StringBuilder("Tab(name=");
        sb.append(name);
        sb.append(", uniqueId=");
        sb.append(uniqueId);
        sb.append(", type=");
        sb.append((Object)type);
        sb.append(", linkAlter=");
        sb.append(linkAlter);
        // mainSlugForSend is left out of the text, and bottomNavItem is always printed as null.
        StringBuildersKt.appendFourStrings(sb, ", slug=", slug, ", timeDayOfWeek=", timeDayOfWeek);
        StringBuildersKt.appendFourStrings(sb, ", timeDate=", timeDate, ", inAppName=", inAppName);
        sb.append(", url=");
        sb.append(url);
        sb.append(", bottomNavItem=");
        sb.append((Object)null);
        sb.append(")");
        return sb.toString();
    }
}
