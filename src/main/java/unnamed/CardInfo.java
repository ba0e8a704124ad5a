/*
 * Immutable holder for three Compose TextStyle values used by a card, compared field by field in
 * equals and hashed from the same three fields so equal objects share a hash.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public final class CardInfo {
    public final TextStyle title;
    public final TextStyle version;
    public final TextStyle countText;

    public CardInfo(final TextStyle title, final TextStyle version, final TextStyle countText) {
        this.title = title;
        this.version = version;
        this.countText = countText;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof CardInfo) {
            final CardInfo cardInfo = (CardInfo)o;
            return this.title.equals(cardInfo.title) && this.version.equals(cardInfo.version) && this.countText.equals(cardInfo.countText);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash takes title's hash times 31, passes it with version and factor 31 to
        // FloatHasher.hashWith, then adds countText's hash; changing the order changes every hash.
        return this.countText.hashCode() + FloatHasher.hashWith(this.version, this.title.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        return "Card(title=" + this.title + ", version=" + this.version + ", countText=" + this.countText + ")";
    }
}
