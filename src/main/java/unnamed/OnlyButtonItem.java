/*
 * Immutable button item made of an id and an enabled flag; equals, hashCode and toString all use
 * both fields, so two items with the same id but different flags are unequal.
 */
package unnamed;

public final class OnlyButtonItem extends ButtonConfig {
    public final int itemId;
    public final boolean enabled;

    public OnlyButtonItem(int itemId, boolean enabled) {
        this.itemId = itemId;
        this.enabled = enabled;
    }

    @Override
    public final int getItemId() {
        return this.itemId;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof OnlyButtonItem)) {
            return false;
        } else {
            OnlyButtonItem other = (OnlyButtonItem) obj;
            if (this.itemId != other.itemId) {
                return false;
            } else {
                return this.enabled == other.enabled;
            }
        }
    }

    @Override
    public final int hashCode() {
        // For id 5 and enabled true this gives 5 * 31 + 1231 = 1386; with enabled false it gives
        // 155 + 1237 = 1392.
        int idHash = Integer.hashCode(this.itemId) * 31;
        int enabledHash = Boolean.hashCode(this.enabled);
        return idHash + enabledHash;
    }

    @Override
    public final String toString() {
        int itemId = this.itemId;
        boolean enabled = this.enabled;
        // Produces text such as OnlyButton(id=5, isEnabled=true); the label differs from the class
        // name.
        StringBuilder builder = new StringBuilder("OnlyButton(id=");
        builder.append(itemId);
        builder.append(", isEnabled=");
        builder.append(enabled);
        builder.append(")");
        return builder.toString();
    }
}
