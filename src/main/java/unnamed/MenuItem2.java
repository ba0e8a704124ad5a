/*
 * Immutable menu entry with icon, text, enabled flag, optional caption, badge and submenu.
 * Equality, hashing and text form cover these six fields. The lazily built id is left out of them,
 * so entries with equal fields compare equal even though each owns a separate id holder. copy
 * rebuilds an entry with a new caption and submenu.
 */
package unnamed;

public final class MenuItem2 extends MenuItem3 {
    private final String caption;
    private final String captionBadge;
    private final ga7 id;
    private final int icon;
    private final boolean isEnabled;
    private final Submenu submenu;
    private final String text;

    public MenuItem2(int i, String str, String str2, boolean z, Submenu submenu, String str3) {
        // text is the only argument checked for null; caption, badge and submenu may be null.
        str.getClass();
        this.icon = i;
        this.text = str;
        this.caption = str2;
        this.isEnabled = z;
        this.submenu = submenu;
        this.captionBadge = str3;
        ValueSupplier valueSupplier = new ValueSupplier((byte) 3);
        // Each instance, copies included, gets a fresh SynchronizedLazy built from ValueSupplier
        // kind 3.
        this.id = new SynchronizedLazy(valueSupplier);
    }

    /**
     * Keeps icon, text, enabled flag and badge. The caption must be non-null here although the
     * constructor accepts null, and the submenu may be replaced by null.
     */
    public static MenuItem2 copy(MenuItem2 menuItem2, String str, Submenu submenu) {
        int icon = menuItem2.icon;
        String text = menuItem2.text;
        boolean isEnabled = menuItem2.isEnabled;
        String captionBadge = menuItem2.captionBadge;
        text.getClass();
        str.getClass();
        return new MenuItem2(icon, text, str, isEnabled, submenu, captionBadge);
    }

    public final String caption() {
        return this.caption;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuItem2)) {
            return false;
        }
        MenuItem2 menuItem2 = (MenuItem2) obj;
        if (icon != menuItem2.icon) {
            return false;
        }
        if (!ObjectChecks.areEqual(text, menuItem2.text)) {
            return false;
        }
        if (!ObjectChecks.areEqual(caption, menuItem2.caption)) {
            return false;
        }
        if (isEnabled != menuItem2.isEnabled || !ObjectChecks.areEqual(submenu, menuItem2.submenu)) {
            return false;
        }
        if (ObjectChecks.areEqual(captionBadge, menuItem2.captionBadge)) {
            return true;
        }
        return false;
    }

    public final Submenu submenu() {
        return this.submenu;
    }

    public final String text() {
        return this.text;
    }

    @Override
    public final int hashCode() {
        // Folds icon, text, caption and enabled through the helpers, then adds submenu and badge
        // with 31-based mixing, using 0 for null.
        int j = HashUtils.hashWithBoolean(CommonUtils2.hashWithString(CommonUtils2.hashWithString(Integer.hashCode(icon) * 31, 31, text), 31, caption), 31, isEnabled);
        Submenu submenu = this.submenu;
        int hashCode = (j + (submenu == null ? 0 : submenu.hashCode())) * 31;
        String captionBadge = this.captionBadge;
        return hashCode + (captionBadge != null ? captionBadge.hashCode() : 0);
    }

    @Override
    public final String toString() {
        int icon = this.icon;
        String text = this.text;
        String caption = this.caption;
        boolean isEnabled = this.isEnabled;
        Submenu submenu = this.submenu;
        String captionBadge = this.captionBadge;
        // The text begins with "Menu(icon=" rather than the class name.
        StringBuilder builder = CommonUtils2.startBuilder("Menu(icon=", ", text=", text, ", caption=", icon);
        StringAppends.appendPair(caption, ", isEnabled=", ", submenu=", builder, isEnabled);
        return builder.append(submenu).append(", captionBadge=").append(captionBadge).append(")").toString();
    }
}
